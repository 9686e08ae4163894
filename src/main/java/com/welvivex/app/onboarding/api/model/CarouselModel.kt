/*
 * Describes one carousel item; only type is non-null, and the other fields may be absent.
 */
package com.welvivex.app.onboarding.api.model

data class CarouselModel(
    val type: CarouselType,
    val url: String?,
    val preview: String?,
    val description: String?,
)
