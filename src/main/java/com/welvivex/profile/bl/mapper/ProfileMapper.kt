/*
 * Builds the profile details model from four backend responses: the profile, the current
 * before/after photo pair, the volume history and the weight history. getProfileDetails is the
 * single entry point. It reads the unit string and sex from the profile and passes them to one
 * private builder per section. Each builder turns the unit string into a UnitType through
 * UnitMapper. The weight and volume builders sort their history newest-first by timestamp before
 * handing the "latest" and "change" calculations to MyDataMapper and VolumeMapper. The class holds
 * only its injected mappers and no mutable state, so calls do not affect each other.
 */
package com.welvivex.profile.bl.mapper

import com.welvivex.profile.api.model.ActualVolumeModel
import com.welvivex.profile.api.model.DeltaModel
import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.ProfileDetailsModel
import com.welvivex.profile.api.model.ProfilePhotoProgressModel
import com.welvivex.profile.api.model.ProgressModel
import com.welvivex.profile.api.model.UnitType
import com.welvivex.profile.api.model.VolumeModel
import com.welvivex.profile.api.model.VolumeProgressModel
import com.welvivex.profile.api.model.VolumeType
import com.welvivex.profile.api.model.WeightModel
import com.welvivex.profile.api.model.WeightProgressModel
import com.welvivex.profile.bl.model.HistoryVolume
import com.welvivex.profile.bl.model.HistoryVolumeResponse
import com.welvivex.profile.bl.model.HistoryWeightResponse
import com.welvivex.profile.bl.model.Photo
import com.welvivex.profile.bl.model.PhotoProgressCurrentResponse
import com.welvivex.profile.bl.model.ProfileResponse
import com.welvivex.profile.bl.model.Weight

import javax.inject.Inject

