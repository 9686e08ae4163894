/*
 * Hosts the blog tab for BlogListPresenter. The fragment forwards to the presenter the clicks, the
 * typed text and the IME search action. The presenter's calls back switch between title mode and
 * search mode, fill or clear the search field, and choose between the state view and the grid.
 * Injection and presenter.init happen in onCreate. onAttach comes last in onViewCreated, and
 * onDetach comes in onDestroyView. A successful result from the content screen is passed on to the
 * presenter.
 */
package com.welvivex.blog.ui.screen.blog

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.utils.hideKeyboard
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.blog.ui.BlogComponent
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.content.ContentActivity
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import javax.inject.Inject

/**
 * The blog tab: topics of stories and courses, and a search with the user's last and the popular
 * requests. The presenter drives it through BlogListView.
 */
class BlogListFragment : BaseFragment(), BlogListView {

    companion object : FragmentScreen() {
        override val clazz: Class<BlogListFragment> get() = BlogListFragment::class.java
    }

    @Inject
    lateinit var presenter: BlogListPresenter

    /**
     * Lazy, so the router is built on first use, when presenter.init receives it in onCreate.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    private val blogAdapter by lazy { BlogAdapter() }

    /**
     * There is a single watcher instance, so enableSearch can remove it and add it again without
     * stacking copies. Each edit shows or hides the clear button and sends the text as a query,
     * sending an empty string when the text is null.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            requireView().findViewById<View>(R.id.blogSearchClearButton).visibleIf { !s.isNullOrEmpty() }
            presenter.onQuery(s?.toString().orEmpty())
        }
    }

    /**
     * A getter, not a stored field. Each read looks the field up in the current view, so it
     * follows view recreation and throws through requireView when there is no view.
     */
    private val searchEditText get() = requireView().findViewById<EditText>(R.id.blogSearchEditText)

    override fun getViewResId(): Int = R.layout.fragment_blog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before presenter.init, because the presenter field is lateinit and
        // is only set by inject.
        BlogComponent.buildComponent().inject(this)
        presenter.init(router)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.blogRecyclerView).apply {
            // The grid width comes from blogAdapter.getSpanCount, and the lookup asks the adapter,
            // position by position, how many of those spans each item takes.
            layoutManager = GridLayoutManager(context, blogAdapter.getSpanCount()).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = blogAdapter.getSpanSize(position)
                }
            }
            adapter = blogAdapter
        }
        view.findViewById<View>(R.id.blogSearchButton).setOnClickListener { presenter.initSearchClick() }
        view.findViewById<View>(R.id.blogSearchCancelButton).setOnClickListener { presenter.cancelSearchClick() }
        view.findViewById<View>(R.id.blogSearchClearButton).setOnClickListener { presenter.onSearchClearClick() }
        // Attached last, so any view call the presenter makes finds the adapter and the button
        // listeners already in place.
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onAttach in onViewCreated, so the presenter stops driving this view once the
        // view is being destroyed.
        presenter.onDetach()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A course pinned or unpinned in the content screen comes first in its topic.
        if (requestCode == ContentActivity.CONTENT_REQUEST_CODE && resultCode == ResultCode.SUCCESS.key) {
            presenter.coursePinnedAction()
        }
    }

    override fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.blogRecyclerView).smoothScrollToPosition(0)
    }

    override fun setSearchButtonVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.blogSearchButton).visibleIf { visible }
    }

    override fun enableSearch(enable: Boolean) {
        requireView().findViewById<View>(R.id.blogSearchGroup).visibleIf { enable }
        requireView().findViewById<View>(R.id.blogTitleGroup).visibleIf { !enable }
        if (enable) {
            searchEditText.apply {
                // Removing before adding keeps exactly one registration, however many times search
                // is turned on.
                removeTextChangedListener(searchTextWatcher)
                addTextChangedListener(searchTextWatcher)
                // The IME search action sends the whole current text as a search and hides the
                // keyboard. Returning true consumes the action, while other actions return false
                // and go on to the default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        presenter.onSearchImeClick(text.toString())
                        view?.hideKeyboard()
                        true
                    } else false
                }
            }.requestFocus()
        } else {
            searchEditText.apply {
                // The watcher comes off before setText(""), so clearing the field does not send an
                // empty query to the presenter.
                removeTextChangedListener(searchTextWatcher)
                setText("")
                clearFocus()
            }
            view?.hideKeyboard()
        }
    }

    override fun setSearch(query: String) {
        // If search is on, the watcher fires for this text as well, so the presenter also receives
        // it through onQuery.
        searchEditText.setText(query)
        // Puts the cursor at the end of the query. For "yoga" it lands at 4.
        searchEditText.setSelection(query.length)
    }

    override fun clearSearch() {
        // With the watcher registered, this also sends an empty query to onQuery and hides the
        // clear button.
        searchEditText.setText("")
    }

    override fun showState(state: StateView.State) {
        requireView().findViewById<StateView>(R.id.blogStateView).apply {
            visibility = View.VISIBLE
            setState(state)
        }
        // The state view and the list are exclusive. Showing a state hides the list, and
        // submitItems does the reverse.
        requireView().findViewById<View>(R.id.blogRecyclerView).visibility = View.GONE
    }

    override fun submitItems(items: List<AdapterItemModel>?) {
        requireView().findViewById<View>(R.id.blogStateView).visibility = View.GONE
        requireView().findViewById<View>(R.id.blogRecyclerView).visibility = View.VISIBLE
        blogAdapter.submitList(items)
    }
}
