/*
 * Turns profile domain models for photo progress, weight history and body volumes into display
 * models for the profile screen. Strings and drawables are resolved through ResourceWrapper, and
 * numbers and dates are formatted through the injected helpers. getProgressUiModel builds a before
 * and an after preview, whose placeholder and add prompt depend on gender, side and whether a
 * before entry exists. getWeightUiModel builds the header and, for two or more entries,
 * date-ordered chart points with a flat goal line. getVolumeUiModel builds a total title plus one
 * row per measurement. The class holds no mutable state, only fixed resource pairs and format
 * constants.
 */
package com.welvivex.profile.ui.mapper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.ProfilePhotoProgressModel
import com.welvivex.profile.api.model.ProgressModel
import com.welvivex.profile.api.model.UnitType
import com.welvivex.profile.api.model.VolumeModel
import com.welvivex.profile.api.model.VolumeProgressModel
import com.welvivex.profile.api.model.VolumeType
import com.welvivex.profile.api.model.WeightProgressModel
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.profile.model.MeasurementUiModel
import com.welvivex.profile.ui.screen.profile.model.ProgressPreviewUiModel
import com.welvivex.profile.ui.screen.profile.model.ProgressUiModel
import com.welvivex.profile.ui.screen.profile.model.VolumeUiModel
import com.welvivex.profile.ui.screen.profile.model.WeightDetailsUiModel
import com.welvivex.profile.ui.screen.profile.model.WeightPoint
import com.welvivex.profile.ui.screen.profile.model.WeightUiModel
import java.util.Date
import javax.inject.Inject
import kotlin.math.absoluteValue

