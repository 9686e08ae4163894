/*
 * Tests the active training's state through the training use cases. setUp fetches the training's
 * data info, initializes the training with no loaded files and starts it. Each test then reads the
 * details back through observeTrainingDetails. One test checks the order of the steps and how each
 * exercise splits into internal steps; the other marks exercises done, jumps ahead and records a
 * pause.
 */
package com.welvivex.training

import com.welvivex.testing.TestGraph
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.HomeTrainingDetailsModel
import com.welvivex.training.api.model.RestStepModel
import com.welvivex.training.api.model.TitleStepModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The active training as the player moves through it; what is done is kept in the database.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingStepsTest {

    private lateinit var training: TrainingDependencies

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
        training = TrainingDependencies.get()
        // The data info is fetched before initializeTraining, which is given an empty file list.
        training.provideContentGetUseCase().getDataInfo(ID, false).blockingGet()
        training.provideProgramGetUseCase().initializeTraining(ID, emptyList(), "Wake up").blockingAwait()
        training.provideTrainingGetUseCase().startTraining(ID).blockingAwait()
    }

    private fun details(): HomeTrainingDetailsModel =
        training.provideTrainingGetUseCase().observeTrainingDetails().blockingFirst()

    @Test
    fun stepsComeBackWithTheirTutorialVoiceAndRests() {
        val steps = details().details
        // There are nine steps, with rests after march and after the first squat, and none between
        // the first plank and the second squat.
        assertEquals(listOf("march", "rest", "squat", "rest", "plank", "squat", "rest", "plank", "stretch"), steps.map { it.step.originalId })
        assertTrue(steps[1].step is RestStepModel)
        val squat = steps[2]
        assertNotNull(squat.tutorial)
        assertNotNull((squat.internalSteps.first() as TitleStepModel).voice)
        // A timed exercise gets a prepare step after its title, a counted one only the title.
        assertEquals(listOf(2, 0, 1), steps.take(3).map { it.internalSteps.size })
    }

    @Test
    fun aDoneExerciseMovesOnAndSelectingAnExerciseSetsWhatCameBeforeAsDone() {
        val change = training.provideTrainingChangeStateUseCase()
        val first = details().details.first().step as ExerciseStepModel
        change.startExercise(first)
        change.doneExercise(first).blockingAwait()
        // Once the first exercise is done, the first undone entry is index 1, the rest that
        // follows it.
        assertEquals(1, details().details.indexOfFirst { !it.isDone })

        change.selectExercise(details().details[5].step.id).blockingAwait()
        // Selecting index 5 marks indexes 0 to 4 done and leaves 5 to 8 open, including steps
        // before it that were never played.
        assertEquals(List(9) { it < 5 }, details().details.map { it.isDone })

        val pause = training.providePauseChangeStateUseCase()
        pause.startPause()
        // The 20 ms gap between start and end gives the recorded pause a length above zero.
        Thread.sleep(20)
        pause.endPause().blockingAwait()
        assertTrue(details().pauseDuration > 0)
    }

    private companion object {
        const val ID = "home-start-1"
    }
}
