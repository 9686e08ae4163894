/*
 * Lays FAQ items out on a two-column grid: each category takes one column, so two fit per row, and
 * any other item spans the full row.
 */
package com.welvivex.faq.ui.screen.faq

import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.SpannableAdapter

class FaqAdapter : BaseAdapter(), SpannableAdapter {

    companion object {
        private const val SINGLE_SPAN_SIZE = 1
        private const val DOUBLE_SPAN_SIZE = 2
        private const val SPAN_COUNT = 2
    }

    override fun getSpanSize(position: Int) =
        if (getItem(position) is FaqCategoryAdapterModel) SINGLE_SPAN_SIZE else DOUBLE_SPAN_SIZE

    override fun getSpanCount(): Int {
        return SPAN_COUNT
    }

}
