/*
 * Binds a read-only highlight tile, setting its title text and image from the item's
 * HighlightUiModel, and sizes the tile for a Flexbox grid.
 */
package com.welvivex.trainingresult.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.trainingresult.ui.R
import kotlinx.android.extensions.LayoutContainer

class HighlightViewHolder(
    override val containerView: View
) : BaseViewHolder<HighlightAdapterModel>(containerView),
    LayoutContainer {

    init {
        containerView.run {
            val layoutParams = layoutParams as? FlexboxLayoutManager.LayoutParams
            // If the parent does not supply Flexbox layout params, the sizing below is skipped
            // instead of failing on a cast.
            layoutParams ?: return@run

            // A third of the line's main-axis size, so about three tiles fit per row.
            layoutParams.flexBasisPercent = 0.33f
            // Align to the start of the cross axis
            layoutParams.alignSelf = 0
        }
    }

    override fun bind(item: HighlightAdapterModel) {
        val highlightUiModel = item.highlightUiModel

        containerView.run {
            findViewById<TextView>(R.id.resultsTitleTextView).setText(highlightUiModel.value)
            findViewById<ImageView>(R.id.resultsImageView).setImageResource(highlightUiModel.imageRes)
        }
    }
}
