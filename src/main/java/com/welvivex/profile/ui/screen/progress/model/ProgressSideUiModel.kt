/*
 * Describes one photo side with an optional File, a placeholder Int, a title and a PhotoType.
 */
package com.welvivex.profile.ui.screen.progress.model

import com.welvivex.profile.api.model.PhotoType
import java.io.File

data class ProgressSideUiModel(
    val placeholder:Int,
    val photoFile: File?,
    val title:String,
    val type: PhotoType
)
