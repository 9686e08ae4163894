/*
 * Shows a searchable country list: initView attaches the shared adapter to the RecyclerView and
 * forwards each search-field edit to the presenter, whose results come back through submitList.
 */
package com.welvivex.welcome.ui.screen.country

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.doOnApplyWindowInsets
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.welcome.ui.R
import javax.inject.Inject

@PerPresentation
class CountryListView @Inject constructor() : BaseView<CountryListPresenter>() {

    /**
     * One adapter lives as long as the view, so rows passed to submitList go to the same adapter
     * that initView attaches to the list.
     */
    private val countryAdapter = BaseAdapter()

    override fun initView() {
        super.initView()
        // Both lookups go through requireView(), so initView needs the view to be created already.
        val recyclerView: RecyclerView by unsafeLazy { requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        val searchEditText: EditText by unsafeLazy { requireView().findViewById<EditText>(R.id.searchEditText) }
        recyclerView.adapter = countryAdapter
        // Push the search field below the status bar
        searchEditText.doOnApplyWindowInsets { _, windowInsetsCompat ->
            (searchEditText.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The margin is recomputed from the constant on each inset pass instead of added
                // to the old margin, so repeated passes don't stack; e.g. a 60 px base plus a 72
                // px inset gives 132 px.
                topMargin = SEARCH_VIEW_MARGIN_TOP + windowInsetsCompat.systemWindowInsetTop
            }.apply(searchEditText::setLayoutParams)
            windowInsetsCompat
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the finished text is sent, once per change; clearing the field sends an
                // empty string.
                presenter.onTextChanged(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    fun submitList(items: List<AdapterItemModel>) {
        countryAdapter.submitList(items)
    }

    companion object {
        private val SEARCH_VIEW_MARGIN_TOP = 20.dip()
    }

}
