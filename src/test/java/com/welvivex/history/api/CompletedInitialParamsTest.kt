/*
 * Checks that HistoryActivityInitialParams carrying completed-training params survives a Parcel
 * write and read unchanged, as judged by equals. It runs under Robolectric so that a working
 * android.os.Parcel is available.
 */
package com.welvivex.history.api

import android.os.Parcel
import com.welvivex.history.api.model.HistoryTrainingType
import com.welvivex.history.api.model.TrainingHighlightModel
import com.welvivex.history.api.model.TrainingHighlightType
import com.welvivex.history.api.router.CompletedInitialParams
import com.welvivex.history.api.router.HistoryActivityInitialParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompletedInitialParamsTest {

    @Test
    fun completedTrainingWithHighlightsSurvivesAParcel() {
        // historyInitialParams and complexity are null, so the round trip also covers nullable
        // fields. The two highlights differ in type and training type, and the second one leaves
        // out the trailing number argument.
        val params = HistoryActivityInitialParams(
            historyInitialParams = null,
            completedParams = CompletedInitialParams(
                workOutDayId = "w1",
                isGym = true,
                highlights = listOf(
                    TrainingHighlightModel("Difficulty", "Hard", TrainingHighlightType.DIFFICULTY, HistoryTrainingType.HOME, 3),
                    TrainingHighlightModel("Weight", "120 kg", TrainingHighlightType.WEIGHT, HistoryTrainingType.GYM),
                ),
                title = "Legs",
                completedDate = "17 Dec",
                complexity = null,
                userName = "Ann",
                source = "history",
            ),
        )

        val parcel = Parcel.obtain()
        params.writeToParcel(parcel, 0)
        // Rewinds to the start before reading. Without this, createFromParcel would begin reading
        // at the end of the written data.
        parcel.setDataPosition(0)
        val restored = HistoryActivityInitialParams.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(params, restored)
    }
}
