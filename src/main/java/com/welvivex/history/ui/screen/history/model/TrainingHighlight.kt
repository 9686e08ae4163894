/*
 * Describes a training highlight by title, image resource id and optional color.
 */
package com.welvivex.history.ui.screen.history.model

data class TrainingHighlight(
    val title: String,
    val imageResId: Int,
    val color: Int?,
)
