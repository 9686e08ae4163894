/*
 * Holds the already formatted start, middle, end and goal weights and their dates for the summary
 * chart row, and binds them to a fixed chart layout shown by ProgramSummaryChartViewHolder.
 */
package com.welvivex.programgeneration.ui.summary.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.programgeneration.ui.R

internal class ProgramSummaryChartAdapterItem(
    val increase: Boolean,
    val startWeight: String,
    val middleWeight: String,
    val endWeight: String,
    val startDate: String,
    val middleDate: String,
    val endDate: String,
    val goalWeight: String
) : AdapterItemModel(R.layout.item_program_summary_decrease_chart) {

    override fun viewHolder(view: View): ProgramSummaryChartViewHolder = ProgramSummaryChartViewHolder(view)

}
