/*
 * Builds the photo progress screen's details from the server's list of saved entries and the
 * unsaved entry held locally. The user's sex and weight unit strings are converted once, through
 * GenderMapper and UnitMapper. The resulting gender and unit are then handed to the private
 * per-entry mapping, so every saved entry carries the same gender and unit as the screen itself.
 */
package com.welvivex.profile.bl.mapper

import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.PhotoProgressDetails
import com.welvivex.profile.api.model.PhotoProgressMeasurementsModel
import com.welvivex.profile.api.model.PhotoProgressModel
import com.welvivex.profile.api.model.PhotoType
import com.welvivex.profile.api.model.PreviewModel
import com.welvivex.profile.api.model.PreviewState
import com.welvivex.profile.api.model.UnitType
import com.welvivex.profile.bl.model.Photo
import com.welvivex.profile.bl.model.PhotoProgressResponse

import javax.inject.Inject

class PhotoProgressMapper @Inject constructor(
    private val genderMapper: GenderMapper,
    private val unitMapper: UnitMapper
) {

    companion object {
        /**
         * These are matched case-sensitively against Photo.state. A null state or any other value,
         * such as "Before", falls to PreviewState.NOTHING.
         */
        private const val STATE_BEFORE = "before"
        private const val STATE_AFTER = "after"
    }

    /**
     * The draft supplies the capture time and previews; it can be saved once one preview has a
     * photo.
     */
    fun getPhotoProgressModels(
        response: PhotoProgressResponse,
        sex: String,
        weightUnit: String,
        measurements: PhotoProgressMeasurementsModel
    ): PhotoProgressDetails {
        // Any sex other than exactly "female" becomes MALE here, so an unexpected value is shown
        // as male.
        val gender = genderMapper.getGender(sex)
        val unit = unitMapper.getUnitType(weightUnit)
        // Entries keep the order of the response. saveChangesAvailable is false when the draft has
        // no previews at all, since any on an empty list gives false.
        return PhotoProgressDetails(
            gender = gender,
            measurementTime = measurements.measurementTime,
            saveChangesAvailable = measurements.previews.any { it.photo != null },
            measurements = measurements.previews,
            progress = response.progress.map { getPhotoProgressModel(it, gender, unit) }
        )
    }

    /**
     * One preview per side, in front, side, back order (the entry's list shows all three); a side
     * without a photo has none.
     */
    private fun getPhotoProgressModel(photo: Photo, gender: Gender, unit: UnitType) = PhotoProgressModel(
        id = photo.id,
        weight = photo.photoWeight?.weight,
        weightUnit = unit,
        chest = photo.photoVolume?.chest,
        waist = photo.photoVolume?.waist,
        thighs = photo.photoVolume?.thighs,
        measurementTime = photo.date.time,
        gender = gender,
        state = when (photo.state) {
            STATE_BEFORE -> PreviewState.BEFORE
            STATE_AFTER -> PreviewState.AFTER
            else -> PreviewState.NOTHING
        },
        previews = listOf(
            PreviewModel(photo.photoFront, PhotoType.FRONT),
            PreviewModel(photo.photoSide, PhotoType.SIDE),
            PreviewModel(photo.photoBack, PhotoType.BACK)
        )
    )
}
