package com.welvivex.blog.api.model

/**
 * One blog topic with its content in feed order.
 */
data class BlogModel(
    val title: String,
    val contentList: List<ContentModel>,
)
