/*
 * Pairs a photo angle with a photo string that may be null.
 */
package com.welvivex.profile.api.model

data class PreviewModel(
    val photo: String?,
    val type: PhotoType
)
