/*
 * Holds a gender plus before and after progress, either of which may be null.
 */
package com.welvivex.profile.api.model

data class ProfilePhotoProgressModel(
    val gender: Gender,
    val progressBefore: ProgressModel?,
    val progressAfter: ProgressModel?
)
