/*
 * Carries one article's display data: its text, an optional image and link, and flags for
 * availability, payment, divider and completion.
 */
package com.welvivex.blog.ui.screen.content.course.model

data class ArticleUiModel(
    val id: String,
    val title: String,
    val description: String,
    val image: String?,
    val isAvailable: Boolean,
    val isPaid: Boolean,
    val targetUrl: String?,
    val needShowDivider: Boolean,
    val isDone: Boolean,
    val canBeDone: Boolean
)
