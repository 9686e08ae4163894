/*
 * Carries one carousel entry's nullable video URL, image URL and description.
 */
package com.welvivex.app.onboarding.ui.model

data class CarouselUiModel(
    val videoUrl: String?,
    val imageUrl: String?,
    val description: String?,
)
