package com.welvivex.subscription.api.model

/**
 * One carousel item; preview is an optional still image for the url.
 */
data class CarouselModel(
    val type: TypeModel,
    val url: String,
    val preview: String?
)
