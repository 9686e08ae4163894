/*
 * Shows the path row's ration name and calorie text, and puts a home or gym icon after the
 * training title.
 */
package com.welvivex.programgeneration.ui.summary.item

import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.programgeneration.ui.R
import com.welvivex.settings.api.model.ProgramType
import android.view.View
import kotlinx.android.synthetic.main.item_program_summary_path.view.*

internal class ProgramSummaryPathViewHolder(view: View) : BaseViewHolder<ProgramSummaryPathAdapterItem>(view) {

    override fun bind(item: ProgramSummaryPathAdapterItem) {
        with(itemView) {
            rationSubtitle.text = item.rationName
            kcalTextView.text = item.kcal
            // Like the header's gender mapping, this when has no else branch, so a new ProgramType
            // value must get its own icon before this compiles.
            val iconRes = when(item.programType){
                ProgramType.HOME -> R.drawable.ic_program_summary_home
                ProgramType.GYM -> R.drawable.ic_program_summary_gym
            }.let { ContextCompat.getDrawable(context, it) }
            // This call sets absolute sides, so the icon stays on the right even in right-to-left
            // layouts, unlike the relative call used for the header.
            trainingTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, iconRes, null)
        }
    }

}
