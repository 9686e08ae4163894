package com.welvivex.subscription.api.model

/**
 * The texts may hold price tags that the paywall fills in; backgroundImage may be absent. Two
 * styles let the button change its look when selected.
 */
data class ButtonModel(
    val buttonText: String,
    val buttonTextColor: Int,
    val periodText: String,
    val priceText: String,
    val backgroundImage: String?,
    val allowAnimation: Boolean,
    val defaultStyle: StyleModel,
    val selectedStyle: StyleModel
)
