/*
 * Describes one story slide: its position, image, optional video, paid flag, optional deeplink
 * text and target, optional product, slide type, content id and autoreplay flag.
 */
package com.welvivex.stories.api.model

import com.welvivex.subscription.api.model.ProductModel

data class StorySlideModel(
    val id: String,
    val position: Int,
    val image: String,
    val video: String?,
    val isPaid: Boolean,
    val deeplinkText: String?,
    val deeplink: String?,
    val product: ProductModel?,
    val slideType: StorySlideTypeModel,
    val contentId: String?,
    val autoreplay: Boolean,
)
