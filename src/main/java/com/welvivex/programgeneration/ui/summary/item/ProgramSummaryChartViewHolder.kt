/*
 * Copies the chart item's display-ready strings into the chart row: three weights and three dates
 * fill the start, middle and end positions, and the goal weight gets its own label.
 */
package com.welvivex.programgeneration.ui.summary.item

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import com.welvivex.programgeneration.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_program_summary_decrease_chart.view.*

internal class ProgramSummaryChartViewHolder(override val containerView: View) :
    BaseViewHolder<ProgramSummaryChartAdapterItem>(containerView),
    LayoutContainer {

    // Each string is assigned as is, with no formatting or checks, so the item must arrive with
    // final display text.
    override fun bind(item: ProgramSummaryChartAdapterItem) {
        val goalWeightTextView by bind<TextView>(R.id.goalWeightTextView)
        itemView.goalWeightTextView.text = item.goalWeight
        itemView.startWeightTextView.text = item.startWeight
        itemView.middleWeightTextView.text = item.middleWeight
        itemView.endWeightTextView.text = item.endWeight
        itemView.startDateTextView.text = item.startDate
        itemView.middleDateTextView.text = item.middleDate
        itemView.endDateTextView.text = item.endDate
    }

}
