package com.welvivex.camera.ui.screen.preview

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * The picture a preview screen shows: the path of the photo just taken or picked.
 */
@Parcelize
data class PreviewInitialParams(
    val filePath: String
) : InitialParams
