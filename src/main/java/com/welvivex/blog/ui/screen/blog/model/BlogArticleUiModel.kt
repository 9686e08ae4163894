/*
 * Holds display data for one blog article item: title, optional image and availability, paid and
 * done flags.
 */
package com.welvivex.blog.ui.screen.blog.model

data class BlogArticleUiModel(
    val title: String,
    val imageUrl: String?,
    val isAvailable: Boolean,
    val isPaid: Boolean,
    val isDone: Boolean
)
