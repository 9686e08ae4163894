/*
 * Pairs a before and an after preview with a flag saying whether sharing is available.
 */
package com.welvivex.profile.ui.screen.profile.model

data class ProgressUiModel(
    val shareAvailable: Boolean,
    val previewBefore: ProgressPreviewUiModel,
    val previewAfter: ProgressPreviewUiModel
)
