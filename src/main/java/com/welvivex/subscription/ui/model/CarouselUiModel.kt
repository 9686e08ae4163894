/*
 * Holds an optional video URL and an optional image URL, and either may be null.
 */
package com.welvivex.subscription.ui.model

data class CarouselUiModel(
    val videoUrl: String?,
    val imageUrl: String?,
)
