/*
 * A Robolectric test writes a `ProgramGenerationSummaryModel` to a `Parcel` and reads it back. The
 * model holds two null fields, a list of heights in different units and metric weights. The test
 * expects the restored object to equal the original.
 */
package com.welvivex.programgeneration.api

import android.os.Parcel
import com.welvivex.programgeneration.api.models.HeightModel
import com.welvivex.programgeneration.api.models.ProgramGenerationSummaryModel
import com.welvivex.programgeneration.api.models.UnitModel
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.ProgramType
import com.welvivex.settings.api.model.TrainingGender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramGenerationSummaryModelTest {

    @Test
    fun summaryWithHeightsAndNoWeekEstimateSurvivesAParcel() {
        // `aproxWeek` and `achievementGuidelines` are null, so the round trip must keep nulls as
        // nulls.
        val summary = ProgramGenerationSummaryModel(
            startMessage = "Your program is ready",
            name = "Ann",
            age = 31,
            weight = UnitModel(72.5, MeasurementUnit.METRIC),
            goalWeight = UnitModel(65.0, MeasurementUnit.METRIC),
            aproxWeek = null,
            height = listOf(HeightModel(170, "cm"), HeightModel(5, "ft")),
            achievementGuidelines = null,
            sex = TrainingGender.FEMALE,
            rationName = "Balanced",
            kcal = "1800",
            programType = ProgramType.HOME
        )

        val parcel = Parcel.obtain()
        summary.writeToParcel(parcel, 0)
        // The read position must be rewound to the start, because writing left it at the end of
        // the data.
        parcel.setDataPosition(0)
        val restored = ProgramGenerationSummaryModel.createFromParcel(parcel)
        parcel.recycle()

        // The comparison uses `equals`, so every field, including the nulls and the height list,
        // must come back equal.
        assertEquals(summary, restored)
    }
}
