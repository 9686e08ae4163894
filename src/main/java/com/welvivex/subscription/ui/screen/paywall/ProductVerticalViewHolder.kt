/*
 * Binds one paywall product into a vertical row using the same steps as the square tile: an
 * optional discount bubble, the texts, a selected or default rounded background shared with the
 * shimmer layer, then the enabled state and click handling. It differs in two ways: priceText goes
 * to the price view and periodText to the description view, and the title is hidden unless the
 * product is large. Everything comes from the bound ProductVerticalAdapterModel, so each bind
 * overwrites what a recycled row showed.
 */
package com.welvivex.subscription.ui.screen.paywall

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.dip
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.view.ProductDrawable

import kotlinx.android.extensions.LayoutContainer

/**
 * Implements LayoutContainer through containerView, but bind still looks up each view with
 * findViewById on itemView.
 */
class ProductVerticalViewHolder(override val containerView: View) :
    BaseViewHolder<ProductVerticalAdapterModel>(containerView),
        LayoutContainer {

    override fun bind(item: ProductVerticalAdapterModel) {
        val product = item.productUiModel
        val style = product.button

        val backgroundView: View = itemView.findViewById(R.id.backgroundView)
        val shimmer: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
        val descTextView: TextView = itemView.findViewById(R.id.descriptionTextView)
        val discountTextView: TextView = itemView.findViewById(R.id.discountTextView)

        // The bubble's text, color and background are set only when a bubble exists. Its drawable
        // rounds just the top right and bottom left corners.
        product.bubble?.let {
            discountTextView.text = it.bubbleText
            discountTextView.setTextColor(it.bubbleTextColor)
            val drawable = ProductDrawable(
                drawableStyle = it.style,
                topRightRadius = RADIUS,
                bottomLeftRadius = RADIUS,
                enabled = product.available
            )
            discountTextView.background = drawable
        }
        // Kept outside the let so a recycled row hides a previous product's bubble when the new
        // one has none.
        discountTextView.isVisible = product.bubble != null

        titleTextView.text = style.buttonText
        priceTextView.text = style.priceText
        descTextView.text = style.periodText
        // Selection only chooses between the selected and default styles. All four corners use
        // RADIUS, and enabled follows product.available.
        val drawable = if (product.selected) {
            ProductDrawable(
                drawableStyle = style.selectedStyle,
                topLeftRadius = RADIUS, topRightRadius = RADIUS, bottomLeftRadius = RADIUS, bottomRightRadius = RADIUS,
                enabled = product.available
            )
        } else {
            ProductDrawable(
                drawableStyle = style.defaultStyle,
                topLeftRadius = RADIUS, topRightRadius = RADIUS, bottomLeftRadius = RADIUS, bottomRightRadius = RADIUS,
                enabled = product.available
            )
        }
        backgroundView.background = drawable
        // The base color always comes from the default style, even for a selected row. The
        // highlight is a resource color swept over 1400 ms at a 45 degree tilt.
        shimmer.setShimmer(
            Shimmer.ColorHighlightBuilder()
                .setBaseColor(style.defaultStyle.backgroundColor)
                .setHighlightColor(ContextCompat.getColor(itemView.context, R.color.white_transparent_20))
                .setDuration(1400)
                .setIntensity(0.5F).setTilt(45F)
                .build()
        )
        // The shimmer layer gets the same drawable instance as the background view.
        shimmer.background = drawable

        // The shimmer animates only when the style allows it and there is no continue button.
        // Otherwise it is hidden, so a recycled row stops shimmering.
        if (style.allowAnimation && product.hasContinueButton.not()) {
            shimmer.showShimmer(true)
        } else {
            shimmer.hideShimmer()
        }

        // The title shows only for large products, while the price and period texts stay visible.
        titleTextView.isVisible = product.large
        titleTextView.isEnabled = product.available
        priceTextView.isEnabled = product.available
        descTextView.isEnabled = product.available
        titleTextView.setTextColor(style.buttonTextColor)
        priceTextView.setTextColor(style.buttonTextColor)
        descTextView.setTextColor(style.buttonTextColor)

        itemView.isEnabled = product.available

        // The listener is replaced on every bind so a tap reports the current product. A null
        // clickListener makes the tap do nothing.
        itemView.setOnClickListener { item.clickListener?.invoke(product) }
    }

    companion object {
        /**
         * Computed once for the class and shared by the bubble and background corners.
         */
        private val RADIUS = 20f.dip()
    }
}
