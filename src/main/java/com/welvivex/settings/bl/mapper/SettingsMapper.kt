/*
 * Converts profile settings between the network shapes and ProfileSettingsModel in both
 * directions, and wraps a chosen unit for sending. Reading replaces a missing goal weight with an
 * empty list and maps UnitType onto MeasurementUnit. Writing turns the birth date into text
 * through DateFormatUtils and leaves the unit out of the request.
 */
package com.welvivex.settings.bl.mapper

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProfileSettingsModel
import com.welvivex.settings.bl.model.MeasurementUnitsWrapper
import com.welvivex.settings.bl.model.ProfileSettingsRequest
import com.welvivex.settings.bl.model.ProfileSettingsResponse
import com.welvivex.settings.bl.model.UnitType
import javax.inject.Inject

class SettingsMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils
) {

    fun getProfileSettingsModel(response: ProfileSettingsResponse): ProfileSettingsModel =
        ProfileSettingsModel(
            name = response.name,
            dateOfBirth = response.dateOfBirth,
            sex = response.sex,
            goal = response.goal,
            weight = response.weight,
            goalWeight = response.goalWeight ?: emptyList(),
            height = response.height,
            unit = when (response.unitType) {
                UnitType.IMPERIAL -> MeasurementUnit.IMPERIAL
                UnitType.METRIC -> MeasurementUnit.METRIC
            }
        )

    /**
     * The request carries no unit, so a unit change has to be sent separately through
     * getMeasurementUnitsWrapper.
     */
    fun getProfileSettingsNetworkModel(settingsModel: ProfileSettingsModel): ProfileSettingsRequest =
        ProfileSettingsRequest(
            name = settingsModel.name,
            dateOfBirth = dateFormatUtils.getAnswerDateToSend(settingsModel.dateOfBirth.time),
            sex = settingsModel.sex,
            goal = settingsModel.goal,
            weight = settingsModel.weight,
            goalWeight = settingsModel.goalWeight,
            height = settingsModel.height,
        )

    fun getMeasurementUnitsWrapper(unit: MeasurementUnit): MeasurementUnitsWrapper =
        MeasurementUnitsWrapper(
            units = when (unit) {
                MeasurementUnit.IMPERIAL -> UnitType.IMPERIAL
                MeasurementUnit.METRIC -> UnitType.METRIC
            }
        )
}
