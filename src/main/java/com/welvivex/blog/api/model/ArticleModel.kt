package com.welvivex.blog.api.model

/**
 * targetUrl is the page the article opens; canBeDone tells whether it can be marked as read.
 */
data class ArticleModel(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val targetUrl: String?,
    val isPaid: Boolean,
    val isDone: Boolean,
    val canBeDone: Boolean,
)
