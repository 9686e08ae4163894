/*
 * Shows a result highlight as a text value plus an image resource, sized to about a third of a
 * flexbox row.
 */
package com.welvivex.training.ui.screen.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer

class HighlightViewHolder(
    override val containerView: View
) : BaseViewHolder<HighlightAdapterModel>(containerView), LayoutContainer {

    init {
        (containerView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
            flexBasisPercent = 0.33f
            // FLEX_START keeps the cell at its own height at the start of the cross axis instead
            // of stretching to taller neighbours in the same line.
            alignSelf = AlignSelf.FLEX_START
        }
    }

    override fun bind(item: HighlightAdapterModel) {
        with(item.highlightUiModel) {
            containerView.findViewById<TextView>(R.id.resultsTitleTextView).text = value
            containerView.findViewById<ImageView>(R.id.resultsImageView).setImageResource(imageRes)
        }
    }
}
