/*
 * Renders one guideline row, adding the weeks text after the guideline in an accent text style
 * when it is present.
 */
package com.welvivex.programgeneration.ui.summary.item

import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.spanWith
import com.welvivex.programgeneration.ui.R
import kotlinx.android.synthetic.main.item_program_summary_guideline.view.*

internal class ProgramSummaryGuidelineViewHolder(view: View) : BaseViewHolder<ProgramSummaryGuidelineAdapterItem>(view) {

    override fun bind(item: ProgramSummaryGuidelineAdapterItem) {
        // With guideline "Train" and weeks "4 weeks", the text becomes "Train 4 weeks" and the
        // weeks text is given to spanWith with the accent TextAppearanceSpan; a null weeks shows
        // the plain guideline.
        val guideline = item.weeks?.let {
            SpannableString(item.guideline + " " + it).apply {
                spanWith(it) {
                    what = TextAppearanceSpan(itemView.context, R.style.Medium_18_Accent)
                }
            }
        } ?: item.guideline
        itemView.guidelineTextView.text = guideline
    }

}
