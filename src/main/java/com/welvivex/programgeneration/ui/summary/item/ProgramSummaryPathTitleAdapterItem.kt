/*
 * Marks the path title row, which carries no data and only pairs its layout with a
 * ProgramSummaryPathTitleViewHolder whose bind does nothing.
 */
package com.welvivex.programgeneration.ui.summary.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.programgeneration.ui.R

internal class ProgramSummaryPathTitleAdapterItem : AdapterItemModel(R.layout.item_program_summary_path_title) {

    override fun viewHolder(view: View): ProgramSummaryPathTitleViewHolder = ProgramSummaryPathTitleViewHolder(view)

}
