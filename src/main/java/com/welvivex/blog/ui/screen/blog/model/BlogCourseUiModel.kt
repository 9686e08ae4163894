/*
 * Holds display data for one blog course item; the content counts and subtitle are nullable, so
 * renderers must handle their absence.
 */
package com.welvivex.blog.ui.screen.blog.model

data class BlogCourseUiModel(
    val title: String,
    val imageUrl: String?,
    val isAvailable: Boolean,
    val isPaid: Boolean,
    val isDone: Boolean,
    val contentCount: Int?,
    val contentDoneCount: Int?,
    val pinned: Boolean,
    val subtitle: String?
)
