/*
 * Turns the program summary from the server into the model that the rest of the app uses. Most
 * fields are copied unchanged. Weight and goal weight go through getUnitModel, and each height
 * part becomes a HeightModel with the same value and unit text. The response's gender, program
 * type and unit enums are switched one constant at a time to the settings module's enums.
 */
package com.welvivex.programgeneration.bl.mapper

import com.welvivex.programgeneration.api.models.HeightModel
import com.welvivex.programgeneration.api.models.ProgramGenerationSummaryModel
import com.welvivex.programgeneration.api.models.UnitModel
import com.welvivex.programgeneration.bl.model.MeasurementUnitResponse
import com.welvivex.programgeneration.bl.model.ProgramGenerationSummaryResponse
import com.welvivex.programgeneration.bl.model.ProgramTypeResponse
import com.welvivex.programgeneration.bl.model.TrainingGenderResponse
import com.welvivex.programgeneration.bl.model.UnitModelResponse
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProgramType
import com.welvivex.settings.api.model.TrainingGender
import javax.inject.Inject

class ProgramGenerationMapper @Inject constructor() {

    fun getProgramSummary(response: ProgramGenerationSummaryResponse) = with(response) {
        ProgramGenerationSummaryModel(
            startMessage = startMessage,
            name = name,
            age = age,
            weight = getUnitModel(weight),
            goalWeight = getUnitModel(goalWeight),
            aproxWeek = aproxWeek,
            height = height.map { HeightModel(it.value, it.unit) },
            achievementGuidelines = achievementGuidelines,
            sex = when (sex) {
                // The when lists every constant and has no else branch, so a new constant in the
                // response enum stops compilation until it is mapped here.
                TrainingGenderResponse.MALE -> TrainingGender.MALE
                TrainingGenderResponse.FEMALE -> TrainingGender.FEMALE
            },
            rationName = rationName,
            kcal = kcal,
            programType = when (programType) {
                ProgramTypeResponse.HOME -> ProgramType.HOME
                ProgramTypeResponse.GYM -> ProgramType.GYM
            }
        )
    }

    /**
     * Serves both weight and goal weight: the number is kept as it is and only the unit system
     * changes type, so a METRIC response stays METRIC.
     */
    private fun getUnitModel(response: UnitModelResponse) = UnitModel(
        value = response.value,
        unitType = when (response.unitType) {
            MeasurementUnitResponse.IMPERIAL -> MeasurementUnit.IMPERIAL
            MeasurementUnitResponse.METRIC -> MeasurementUnit.METRIC
        }
    )
}
