/*
 * Checks through Robolectric and the stub server that the training statistic counts users who have
 * started a training and not ended it. Two sign-ins each start one training, which adds two to the
 * count, and ending one of them takes one away.
 */
package com.welvivex.online

import com.welvivex.online.api.OnlineDependencies
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnlineTest {

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
    }

    @Test
    fun collectCountsTheUsersTrainingNow() {
        val online = OnlineDependencies.get().provideUseCase()
        TestGraph.signIn()
        // The count is read first and the checks are relative to it, so users counted by earlier
        // work cannot break the sums.
        val before = online.collectTrainingStatistic().blockingGet().usersCount
        online.startTraining("workout-1").blockingAwait()
        TestGraph.signIn()
        online.startTraining("workout-2").blockingAwait()
        assertEquals(before + 2, online.collectTrainingStatistic().blockingGet().usersCount)

        online.endTraining("workout-2").blockingAwait()
        assertEquals(before + 1, online.collectTrainingStatistic().blockingGet().usersCount)
    }
}
