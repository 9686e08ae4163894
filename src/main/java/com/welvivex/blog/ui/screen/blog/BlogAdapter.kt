/*
 * Sets up a two-column grid adapter for the blog screen, where the span size decides how many
 * columns each item fills.
 */
package com.welvivex.blog.ui.screen.blog

import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.SpannableAdapter

class BlogAdapter : BaseAdapter(), SpannableAdapter {

    override fun getSpanCount() = SPAN_COUNT

    override fun getSpanSize(position: Int): Int {
        // Topic items fill one column, so two fit on a row; every other item type spans both
        // columns.
        return if (getItem(position) is BlogTopicItemAdapterModel) SINGLE_SPAN_SIZE else DOUBLE_SPAN_SIZE
    }

    companion object {
        private const val SPAN_COUNT = 2
        private const val SINGLE_SPAN_SIZE = 1
        private const val DOUBLE_SPAN_SIZE = 2
    }
}
