/*
 * Bundles the summary header's greeting and the user's name, age, weight and height texts with a
 * TrainingGender, which the header view holder turns into an icon beside the name.
 */
package com.welvivex.programgeneration.ui.summary.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.programgeneration.ui.R
import com.welvivex.settings.api.model.TrainingGender

internal data class ProgramSummaryHeaderAdapterItem(
    val startMessage: String,
    val name: String,
    val age: String,
    val weight: String,
    val height: String,
    val sex: TrainingGender
) : AdapterItemModel(R.layout.item_program_summary_header) {

    override fun viewHolder(view: View): ProgramSummaryHeaderViewHolder = ProgramSummaryHeaderViewHolder(view)

}
