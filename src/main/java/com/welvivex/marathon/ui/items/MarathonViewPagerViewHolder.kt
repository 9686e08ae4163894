/*
 * Binds one card. A disabled card loses its click handler, dims its image to half opacity, shows
 * its disabled text and never shows the highlight marker, while the checked marker follows
 * isChecked alone. The image loads from the model's URL, fitted and cropped, with a placeholder.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.marathon.ui.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_details_view_page.*

class MarathonViewPagerViewHolder(
    override val containerView: View,
) : BaseViewHolder<MarathonViewPagerAdapterItem>(containerView), LayoutContainer {

    companion object {

        private const val DISABLED_ALPHA = 0.5f

        private const val ENABLED_ALPHA = 1f
    }

    override fun bind(item: MarathonViewPagerAdapterItem) {
        // Recycled holders need the else branch; without it, an enabled item's old listener would
        // stay on a disabled card.
        if (!item.isDisabled){
            cardView.setOnClickListener { item.onClickListener?.invoke() }
        }else{
            cardView.setOnClickListener(null)
        }

        titleView.text = item.title

        // The next call then sets visibility from isDisabled, after the text is applied.
        disabledTextView.setTextOrGone(item.disabledText)

        disabledTextView.visibleIf { item.isDisabled }
        imageView.alpha = if(item.isDisabled){ DISABLED_ALPHA } else { ENABLED_ALPHA }
        checkedImageView.visibleIf { item.isChecked }
        // For example, a highlighted but disabled card shows no highlight.
        selectedView.visibleIf { item.isHighlighted && !item.isDisabled }

        ImageLoader.with(imageView)
            .load(item.imageUrl)
            .fit()
            .crop()
            .setPlaceHolder(R.drawable.default_placeholder)
            .draw(imageView)
    }
}
