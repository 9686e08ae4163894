package com.welvivex.blog.api.model

/**
 * One story or course in a blog topic or in search results.
 */
data class ContentModel(
    val id: String,
    val type: BlogContentTypeModel,
    val analyticsName: String?,
    val imageUrl: String?,
    val isPaid: Boolean,
    val isPinned: Boolean,
)
