/*
 * Pairs an optional photo string with a placeholder Int and its PhotoType.
 */
package com.welvivex.profile.ui.screen.progress.model

import com.welvivex.profile.api.model.PhotoType

data class PreviewUiModel(
    val photo: String?,
    val placeHolder: Int,
    val type: PhotoType
)