class ProfileMapper @Inject constructor(
    private val unitMapper: UnitMapper,
    private val myDataMapper: MyDataMapper,
    private val genderMapper: GenderMapper,
    private val volumeMapper: VolumeMapper
) {

    /**
     * All three sections take their unit from profile.weightUnit. The photo and volume sections
     * also take their gender from profile.sex, so the profile response drives every unit and
     * gender shown.
     */
    fun getProfileDetails(
        profile: ProfileResponse,
        photo: PhotoProgressCurrentResponse,
        progress: HistoryVolumeResponse,
        weight: HistoryWeightResponse
    ): ProfileDetailsModel {
        return ProfileDetailsModel(
            photoProgress = getPhotoProgress(profile.weightUnit, profile.sex, photo),
            weightProgress = getWeightProgress(profile.weightUnit, weight),
            volumeProgress = getVolumeProgress(progress.historyVolumes, profile.sex, profile.weightUnit),
            false
        )
    }

    /**
     * Either photo may be missing from the response. A missing before or after photo gives a null
     * progress entry, not a default one, so consumers must handle a pair with only one side.
     */
    private fun getPhotoProgress(
        unit: String,
        sex: String,
        progress: PhotoProgressCurrentResponse
    ): ProfilePhotoProgressModel {
        val weightUnit = unitMapper.getUnitType(unit)
        val gender = genderMapper.getGender(sex)
        return ProfilePhotoProgressModel(
            gender = gender,
            progressBefore = progress.progressBefore?.let { getProgressModel(it, weightUnit) },
            progressAfter = progress.progressAfter?.let { getProgressModel(it, weightUnit) }
        )
    }

    /**
     * Apart from the date and unit, every field is optional. Weight is null when the photo has no
     * weight record, and chest, waist and thighs are null when it has no volume record. photos
     * keeps only the non-null front, side and back images, in that order, so a photo with only
     * front and back gives a two-item list.
     */
    private fun getProgressModel(
        progress: Photo,
        weightUnit: UnitType
    ) = ProgressModel(
        initialDate = progress.date,
        weight = progress.photoWeight?.weight,
        chest = progress.photoVolume?.chest,
        waist = progress.photoVolume?.waist,
        thighs = progress.photoVolume?.thighs,
        photos = listOfNotNull(progress.photoFront, progress.photoSide, progress.photoBack),
        weightUnit = weightUnit
    )

    /**
     * MyDataMapper receives the newest-first copy when it picks the actual and first weights, and
     * the delta is computed from those two. The progress list maps history.weights in the order
     * the response gives.
     */
    private fun getWeightProgress(
        weightUnitString: String,
        history: HistoryWeightResponse
    ): WeightProgressModel {
        val weightUnit = unitMapper.getUnitType(weightUnitString)
        // Sorting uses epoch milliseconds in descending order, so entries with times 100, 300 and
        // 200 are ordered 300, 200, 100.
        val weights = history.weights.sortedByDescending { weight -> weight.date.time }
        val actualWeight = myDataMapper.getActualWeight(weights)
        val firstWeight = myDataMapper.getFirstWeight(weights)
        return WeightProgressModel(
            progress = getWeightModels(history.weights, weightUnit),
            goal = history.goal,
            weight = actualWeight,
            delta = myDataMapper.getDeltaWeight(actualWeight, firstWeight),
            weightUnit = weightUnit
        )
    }

    /**
     * Produces one WeightModel per measurement in the same order, and all of them share the single
     * unit resolved from the profile.
     */
    private fun getWeightModels(
        measurements: List<Weight>,
        weightUnit: UnitType
    ): List<WeightModel> {
        return measurements.map { weight -> getWeightModel(weight, weightUnit) }
    }

    private fun getWeightModel(
        measurement: Weight,
        weightUnit: UnitType
    ) = WeightModel(
        date = measurement.date,
        value = measurement.weight,
        weightUnit = weightUnit
    )

    /**
     * A non-empty history always yields exactly three entries, in the order chest, waist, thighs.
     * An empty history yields no entries, a null result and a null lengthUnit, but the gender is
     * still set.
     */
    private fun getVolumeProgress(
        progress: List<HistoryVolume>,
        sex: String,
        length: String
    ): VolumeProgressModel {
        val volumeUnit = unitMapper.getUnitType(length)
        val gender = genderMapper.getGender(sex)
        return if (progress.isNotEmpty()) {
            // Newest-first order is required. getActualMeasurements takes the first non-null value
            // per part, which is the newest, and getDeltaMeasurements subtracts the last, which is
            // the oldest. For example, chest values 90 at time 300, none at 200 and 95 at 100 give
            // an actual of 90 and a delta of -5.
            val history = progress.sortedByDescending { it.date.time }
            val actualMeasurements = volumeMapper.getActualMeasurements(history)
            val deltaMeasurements = volumeMapper.getDeltaMeasurements(actualMeasurements, history)
            // result is the sum of the three deltas, with a missing delta counted as zero: deltas
            // -5, null and 2 give -3.
            VolumeProgressModel(
                measurements = listOf(
                    VolumeModel(
                        type = VolumeType.CHEST,
                        value = actualMeasurements.chest,
                        delta = deltaMeasurements.chest,
                        lengthUnit = volumeUnit
                    ),
                    VolumeModel(
                        type = VolumeType.WAIST,
                        value = actualMeasurements.waist,
                        delta = deltaMeasurements.waist,
                        lengthUnit = volumeUnit
                    ),
                    VolumeModel(
                        type = VolumeType.THIGHS,
                        value = actualMeasurements.thighs,
                        delta = deltaMeasurements.thighs,
                        lengthUnit = volumeUnit
                    )
                ),
                result = volumeMapper.getDeltaTotal(deltaMeasurements),
                lengthUnit = volumeUnit,
                gender = gender
            )
        } else {
            VolumeProgressModel(
                emptyList(),
                result = null,
                lengthUnit = null,
                gender = gender
            )
        }
    }
}
