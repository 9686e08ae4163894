/*
 * Builds the filter sheet by hand into one LinearLayout: a title TextView for each block, followed
 * by a CheckBox for each filter. The presenter calls showBlocks after every change, and each call
 * rebuilds all the rows. Clicks on the rows and on the reset and apply buttons go straight to
 * FilterPresenter.
 */
package com.welvivex.alternatives.ui.screen.catalog.filter

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.catalog.model.FilterUiModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

/**
 * The filter sheet: each block's title with a check box per filter, how many dishes the choice
 * leaves, and the reset and show buttons.
 */
@PerPresentation
class FilterView @Inject constructor() : BaseView<FilterPresenter>() {

    private val filterBlocksLayout: LinearLayout get() = requireView().findViewById(R.id.filterBlocksLayout)

    override fun initView() {
        requireView().findViewById<TextView>(R.id.filterResetButton).setOnClickListener { presenter.reset() }
        requireView().findViewById<TextView>(R.id.filterApplyButton).setOnClickListener { presenter.apply() }
    }

    fun showBlocks(blocks: List<Pair<String, List<FilterUiModel>>>) {
        val context = requireView().context
        // Every call starts from an empty layout, so rows never pile up across reloads.
        filterBlocksLayout.removeAllViews()
        blocks.forEach { (title, filters) ->
            filterBlocksLayout.addView(TextView(context).apply { text = title })
            filters.forEach { filter ->
                filterBlocksLayout.addView(CheckBox(context).apply {
                    text = filter.title
                    isChecked = filter.isSelected
                    isEnabled = filter.isEnabled
                    // A 0 for the other sides leaves them without a drawable; a null iconRes shows
                    // only text.
                    filter.iconRes?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                    // CheckBox has already toggled isChecked when the click listener runs, so the
                    // presenter receives the new state.
                    setOnClickListener { presenter.onFilterClicked(filter.id, isChecked) }
                })
            }
        }
    }

    fun setDishCount(text: String) {
        requireView().findViewById<TextView>(R.id.filterCountTextView).text = text
    }
}
