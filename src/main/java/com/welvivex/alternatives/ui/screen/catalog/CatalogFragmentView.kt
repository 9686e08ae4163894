/*
 * Android view layer of the catalog screen, driven by CatalogFragmentPresenter. The presenter
 * pushes list items, states, a badge count, a title and search mode into it, and user input (back,
 * filter, add-new, search text) goes back to the presenter. initView must run once the fragment's
 * view exists, because every widget is found through requireView(). showState and submitItems each
 * show one of the state view and the recycler view and hide the other. Typed search text reaches
 * the presenter through one shared text watcher, which is attached only while search is enabled.
 */
package com.welvivex.alternatives.ui.screen.catalog

import android.graphics.Rect
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.SimpleTextWatcher
import com.welvivex.base.presentation.utils.getViewBounds
import com.welvivex.base.presentation.utils.hideKeyboard
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.utils.showKeyboard
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.ShowcaseView
import com.welvivex.base.presentation.view.StateView

import javax.inject.Inject

@PerPresentation
class CatalogFragmentView @Inject constructor() : BaseView<CatalogFragmentPresenter>() {

    /**
     * Set by showShowcase only to keep a reference. hideShowcase hides this view, and does nothing
     * while it is null.
     */
    private var showcaseView: ShowcaseView? = null

    private val dishAdapter: BaseAdapter by lazy { BaseAdapter() }

    /**
     * Created once, so enableSearch can remove and re-add the same instance. Every text change
     * sends the new text to presenter.search.
     */
    private val searchTextWatcher: TextWatcher by lazy { SimpleTextWatcher { presenter.search(it) } }

    /**
     * Read by the layout manager built in initView each time the list asks whether it may scroll
     * vertically, so false stops vertical scrolling.
     */
    private var enableScroll = true

    // Views are looked up in the fragment's view on every access.
    private val catalogStateView: StateView
        get() = unsafeLazy { requireView().findViewById<StateView>(R.id.catalogStateView) }.value

    private val catalogRecyclerView: RecyclerView
        get() = unsafeLazy { requireView().findViewById<RecyclerView>(R.id.catalogRecyclerView) }.value

    private val actionBarBadgeView: TextView
        get() = unsafeLazy { requireView().findViewById<TextView>(R.id.actionBarBadgeView) }.value

    private val catalogActionBarView: ActionBarView
        get() = unsafeLazy { requireView().findViewById<ActionBarView>(R.id.catalogActionBarView) }.value

    private val searchView: View
        get() = unsafeLazy { requireView().findViewById<View>(R.id.searchView) }.value

    private val catalogSearchEditText: EditText
        get() = unsafeLazy { requireView().findViewById<EditText>(R.id.catalogSearchEditText) }.value

    private val catalogAddNewButton: TextView
        get() = unsafeLazy { requireView().findViewById<TextView>(R.id.catalogAddNewButton) }.value

    fun showState(state: StateView.State) {
        catalogStateView.apply {
            makeVisible()
            setState(state)
        }
        catalogRecyclerView.makeGone()
    }

    fun submitItems(items: List<AdapterItemModel>) {
        catalogStateView.makeGone()
        catalogRecyclerView.makeVisible()
        dishAdapter.submitList(items)
    }

    fun showBadgeCount(count: Int) {
        actionBarBadgeView.apply {
            // A count of zero or less hides the badge, though its text is still set; for example,
            // 0 gives a hidden "0".
            visibleIf { count > 0 }
            text = count.toString()
        }
    }

    fun setMealTitle(meal: String) {
        catalogActionBarView.setTitle(meal)
    }

    fun enableScrolling(enable: Boolean) {
        this.enableScroll = enable
    }

    fun showShowcase(showcaseView: ShowcaseView) {
        this.showcaseView = showcaseView
    }

    fun getSearchViewBounds(): Rect {
        return searchView.getViewBounds()
    }

    fun hideShowcase() {
        showcaseView?.makeGone()
    }

    override fun initView() {
        catalogRecyclerView.apply {
            adapter = dishAdapter
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically() = enableScroll
            }
            // Dragging the list hides the keyboard.
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_MOVE) view?.hideKeyboard()
                // Returning false leaves the event unconsumed, so the list still handles the drag
                // itself.
                false
            }
        }

        catalogActionBarView.apply {
            setOnActionClickListener {
                presenter.onActionBack()
            }
            addItemView(R.layout.action_bar_filter) {
                presenter.openCatalogFilter()
            }
        }

        // Gaining focus by any means switches search on. enableSearch(false) clears focus again.
        catalogSearchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                enableSearch(true)
            }
        }

        catalogAddNewButton.setOnClickListener {
            presenter.addNewDish()
            view.hideKeyboard()
        }

        catalogStateView.apply {
            setEmptyStateLayout(R.layout.state_empty_catalog_layout)
        }
    }

    fun enableSearch(enable: Boolean) {
        if (enable) {
            catalogSearchEditText.apply {
                // Removing before adding keeps a single watcher attached when search is enabled
                // more than once, so each text change triggers one search.
                removeTextChangedListener(searchTextWatcher)
                addTextChangedListener(searchTextWatcher)
                // The keyboard's search key runs a search on the current text and hides the
                // keyboard. Returning false for other actions leaves them to the default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        presenter.search(text.toString())
                        view.hideKeyboard()
                        true
                    } else {
                        false
                    }
                }
                requestFocus()
                showKeyboard(this)
            }
        } else {
            catalogSearchEditText.apply {
                clearFocus()
                // The watcher is detached before the text is cleared, so setText("") does not send
                // an empty query to the presenter.
                removeTextChangedListener(searchTextWatcher)
                setText("")
            }
            view.hideKeyboard()
        }
    }

}
