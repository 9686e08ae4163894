/*
 * The two outcomes of the image preview, delete or make-before, each carrying its progress id and
 * passable as navigation params.
 */
package com.welvivex.imagepreview.presentation

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.android.parcel.Parcelize

sealed class ImagePreviewResult(open val progressId: String) : InitialParams {
    @Parcelize
    class Delete(override val progressId: String) : ImagePreviewResult(progressId = progressId)

    @Parcelize
    class MakeBefore(override val progressId: String) : ImagePreviewResult(progressId = progressId)
}