class ProfileUiMapper @Inject constructor(
    private val volumesUiMapper: VolumesUiMapper,
    private val photoProgressUiMapper: PhotoProgressUiMapper,
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils
) {

    /**
     * Return placeholders images for [ProgressPreviewUiModel]
     */
    private val malePlaceHolder = intArrayOf(R.drawable.image_male_before, R.drawable.image_male_after)
    /**
     * Index 0 is the before image and index 1 the after image, as read by getPlaceHolder.
     */
    private val femalePlaceHolder = intArrayOf(R.drawable.image_female_before, R.drawable.image_female_after)

    /**
     * Return add message [ProgressPreviewUiModel]
     */
    private val addBeforeRes = intArrayOf(R.string.profile_photo_preview_before, R.string.profile_photo_preview_before_add)
    /**
     * Index 0 is the plain label used when an entry exists, and index 1 is the add prompt used
     * when none does, as picked in getAddRes.
     */
    private val addAfterRes = intArrayOf(R.string.profile_photo_preview_after, R.string.profile_photo_preview_after_add)

    /**
     * Sharing requires both entries. hasProgressBefore goes to both previews so the after preview
     * can only offer an add prompt once a before entry exists.
     */
    fun getProgressUiModel(photoProgress: ProfilePhotoProgressModel): ProgressUiModel {
        return ProgressUiModel(
            shareAvailable = photoProgress.progressBefore != null && photoProgress.progressAfter != null,
            previewBefore = getProgressPreviewModel(
                photoProgress.progressBefore,
                photoProgress.gender,
                isBefore = true,
                hasProgressBefore = photoProgress.progressBefore != null
            ),
            previewAfter = getProgressPreviewModel(
                photoProgress.progressAfter,
                photoProgress.gender,
                isBefore = false,
                hasProgressBefore = photoProgress.progressBefore != null
            )
        )
    }

    fun getWeightUiModel(weightProgress: WeightProgressModel): WeightUiModel {
        val weightUnitString = resourceWrapper.getString(getWeightUnitRes(weightProgress.weightUnit))
        val weightUnitTitle = resourceWrapper.getString(R.string.profile_weight_unit_title, weightUnitString)
        // The sign picks the prefix and only the magnitude is formatted, so -1.5 becomes "-"
        // followed by rounded 1.5. A zero or null delta yields "-".
        val weightDelta: String = weightProgress.delta?.let { weightDelta ->
            if (weightDelta > 0) DELTA_PLUS.format(numberFormatUtils.roundFormat(value = weightDelta))
            else if (weightDelta < 0) DELTA_MINUS.format(numberFormatUtils.roundFormat(value = weightDelta.absoluteValue))
            else EMPTY_VALUE
        } ?: EMPTY_VALUE
        // A chart needs at least two entries. With zero or one entry, details is null.
        val weightDetails = if (weightProgress.progress.size > 1) {
            // Entries are sorted by date and x is the sorted index, so x runs from 0 to n-1
            // whatever the time gaps are. y is the recorded weight.
            val points = weightProgress.progress
                .sortedBy { it.date.time }
                .mapIndexed { index, model -> WeightPoint(index.toFloat(), model.value.toFloat()) }
            // The non-null assertions hold because the list has more than one element in this
            // branch. These are the earliest and latest entries by date.
            val minVal = weightProgress.progress.minByOrNull { it.date }!!
            val maxVal = weightProgress.progress.maxByOrNull { it.date }!!
            // The goal line is horizontal at the goal value and spans the same x range as the
            // weight points, e.g. from 0 to 3 for four entries.
            val goalIndexes = listOf(
                WeightPoint(0f, weightProgress.goal.toFloat()),
                WeightPoint(weightProgress.progress.lastIndex.toFloat(), weightProgress.goal.toFloat())
            )
            val goalMessage =
                "${resourceWrapper.getString(R.string.profile_weight_chart_goal)} ${numberFormatUtils.roundFormat(weightProgress.goal)} " +
                        resourceWrapper.getString(getWeightUnitRes(weightProgress.weightUnit))
            val minRange = dateFormatUtils.getChartDate(timestamp = minVal.date.time)
            val maxRange = dateFormatUtils.getChartDate(timestamp = maxVal.date.time)
            // This uses the same sort as the points, so each label lines up with the point at the
            // same index.
            val progressDates = weightProgress.progress
                .sortedBy { it.date.time }
                .map { dateFormatUtils.getChartDate(timestamp = it.date.time) }
            WeightDetailsUiModel(
                weightPoints = points,
                goalPoints = goalIndexes,
                startDateAsString = minRange,
                endDateAsString = maxRange,
                datesForPoints = progressDates,
                goal = goalMessage
            )
        } else {
            null
        }
        return WeightUiModel(
            title = weightUnitTitle,
            weight = weightProgress.weight?.let { numberFormatUtils.roundFormat(value = it) } ?: "-",
            delta = weightDelta,
            details = weightDetails,
            weightUnitAsString = resourceWrapper.getString(getWeightUnitRes(weightProgress.weightUnit))
        )
    }

    fun getVolumeUiModel(volumeProgress: VolumeProgressModel): VolumeUiModel {
        val delta = volumeProgress.result
        // Any value other than the two known units gives null, which forces the title fallback
        // below.
        val lengthUnit = when (volumeProgress.lengthUnit) {
            UnitType.METRIC -> R.string.profile_volume_delta_cm
            UnitType.IMPERIAL -> R.string.profile_volume_delta_in
            else -> null
        }?.let { resourceWrapper.getString(it) }
        // The sign chooses the gained or lost title. A zero or null delta, or no unit label, gives
        // "-".
        val toolbarTitle = when {
            lengthUnit != null && delta != null && delta > 0 -> resourceWrapper.getString(R.string.profile_volume_gained_title, lengthUnit)
            lengthUnit != null && delta != null && delta < 0 -> resourceWrapper.getString(R.string.profile_volume_lost_title, lengthUnit)
            else -> null
        } ?: "-"

        return VolumeUiModel(
            placeHolder = getVolumePlaceHolderRes(volumeProgress.gender),
            totalTitle = toolbarTitle,
            totalValue = delta?.let { numberFormatUtils.roundFormat(value = it) } ?: "-",
            measurements = getMeasurementUiModels(volumeProgress.measurements)
        )
    }

    private fun getProgressPreviewModel(
        progress: ProgressModel?,
        gender: Gender,
        isBefore: Boolean,
        hasProgressBefore: Boolean
    ): ProgressPreviewUiModel {
        // The description only exists when there is a progress entry; otherwise it stays null.
        val progressDate = progress?.let {
            // Volume text is dropped only when all three lengths are null. If any one is set, all
            // three values go to VolumesUiMapper.
            val volumeValue = if (it.chest == null && it.waist == null && it.thighs == null) null
            else volumesUiMapper.getLengthValueAsString(it.chest, it.waist, it.thighs)
            getProgressDescription(
                date = it.initialDate,
                weight = it.weight,
                weightUnit = it.weightUnit,
                volumesAsString = volumeValue
            )
        }

        val placeHolder = getPlaceHolder(gender, isBefore)
        // canAddPhoto is true exactly when this side has no entry, which selects the add prompt
        // instead of the plain label.
        val addMessage = getAddRes(isBefore, hasProgressBefore, canAddPhoto = progress == null)?.let { resourceWrapper.getString(it) }

        return ProgressPreviewUiModel(
            photoUrls = progress?.photos ?: emptyList(),
            description = progressDate,
            placeHolder = placeHolder,
            addText = addMessage
        )
    }

    /**
     * Builds the date, a newline, then the weight and the volume text preceded by a space. A
     * period follows the weight only for metric units.
     */
    private fun getProgressDescription(date: Date, weight: Double?, weightUnit: UnitType, volumesAsString: String?): String {
        val progressDescription = StringBuilder()
        progressDescription.append(dateFormatUtils.getProfileProgressDate(timestamp = date.time))
        progressDescription.append("\n")
        weight?.let {
            progressDescription.append(photoProgressUiMapper.getWeightValue(weight = it, unitType = weightUnit))
            // The period is appended after the formatted value, so it depends on what
            // getWeightValue returns for metric units.
            if (weightUnit == UnitType.METRIC) progressDescription.append(".")
        }
        volumesAsString?.let { progressDescription.append(" $it") }
        return progressDescription.toString()
    }

    /**
     * The when covers both units without an else, so every UnitType maps to a weight label.
     */
    private fun getWeightUnitRes(unitType: UnitType) = when (unitType) {
        UnitType.METRIC -> R.string.profile_weight_kg
        UnitType.IMPERIAL -> R.string.profile_weight_lbs
    }

    @DrawableRes
    private fun getPlaceHolder(gender: Gender, isBefore: Boolean): Int {
        val res = when (gender) {
            Gender.FEMALE -> femalePlaceHolder
            Gender.MALE -> malePlaceHolder
        }
        // Index 0 is the before image and index 1 the after image, matching the layout of the
        // placeholder arrays.
        return when (isBefore) {
            true -> res[0]
            false -> res[1]
        }
    }

    @StringRes
    private fun getAddRes(isBefore: Boolean, hasProgressBefore: Boolean, canAddPhoto: Boolean): Int? {
        // The before preview always has a pair. The after preview has one only when a before entry
        // exists, and otherwise gets null so no add text is shown.
        val res = when {
            isBefore -> addBeforeRes
            !isBefore && hasProgressBefore -> addAfterRes
            else -> null
        }
        // For example, with isBefore false, hasProgressBefore true and no after entry, this
        // returns addAfterRes[1], the after add prompt.
        return when (canAddPhoto) {
            true -> res?.let { it[1] }
            false -> res?.let { it[0] }
        }
    }

    @DrawableRes
    private fun getVolumePlaceHolderRes(gender: Gender): Int {
        return when (gender) {
            Gender.FEMALE -> R.drawable.measurement_female
            Gender.MALE -> R.drawable.measurement_male
        }
    }

    /**
     * Order is preserved, so rows appear in the same order as the input list. An empty list gives
     * no rows.
     */
    private fun getMeasurementUiModels(volumes: List<VolumeModel>): List<MeasurementUiModel> {
        return volumes.map { volume ->
            getMeasurementUiModel(volume)
        }
    }

    private fun getMeasurementUiModel(volume: VolumeModel): MeasurementUiModel {
        val volumeType = getMeasurementTitle(volume.type, volume.lengthUnit)
        // A missing measurement value is shown as "-".
        val volumeValue = volume.value?.let { numberFormatUtils.roundFormat(value = it) } ?: "-"
        val volumeDelta = getMeasurementValue(value = volume.delta)
        return MeasurementUiModel(title = volumeType, value = volumeValue, delta = volumeDelta)
    }

    /**
     * The unit label is resolved first and passed as the format argument of the measurement title
     * string.
     */
    private fun getMeasurementTitle(volumeType: VolumeType, lengthType: UnitType): String {
        val unitTitle = when (lengthType) {
            UnitType.METRIC -> R.string.profile_volume_cm
            UnitType.IMPERIAL -> R.string.profile_volume_in
        }.let { resourceWrapper.getString(it) }
        val volumeTitle = when (volumeType) {
            VolumeType.WAIST -> R.string.profile_volume_waist_title
            VolumeType.CHEST -> R.string.profile_volume_chest_title
            VolumeType.THIGHS -> R.string.profile_volume_thighs_title
        }
        return resourceWrapper.getString(volumeTitle, unitTitle)
    }

    /**
     * This applies the same sign-prefix rule as the weight delta: the magnitude is formatted after
     * "+" or "-", and zero or null gives "-".
     */
    private fun getMeasurementValue(value: Double?): String = when {
        value != null && value > 0 -> DELTA_PLUS.format(numberFormatUtils.roundFormat(value = value))
        value != null && value < 0 -> DELTA_MINUS.format(numberFormatUtils.roundFormat(value = value.absoluteValue))
        else -> EMPTY_VALUE
    }

    /**
     * These are String.format patterns whose placeholder receives an already rounded, unsigned
     * number, plus the "-" fallback used for missing or zero values.
     */
    companion object {
        private const val DELTA_PLUS = "+%s"
        private const val DELTA_MINUS = "-%s"
        private const val EMPTY_VALUE = "-"
    }
}
