/*
 * Tests the gym training use cases against the stub server: starting, completing sets, rests and
 * preparations, typed weights, unit changes, finishing and cancelling. Each test starts from a
 * signed-in user whose program ID was loaded in setUp. Each then drives
 * GymTrainingChangeStateUseCase and reads back both the observed training details and GymFeature's
 * stored state for that user. current() is the first step not yet done, so completing a step moves
 * it on.
 */
package com.welvivex.gym

import com.welvivex.base.common.network.exception.ConflictException
import com.welvivex.gym.api.GymDependencies
import com.welvivex.gym.api.GymTrainingChangeStateUseCase
import com.welvivex.gym.api.GymTrainingGetUseCase
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.PrepareStepModel
import com.welvivex.gym.api.model.RestStepModel
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.stubserver.GymFeature
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GymTrainingTest {

    private lateinit var user: UserState
    private lateinit var get: GymTrainingGetUseCase
    private lateinit var change: GymTrainingChangeStateUseCase

    /**
     * This takes only the first emission, a snapshot of the details at the time of the call.
     */
    private fun latest() = get.observeTrainingDetails().blockingFirst()
    /**
     * This throws NoSuchElementException once every step is done.
     */
    private fun current() = latest().steps.first { !it.isDone }
    /**
     * materialize turns the Completable's outcome into a Notification, so a failure comes back as
     * its error instead of being thrown. On success the result is null.
     */
    private fun error(action: () -> Completable) = action().materialize<Unit>().blockingGet().error

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        get = GymDependencies.get().provideGymTrainingGetUseCase()
        change = GymDependencies.get().provideGymTrainingChangeStateUseCase()
        // The program is loaded first, and the tests below read and change it without fetching it
        // first.
        get.getTrainingProgram(ID).blockingGet()
    }

    @Test
    fun aStartedTrainingIsDoneSetBySetAndFinishingStoresItsResult() {
        assertFalse(latest().inProgress)
        change.startTraining(ID).blockingAwait()
        assertTrue(get.getTrainingState(ID).blockingGet())

        val first = current() as ExerciseStepModel
        assertEquals("Chest press", latest().exercises.single { it.uniqueId == first.exerciseUniqueId }.title)
        // The typed text is checked only when the step completes, as the test with "twenty" shows.
        change.modifyWeight("22.5", first)
        // current() is read again, so the step passed in is the latest one emitted.
        change.completeStep(current() as ExerciseStepModel).blockingAwait()
        // The set's rest is the current step while it runs.
        val rest = first.nextStep as RestStepModel
        change.startRest(rest)
        // While the rest runs, it is the first step not done.
        assertEquals(rest.uniqueId, current().uniqueId)
        change.stopRest(rest)
        // After the rest, the current step is the set at position 2.
        assertEquals(2, (current() as ExerciseStepModel).position)

        change.finishTraining(ID, false).blockingAwait()

        assertTrue(latest().isFinished && !latest().inProgress)
        assertNotNull(latest().endDate)
        val stored = GymFeature.state(user)
        // Only the one completed set is stored, and the typed "22.5" is kept as the number 22.5.
        assertEquals(setOf(first.setId), stored.progress.getValue(ID).doneSets)
        assertEquals(22.5, stored.weights.getValue(first.setId), 0.0)
    }

    @Test
    fun aTimedSetBeginsWhenItsPreparationEnds() {
        change.startTraining(ID).blockingAwait()
        val prepare = latest().steps.filterIsInstance<PrepareStepModel>().first()
        // A timed set has no start time until its preparation ends.
        assertNull((prepare.nextStep as ExerciseStepModel).startTime)

        change.startPrepare(prepare)
        change.stopPrepare(prepare)

        val steps = latest().steps
        assertTrue(steps.filterIsInstance<PrepareStepModel>().first().isDone)
        assertNotNull(steps.filterIsInstance<ExerciseStepModel>().single { it.setId == prepare.setId }.startTime)
    }

    @Test
    fun aTypedWeightMustBeANumberAndAChosenUnitIsKept() {
        change.startTraining(ID).blockingAwait()
        val first = current() as ExerciseStepModel
        change.modifyWeight("twenty", first)

        // The failed completion stores nothing on the server.
        assertTrue(error { change.completeStep(first) } is IllegalArgumentException)
        assertTrue(GymFeature.state(user).progress.getValue(ID).doneSets.isEmpty())

        change.modifyWeightUnit(first.copy(measurementUnit = MeasurementUnit.IMPERIAL)).blockingAwait()
        // getTrainingProgram is called again, so the chosen unit is shown to survive a reload.
        val reloaded = get.getTrainingProgram(ID).blockingGet().steps.first { it.uniqueId == first.uniqueId }
        assertEquals(MeasurementUnit.IMPERIAL, (reloaded as ExerciseStepModel).measurementUnit)
    }

    @Test
    fun aCancelledTrainingIsAsIfNeverStarted() {
        // Cancelling a training that was never started fails with ConflictException.
        assertTrue(error { change.finishTraining(ID, true) } is ConflictException)
        change.startTraining(ID).blockingAwait()
        change.completeStep(current() as ExerciseStepModel).blockingAwait()

        change.finishTraining(ID, true).blockingAwait()

        assertFalse(get.getTrainingState(ID).blockingGet())
        // Cancelling clears the done flags and the start date, and removes the server's progress
        // entry.
        assertTrue(latest().steps.none { it.isDone } && latest().startDate == null)
        assertNull(GymFeature.state(user).progress[ID])
    }

    private companion object {
        const val ID = "gym-start-1"
    }
}
