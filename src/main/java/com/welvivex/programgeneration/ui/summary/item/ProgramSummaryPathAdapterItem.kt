/*
 * Holds the ration name, the calorie text and the ProgramType for a summary path row; the view
 * holder maps the ProgramType to a home or gym icon.
 */
package com.welvivex.programgeneration.ui.summary.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.programgeneration.ui.R
import com.welvivex.settings.api.model.ProgramType

internal data class ProgramSummaryPathAdapterItem(
    val rationName: String,
    val kcal: String,
    val programType: ProgramType
) : AdapterItemModel(R.layout.item_program_summary_path) {

    override fun viewHolder(view: View): ProgramSummaryPathViewHolder = ProgramSummaryPathViewHolder(view)

}
