/*
 * Bundles gender, measurement time, a save-changes flag, preview list and progress list.
 */
package com.welvivex.profile.api.model

data class PhotoProgressDetails(
    val gender: Gender,
    val measurementTime: Long,
    val saveChangesAvailable: Boolean,
    val measurements: List<PreviewModel>,
    val progress: List<PhotoProgressModel>
)
