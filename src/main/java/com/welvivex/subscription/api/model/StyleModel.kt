package com.welvivex.subscription.api.model

/**
 * Colors are parsed color ints, ready to draw.
 */
data class StyleModel(
    val backgroundColor: Int,
    val borderColor: Int,
    val borderIsGradient: Boolean
)
