/*
 * Checks that finishing a home training adds it to the history. The history starts empty. The
 * training is then loaded, initialised, started and finished through the training use cases. After
 * that, the history lists it with its duration and score, and the observed history matches the
 * fetched one.
 */
package com.welvivex.history

import com.welvivex.history.api.HistoryDependencies
import com.welvivex.testing.TestGraph
import com.welvivex.training.api.TrainingDependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
    }

    @Test
    fun aFinishedTrainingIsListedInTheHistory() {
        val history = HistoryDependencies.get().provideHistoryGetUseCase()
        assertTrue(history.getHistoryDetails().blockingGet().historyIsEmpty)

        val training = TrainingDependencies.get()
        // Content is fetched before the training is initialised with an empty list and a title.
        training.provideContentGetUseCase().getDataInfo(ID, false).blockingGet()
        training.provideProgramGetUseCase().initializeTraining(ID, emptyList(), "Wake up").blockingAwait()
        training.provideTrainingGetUseCase().startTraining(ID).blockingAwait()
        val finish = training.provideFinishTrainingUseCase()
        finish.finishTraining().blockingAwait()
        // A duration of 600,000 ms is read back below as 600, and 4 is read back as the score.
        finish.finish(ID, 4, 5, 600_000).blockingAwait()

        val details = history.getHistoryDetails().blockingGet()
        assertFalse(details.historyIsEmpty)
        assertEquals(listOf(ID), details.trainingDetails.map { it.workOutDayId })
        assertEquals(600L, details.trainingDetails.single().duration)
        assertEquals(4, details.trainingDetails.single().score)
        // The stream's first value equals the one-shot result.
        assertEquals(details, history.observeHistoryDetails().blockingFirst())
    }

    private companion object {
        const val ID = "home-start-1"
    }
}
