package com.welvivex.blog.api.model

/**
 * type is the raw server value ("course" or "story"), not a BlogContentTypeModel.
 */
data class BlogBySlugModel(
    val id: String,
    val type: String,
    val analyticsName: String,
    val image: String,
    val isPaid: Boolean,
)
