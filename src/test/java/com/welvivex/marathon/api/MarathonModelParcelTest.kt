/*
 * Round-trips MarathonModel through an Android Parcel and checks equality twice: once with every
 * field filled, and once with an empty partner list and a null participant and running. roundTrip
 * writes the model, rewinds to position 0, reads it back through CREATOR and then recycles the
 * parcel.
 */
package com.welvivex.marathon.api

import android.os.Parcel
import com.welvivex.marathon.api.models.MarathonModel
import com.welvivex.marathon.api.models.MarathonRunning
import com.welvivex.marathon.api.models.PartnerModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MarathonModelParcelTest {

    private fun roundTrip(model: MarathonModel): MarathonModel {
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The model is fully built before recycle returns the parcel to the pool.
        return MarathonModel.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun marathonWithPartnersAndRunSurvivesAParcel() {
        // Dates, nullable strings, a float goal and a nested run cover the kinds of fields the
        // parcel has to carry.
        val model = MarathonModel(
            id = "m1",
            title = "Spring run",
            subtitle = "21 days",
            backgroundImage = null,
            partners = listOf(PartnerModel("https://cdn.example/a.png"), PartnerModel("https://cdn.example/b.png")),
            participant = 42,
            startDate = Date(1_000L),
            liveStartDate = Date(2_000L),
            liveFinishDate = Date(3_000L),
            buttonColor = "#FF0000",
            textColor = null,
            runningEnabled = true,
            runningGoal = 5000f,
            running = MarathonRunning(startTime = 1_500L, distance = 1200f, stepsCount = 1600),
            isFull = false,
            fullImage = null
        )

        assertEquals(model, roundTrip(model))
        // Without a run or a participant count both come back as null.
        val idle = model.copy(partners = emptyList(), participant = null, running = null)
        assertEquals(idle, roundTrip(idle))
    }
}
