/*
 * Fills the summary header with the item's greeting and profile texts, and puts a drawable chosen
 * by gender at the end of the name label.
 */
package com.welvivex.programgeneration.ui.summary.item

import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.programgeneration.ui.R
import com.welvivex.settings.api.model.TrainingGender
import android.view.View
import kotlinx.android.synthetic.main.item_program_summary_header.view.*

internal class ProgramSummaryHeaderViewHolder(view: View) : BaseViewHolder<ProgramSummaryHeaderAdapterItem>(view) {

    override fun bind(item: ProgramSummaryHeaderAdapterItem) {
        itemView.startMessageTextView.text = item.startMessage
        with(itemView.nameTextView){
            text = item.name
            // This when has no else branch and is used as a value, so adding a TrainingGender
            // value stops this from compiling until it gets its own drawable.
            val iconRes = when(item.sex){
                TrainingGender.MALE -> R.drawable.ic_program_generation_man_blond_hair
                TrainingGender.FEMALE -> R.drawable.ic_program_generation_woman_white_hair
            }.let { ContextCompat.getDrawable(itemView.context, it) }
            // The relative variant puts the icon on the end side, which is the right in
            // left-to-right layouts and the left in right-to-left ones; the null arguments leave
            // the other sides without an icon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconRes, null)
        }
        itemView.ageTextView.text = item.age
        itemView.weightTextView.text = item.weight
        itemView.heightTextView.text = item.height
    }

}
