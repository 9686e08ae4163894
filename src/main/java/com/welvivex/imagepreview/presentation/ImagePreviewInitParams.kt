/*
 * Launch arguments for the preview screen, parcelable so they can travel through navigation. Both
 * variants carry the image URLs the presenter turns into items; `ProgressPreview` adds a title,
 * description, before flag and progress id.
 */
package com.welvivex.imagepreview.presentation

import androidx.annotation.Keep
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

sealed class ImagePreviewInitParams(open val imageUrls: List<String>) : InitialParams {

    @Keep @Parcelize
    class ProgressPreview(
        override val imageUrls: List<String>,
        val title: String,
        val description: String,
        val isPhotoBefore: Boolean,
        val progressId: String
    ) : ImagePreviewInitParams(imageUrls)

    @Keep @Parcelize
    class DefaultPreview(
        override val imageUrls: List<String>
    ) : ImagePreviewInitParams(imageUrls)
}
