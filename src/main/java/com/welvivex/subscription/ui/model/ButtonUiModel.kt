/*
 * Describes a product button by its labels, text color, optional background image and an animation
 * flag.
 */
package com.welvivex.subscription.ui.model

import com.welvivex.subscription.ui.view.ProductDrawable

/**
 * Two ProductDrawable styles are kept, one for the default state and one for the selected state.
 */
data class ButtonUiModel(
    val buttonText: String,
    val buttonTextColor: Int,
    val periodText: String,
    val priceText: String,
    val backgroundImage: String?,
    val allowAnimation: Boolean,
    val defaultStyle: ProductDrawable.Style,
    val selectedStyle: ProductDrawable.Style,
)
