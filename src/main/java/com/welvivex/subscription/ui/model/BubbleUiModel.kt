/*
 * Holds a bubble's text, its text color as an Int, and a ProductDrawable style.
 */
package com.welvivex.subscription.ui.model

import com.welvivex.subscription.ui.view.ProductDrawable

data class BubbleUiModel(
    val bubbleText: String,
    val bubbleTextColor: Int,
    val style: ProductDrawable.Style
)
