/*
 * Binds one paywall product into a square tile. It picks a rounded background from the product's
 * selected or default style and reuses it for the shimmer layer. It then fills the texts and an
 * optional discount bubble, and sets the enabled state and click handling. Everything comes from
 * the ProductSquareAdapterModel passed to bind, so each call restyles a recycled view, and the
 * views are looked up again on every bind.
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

class ProductSquareViewHolder(view: View) : BaseViewHolder<ProductSquareAdapterModel>(view) {

    override fun bind(item: ProductSquareAdapterModel) {
        val product = item.productUiModel
        val style = product.button

        val backgroundView: View = itemView.findViewById(R.id.backgroundView)
        val shimmer: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
        val descTextView: TextView = itemView.findViewById(R.id.descriptionTextView)
        val discountTextView: TextView = itemView.findViewById(R.id.discountTextView)

        // Selection only swaps the style. All four corners use RADIUS either way, and enabled
        // follows product.available so the drawable can draw an unavailable product differently.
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
        // The shimmer's base color always comes from the default style, even when the tile is
        // selected. The highlight is a resource color swept over 1400 ms at a 45 degree tilt.
        shimmer.setShimmer(
            Shimmer.ColorHighlightBuilder()
                .setBaseColor(style.defaultStyle.backgroundColor)
                .setHighlightColor(ContextCompat.getColor(itemView.context, R.color.white_transparent_20))
                .setDuration(1400)
                .setIntensity(0.5F).setTilt(45F)
                .build()
        )
        // The same drawable instance is set on both the background view and the shimmer layer.
        shimmer.background = drawable

        // Animation runs only when the style allows it and the product has no continue button. The
        // else branch hides the shimmer so a recycled view does not keep shimmering.
        if (style.allowAnimation && product.hasContinueButton.not()) {
            shimmer.showShimmer(true)
        } else {
            shimmer.hideShimmer()
        }

        val bubble = product.bubble
        bubble?.let {
            discountTextView.text = it.bubbleText
            discountTextView.setTextColor(it.bubbleTextColor)
            // Only the top right and bottom left corners are given a radius here.
            val bubbleDrawable = ProductDrawable(
                drawableStyle = it.style,
                topRightRadius = RADIUS,
                bottomLeftRadius = RADIUS,
                enabled = product.available
            )
            discountTextView.background = bubbleDrawable
        }
        // Visibility is set outside the let, so a recycled tile whose new product has no bubble
        // hides the old bubble text.
        discountTextView.isVisible = bubble != null

        titleTextView.text = style.buttonText
        // In this layout the period text goes to priceTextView and the price text to descTextView,
        // the reverse of the vertical row.
        priceTextView.text = style.periodText
        descTextView.text = style.priceText
        titleTextView.isEnabled = product.available
        priceTextView.isEnabled = product.available
        descTextView.isEnabled = product.available
        titleTextView.setTextColor(style.buttonTextColor)
        priceTextView.setTextColor(style.buttonTextColor)
        descTextView.setTextColor(style.buttonTextColor)

        itemView.isEnabled = product.available

        // A new listener is set on every bind so it refers to the current item. When clickListener
        // is null, a tap does nothing.
        itemView.setOnClickListener { item.clickListener?.invoke(product) }
    }

    companion object {
        /**
         * Computed once for the class and used for every rounded corner in both drawables.
         */
        private val RADIUS = 20f.dip()
    }
}
