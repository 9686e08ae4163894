/*
 * Binds one pinned marathon card from a MarathonPinnedViewPagerAdapterItem: title, subtitle,
 * disabled text, checked and highlight markers, a cropped image and the card click. The isDisabled
 * flag drives several views at once. It dims the image, shows the disabled text, suppresses the
 * highlight and removes the click. Every branch sets its view explicitly, so a recycled holder
 * keeps nothing from the item it showed before.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.marathon.ui.R

import kotlinx.android.extensions.LayoutContainer

class MarathonPinnedViewPagerViewHolder(
    override val containerView: View,
) : BaseViewHolder<MarathonPinnedViewPagerAdapterItem>(containerView), LayoutContainer {

  override fun bind(item: MarathonPinnedViewPagerAdapterItem) {
    containerView.findViewById<TextView>(R.id.titleView).text = item.title

    containerView.findViewById<TextView>(R.id.subTitleTextView).setTextOrGone(item.subtitle)
    containerView.findViewById<TextView>(R.id.disabledTextView).setTextOrGone(item.disabledText)
    // This runs after setTextOrGone, so isDisabled decides the final visibility of the disabled
    // text.
    containerView.findViewById<TextView>(R.id.disabledTextView).visibleIf { item.isDisabled }

    // Alpha is 0.5 for disabled items and 1 otherwise, reset on every bind.
    containerView.findViewById<ImageView>(R.id.imageView).alpha = if (item.isDisabled) DISABLED_ALPHA else ENABLED_ALPHA

    containerView.findViewById<ImageView>(R.id.checkedImageView).visibleIf { item.isChecked }
    // Highlighted but disabled items show no selection marker.
    containerView.findViewById<View>(R.id.selectedView).visibleIf { item.isHighlighted && !item.isDisabled }

    ImageLoader.with(containerView.findViewById<ImageView>(R.id.imageView))
        .load(item.imageUrl)
        .fit()
        .crop()
        .setPlaceHolder(R.drawable.default_placeholder)
        .draw(containerView.findViewById<ImageView>(R.id.imageView))

    // Disabled cards get a null listener, so a recycled view cannot fire the previous item's
    // callback.
    if (!item.isDisabled) {
      // The item's onClickListener is read at click time, so a null callback makes the click do
      // nothing.
      containerView.findViewById<CardView>(R.id.cardView).setOnClickListener { item.onClickListener?.invoke() }
    } else {
      containerView.findViewById<CardView>(R.id.cardView).setOnClickListener(null)
    }
  }

  companion object {
    private const val DISABLED_ALPHA = 0.5f
    private const val ENABLED_ALPHA = 1f
  }
}
