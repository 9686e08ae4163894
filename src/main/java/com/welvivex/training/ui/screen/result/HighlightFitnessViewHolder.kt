/*
 * Shows an editable fitness value with a title, minus and plus buttons, and a divider. Taps never
 * change the shown number themselves; they pass the value minus or plus one to the item's
 * callback. The display changes only when the holder is bound again with new data.
 */
package com.welvivex.training.ui.screen.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer

class HighlightFitnessViewHolder(
    override val containerView: View
) : BaseViewHolder<HighlightFitnessAdapterModel>(containerView), LayoutContainer {

    init {
        (containerView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
            // Base size is a third of the flexbox line, so up to three cells share a row.
            flexBasisPercent = 0.33f
        }
    }

    override fun bind(item: HighlightFitnessAdapterModel) {
        with(item.highlightFitnessUiModel) {
            containerView.findViewById<TextView>(R.id.resultsTitleTextView).text = title
            containerView.findViewById<TextView>(R.id.resultsValueTextView).text = "$value"
            containerView.findViewById<ImageView>(R.id.resultsMinusButton).setOnClickListener {
                // Uses the value captured at bind time: with value 5, each tap before a rebind
                // sends 4.
                item.onTryChangeValue?.invoke(value - 1)
            }
            containerView.findViewById<ImageView>(R.id.resultsPlusButton).setOnClickListener {
                // Likewise, with value 5 each tap sends 6 until the item is rebound.
                item.onTryChangeValue?.invoke(value + 1)
            }
            containerView.findViewById<View>(R.id.resultsDividerView).visibleIf { needDivider }
        }
    }

}
