/*
 * Binds an editable fitness highlight: it shows the title and value, and turns minus or plus
 * clicks into a proposed value passed to the item's callback.
 */
package com.welvivex.trainingresult.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.trainingresult.ui.R
import kotlinx.android.extensions.LayoutContainer

class HighlightFitnessViewHolder(
    override val containerView: View
) : BaseViewHolder<HighlightFitnessAdapterModel>(containerView),
    LayoutContainer {

    init {
        val layoutParams = containerView.layoutParams as? FlexboxLayoutManager.LayoutParams
        // Takes a third of the line's main-axis size, so about three items share a row; without
        // Flexbox params this is skipped.
        layoutParams?.flexBasisPercent = 0.33f
    }

    override fun bind(item: HighlightFitnessAdapterModel) {
        with(item.highlightFitnessUiModel) {
            containerView.findViewById<TextView>(R.id.resultsTitleTextView).text = title
            containerView.findViewById<TextView>(R.id.resultsValueTextView).text = value.toString()

            // Each proposal comes from the value captured at bind time, and the text is not
            // changed here. For example, with a value of 5, tapping minus twice proposes 4 both
            // times until a new item is bound. No bounds are applied, so 0 proposes -1.
            containerView.findViewById<ImageView>(R.id.resultsMinusButton).setOnClickListener {
                item.onTryChangeValue?.invoke(value - 1)
            }

            containerView.findViewById<ImageView>(R.id.resultsPlusButton).setOnClickListener {
                item.onTryChangeValue?.invoke(value + 1)
            }

            // The divider shows only when needDivider is set, and it is hidden otherwise, so a
            // recycled view does not keep a stale divider.
            containerView.findViewById<View>(R.id.resultsDividerView).isVisible =
                needDivider
        }
    }
}
