/*
 * Parcelable arguments for the progress dialog: the progress id and whether it is the before
 * photo.
 */
package com.welvivex.imagepreview.presentation

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ImagePreviewProgressDialogInitParams(
    val progressId: String,
    val isPhotoBefore: Boolean,
) : InitialParams
