/*
 * Carries one guideline sentence and an optional weeks text for a summary row; as a data class,
 * two items with the same texts compare equal.
 */
package com.welvivex.programgeneration.ui.summary.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.programgeneration.ui.R

internal data class ProgramSummaryGuidelineAdapterItem(
    val guideline: String,
    val weeks: String?
) : AdapterItemModel(R.layout.item_program_summary_guideline) {

    override fun viewHolder(view: View): ProgramSummaryGuidelineViewHolder = ProgramSummaryGuidelineViewHolder(view)

}
