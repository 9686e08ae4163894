/*
 * Renders a round product purchase button from a ProductUiModel: price and period labels, an
 * optional promo bubble, a subtitle under the button, and either a remote background image or a
 * gradient ProductDrawable with a shimmer. bind wires the click to the model's callback, then
 * delegates to setButton and setBubble, which fill the synthetic views resolved through
 * LayoutContainer. Gradient colors are read from resources once per holder, and corner radii are
 * shared dip constants.
 */
package com.welvivex.subscription.ui.screen.paywall

import android.view.View
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.model.BubbleUiModel
import com.welvivex.subscription.ui.model.ButtonUiModel
import com.welvivex.subscription.ui.view.ProductDrawable
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_product_round.*

class ProductRoundViewHolder(
    override val containerView: View
) : BaseViewHolder<ProductRoundAdapterModel>(containerView), LayoutContainer {

    // Resolved lazily on first use and reused by later binds; the same three colors feed the
    // button, shimmer and bubble drawables.
    private val defaultGradientColors by lazy {
        intArrayOf(
            ContextCompat.getColor(containerView.context, R.color.default_gradient_1),
            ContextCompat.getColor(containerView.context, R.color.default_gradient_2),
            ContextCompat.getColor(containerView.context, R.color.default_gradient_3)
        )
    }

    override fun bind(item: ProductRoundAdapterModel) {
        val productUiModel = item.productUiModel
        // The listener captures this bind's model, so a recycled holder reports the product it
        // currently shows.
        payWallPurchase.setOnClickListener {
            item.clickListener?.invoke(productUiModel)
        }
        setButton(productUiModel.button, productUiModel.hasContinueButton)
        // setBubble runs only when a bubble exists; without one, earlier bubble text remains but
        // the view is hidden at the end of bind.
        productUiModel.bubble?.let(::setBubble)
        // A blank under-button text uses GONE, so the subtitle takes no layout space.
        payWallSubtitle.visibility = if (productUiModel.underButtonText.isNotBlank()) View.VISIBLE else View.GONE
        payWallSubtitle.text = productUiModel.underButtonText
        payWallSubtitle.setTextColor(productUiModel.underButtonTextColor)
        payWallBubble.visibility = if (productUiModel.bubble == null) View.GONE else View.VISIBLE
    }

    private fun setButton(button: ButtonUiModel, hasContinueButton: Boolean) {
        promoTextView.setTextOrGone(button.buttonText)
        promoTextView.setTextColor(button.buttonTextColor)
        periodTextView.setTextOrGone(button.periodText)
        periodTextView.setTextColor(button.buttonTextColor)
        priceTextView.setTextOrGone(button.priceText)
        priceTextView.setTextColor(button.buttonTextColor)
        // A non-blank background image URL is loaded into its own image view; only otherwise are
        // the gradient drawable and shimmer set up.
        if (!button.backgroundImage.isNullOrBlank()) {
            ImageLoader.with(paywallPurchaseBackgroundImage).load(button.backgroundImage)
                .fit()
                .crop()
                .draw(paywallPurchaseBackgroundImage)
        } else {
            payWallPurchase.background = ProductDrawable(
                drawableStyle = button.defaultStyle,
                gradientColors = defaultGradientColors,
                topLeftRadius = RADIUS,
                topRightRadius = RADIUS,
                bottomRightRadius = RADIUS,
                bottomLeftRadius = RADIUS
            )
            // The highlight sweeps over the style's background color, with a 1400 ms pass, half
            // intensity and a 45 degree tilt.
            val shimmer = Shimmer.ColorHighlightBuilder()
                .setBaseColor(button.defaultStyle.backgroundColor)
                .setHighlightColor(ContextCompat.getColor(itemView.context, R.color.white_transparent_20))
                .setDuration(1400)
                .setIntensity(0.5f)
                .setTilt(45f)
                .build()
            paywallPurchaseShimmer.setShimmer(shimmer)
            // The shimmer layer gets its own drawable with the same style and radii, so its shape
            // matches the button beneath it.
            paywallPurchaseShimmer.background = ProductDrawable(
                drawableStyle = button.defaultStyle,
                gradientColors = defaultGradientColors,
                topLeftRadius = RADIUS,
                topRightRadius = RADIUS,
                bottomRightRadius = RADIUS,
                bottomLeftRadius = RADIUS
            )
            // Animates only when both flags hold; for example, allowAnimation true with no
            // continue button leaves the shimmer hidden.
            if (button.allowAnimation && hasContinueButton) paywallPurchaseShimmer.showShimmer(true) else paywallPurchaseShimmer.hideShimmer()
        }
    }

    private fun setBubble(bubble: BubbleUiModel) {
        payWallBubble.text = bubble.bubbleText
        payWallBubble.setTextColor(bubble.bubbleTextColor)
        // The bubble uses a 40 dip radius instead of the button's 16 and adds a 2 dip border
        // stroke.
        payWallBubble.background = ProductDrawable(
            drawableStyle = bubble.style,
            gradientColors = defaultGradientColors,
            topLeftRadius = BUBBLE_RADIUS,
            topRightRadius = BUBBLE_RADIUS,
            bottomRightRadius = BUBBLE_RADIUS,
            bottomLeftRadius = BUBBLE_RADIUS,
            borderStrokeWidth = 2f.dip()
        )
    }

    companion object {
        /**
         * Converted once through dip() and shared by all holders of this class.
         */
        private val RADIUS = 16f.dip()
        private val BUBBLE_RADIUS = 40f.dip()
    }
}
