/*
 * Turns body-volume domain models into display text and UI models for the profile screens, always
 * in the order chest, waist, thighs. A history entry becomes one row with a formatted date and a
 * single combined string of the three values. The current measurement becomes three separate
 * items, each with a localized title and a unit label picked from the unit system. A missing value
 * is shown as a dash in the combined string but stays null in the separate items.
 */
package com.welvivex.profile.ui.mapper

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.profile.api.model.ActualVolumeModel
import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.HistoryVolumeModel
import com.welvivex.profile.api.model.UnitType
import com.welvivex.profile.api.model.VolumeType
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.sizes.model.VolumeMeasurementUiModel
import com.welvivex.profileweight.ui.history.model.HistoryUiModel
import javax.inject.Inject

class VolumesUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val numberFormatUtils: NumberFormatUtils)
{

    /**
     * The divider flag is passed through unchanged, and the value text comes from
     * getLengthValueAsString.
     */
    fun getHistoryUiModel(volume: HistoryVolumeModel, needDivider: Boolean): HistoryUiModel {
        return HistoryUiModel(
            dateFormatUtils.getMeasurementDate(volume.date.time),
            getLengthValueAsString(volume.chest, volume.waist, volume.thighs),
            needDivider
        )
    }

    fun getGenderVolumeImage(gender: Gender): Int {
        return when (gender) {
            Gender.FEMALE -> R.drawable.measurement_female
            Gender.MALE -> R.drawable.measurement_male
        }
    }

    fun getVolumeMeasurementUiModels(
        measurements: ActualVolumeModel?,
        lengthUnit: UnitType
    ): List<VolumeMeasurementUiModel> {
        // Only the unit label depends on the unit system, and the numbers are formatted as given,
        // with no conversion.
        val volumeUnit = when (lengthUnit) {
            UnitType.METRIC -> R.string.volume_cm
            UnitType.IMPERIAL -> R.string.volume_in
        }

        // A null model or a null field gives a null value here, not the dash used in history rows,
        // and zero is still formatted.
        return listOf(
            VolumeMeasurementUiModel(resourceWrapper.getString(R.string.volume_chest_title),
                resourceWrapper.getString(volumeUnit), measurements?.chest?.let { numberFormatUtils.roundFormat(it) }, VolumeType.CHEST),
            VolumeMeasurementUiModel(resourceWrapper.getString(R.string.volume_waist_title),
                resourceWrapper.getString(volumeUnit), measurements?.waist?.let { numberFormatUtils.roundFormat(it) }, VolumeType.WAIST),
            VolumeMeasurementUiModel(resourceWrapper.getString(R.string.volume_thighs_title),
                resourceWrapper.getString(volumeUnit), measurements?.thighs?.let { numberFormatUtils.roundFormat(it) }, VolumeType.THIGHS)
        )
    }

    /**
     * For chest 92.0, waist null and thighs 0.0, the result is the rounded chest text followed by
     * " / - / -".
     */
    fun getLengthValueAsString(chest: Double?, waist: Double?, thighs: Double?): String {
        val chestValue = checkIfValueEmptyOrFormat(chest)
        val waistValue = checkIfValueEmptyOrFormat(waist)
        val thighsValue = checkIfValueEmptyOrFormat(thighs)
        return String.format(VOLUMES_FORMAT, chestValue, waistValue, thighsValue)
    }

    /**
     * Both null and exactly 0.0 count as no measurement and give the dash.
     */
    private fun checkIfValueEmptyOrFormat(value: Double?): String{
        return if (value != null && value != 0.0) {
            numberFormatUtils.roundFormat(value)
        } else EMPTY_VALUE
    }

    companion object{
        private const val VOLUMES_FORMAT = "%s / %s / %s"

        private const val EMPTY_VALUE = "-"
    }
}
