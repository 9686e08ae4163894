/*
 * Holds photo URLs, an integer placeholder, and an optional description and add text.
 */
package com.welvivex.profile.ui.screen.profile.model

data class ProgressPreviewUiModel(
    val photoUrls: List<String>,
    val description: String?,
    val placeHolder: Int,
    val addText: String?
)
