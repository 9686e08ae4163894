/*
 * Shows a FAQ list with an optional search bar as the passive view of an MVP pair. User input
 * (typing, IME search, cancel, back, write-us) goes to FaqPresenter, which answers through the
 * FaqView methods below to swap between the list and a state view, toggle search and open chat.
 * The presenter is initialised in onCreate before any view exists, attached in onViewCreated after
 * the views are wired, and detached in onDestroyView. One lazily created text watcher is shared by
 * every search toggle, so it is removed before being added again.
 */
package com.welvivex.faq.ui.screen.faq

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.content.Intent

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.utils.SimpleTextWatcher
import com.welvivex.base.presentation.utils.hideKeyboard
import com.welvivex.base.presentation.utils.showKeyboard
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.faq.ui.FaqComponent
import com.welvivex.faq.ui.R
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams

import kotlinx.android.synthetic.main.fragment_faq.*

import javax.inject.Inject

class FaqFragment : BaseFragment(), FaqView {

    companion object : FragmentScreen() {
        override val clazz = FaqFragment::class.java
    }

    @Inject
    lateinit var presenter: FaqPresenter

    /**
     * Routes at activity level; it is first created by the presenter.init call in onCreate.
     */
    private val router: Router by lazy {
        MainRouter().init(this, RoutingLevel.ACTIVITY)
    }

    private val faqAdapter by lazy {
        FaqAdapter()
    }

    /**
     * After every edit the clear button is shown only for non-empty text, and INVISIBLE keeps its
     * layout space. Every text, including an empty one, is sent to presenter.onQuery, so
     * clearSearch's setText("") reaches the presenter as an empty query while the watcher is
     * attached.
     */
    private val searchTextWatcher by lazy {
        SimpleTextWatcher(afterTextChanged = { it ->
            clearSearchButton.apply {
                visibility = if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            clearSearchButton.setOnClickListener {
                presenter.onSearchClearClick()
            }

            presenter.onQuery(it)
        })
    }

    override fun getViewResId() = R.layout.fragment_faq

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FaqComponent
            .build()
            .inject(this)

        // The view is not attached yet, so the presenter must not call view methods until
        // onAttach.
        presenter.init(router, getInitialParams())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Called after initView so the adapter and listeners are ready when the presenter pushes
        // its first items.
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        // Detaching the watcher first stops late text changes from reaching a detached presenter.
        faqSearchEditText.removeTextChangedListener(searchTextWatcher)
        presenter.onDetach()
        super.onDestroyView()
    }

    /**
     * The list and the state view are mutually exclusive; showState reverses this swap.
     */
    override fun submitItems(items: List<AdapterItemModel>) {
        faqStateView.visibility = View.GONE
        faqRecyclerView.visibility = View.VISIBLE
        faqAdapter.submitList(items)
    }

    override fun showState(state: StateView.State) {
        faqStateView.visibility = View.VISIBLE
        faqStateView.setState(state)
        faqRecyclerView.visibility = View.GONE
    }

    override fun enableSearch(enable: Boolean) {
        searchGroup.visibleIf { enable }

        if (enable) {
            faqSearchEditText.apply {
                // Removing first keeps exactly one registration when enableSearch(true) is called
                // repeatedly.
                removeTextChangedListener(searchTextWatcher)
                addTextChangedListener(searchTextWatcher)

                // Returning true consumes the IME search action; any other action returns false
                // and keeps default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    return@setOnEditorActionListener when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH -> {
                            presenter.onSearchImeClick(faqSearchEditText.text.toString())
                            view?.hideKeyboard()
                            true
                        }
                        else -> false
                    }
                }
            }.requestFocus()

            showKeyboard(faqSearchEditText)
            setWriteUsButtonVisibility(false)
        } else {
            // The watcher is removed before the text is cleared, so closing search sends no empty
            // query to the presenter.
            faqSearchEditText.apply {
                clearFocus()
                removeTextChangedListener(searchTextWatcher)
                setText("")
            }

            clearSearchButton.visibility = View.INVISIBLE
            view?.hideKeyboard()
            setWriteUsButtonVisibility(true)
        }
    }

    override fun clearSearch() {
        faqSearchEditText.setText("")
    }

    override fun fillTitle(title: String) {
        faqActionBarView.setTitle(title)
    }

    override fun scrollToTop() {
        faqRecyclerView.smoothScrollToPosition(0)
    }

    override fun openFreshChat() {
        Freshchat.showConversations(requireContext())
    }

    private fun initView() {
        faqActionBarView.apply {
            setOnActionClickListener { router.goBack() }
            addItemView(R.layout.menu_search) {
                presenter.initSearchClick()
            }
        }

        faqRecyclerView.apply {
            // The adapter supplies both the total span count and the span width of each position.
            layoutManager = GridLayoutManager(requireContext(), faqAdapter.getSpanCount()).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = faqAdapter.getSpanSize(position)
                }
            }
            adapter = faqAdapter
            // With no item animator, submitList updates apply without item animations.
            itemAnimator = null
            // A drag hides the keyboard and brings back the write-us button; returning false
            // leaves scrolling to the RecyclerView.
            setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        v?.hideKeyboard()
                        setWriteUsButtonVisibility(true)
                    }
                }

                return@setOnTouchListener false
            }
        }

        faqSearchCancelButton.setOnClickListener {
            presenter.cancelSearchClick()
        }

        faqWriteUsButton.setOnClickListener {
            presenter.onWriteUsClick()
        }
    }

    private fun setWriteUsButtonVisibility(visible: Boolean) {
        // The safe casts make this a no-op when the button is not in a CoordinatorLayout or has no
        // hide-on-scroll behavior.
        val params = faqWriteUsButton.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior as? HideBottomViewOnScrollBehavior

        if (visible) {
            behavior?.slideUp(faqWriteUsButton)
        } else {
            behavior?.slideDown(faqWriteUsButton)
        }
    }

    /**
     * Only a SUCCESS result for request 1241 reaches the presenter; super still receives every
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1241) {
            if (resultCode == ResultCode.SUCCESS.key) {
                presenter.onActivityResultSuccess()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
