/*
 * Gathers photo, weight and volume progress with an isEmpty flag; a companion factory builds a
 * blank default.
 */
package com.welvivex.profile.api.model

data class ProfileDetailsModel(
    val photoProgress: ProfilePhotoProgressModel,
    val weightProgress: WeightProgressModel,
    val volumeProgress: VolumeProgressModel,
    val isEmpty: Boolean
) {
    companion object {
        /**
         * Each call builds a new blank profile: male gender, no before or after photos, empty
         * lists, 0.0 and nulls, metric units, and isEmpty set to true.
         */
        fun empty() = ProfileDetailsModel(
            photoProgress = ProfilePhotoProgressModel(
                gender = Gender.MALE,
                progressBefore = null,
                progressAfter = null
            ),
            weightProgress = WeightProgressModel(
                emptyList(),
                0.0,
                null,
                null,
                UnitType.METRIC
            ),
            volumeProgress = VolumeProgressModel(
                emptyList(),
                null,
                null,
                Gender.MALE
            ),
            isEmpty = true
        )
    }
}
