/*
 * Checks when an exercise's details count as done. The step's own done flag decides it and a
 * tutorial does not change it, but a selector that is still pending keeps the exercise open.
 */
package com.welvivex.training.api

import android.net.Uri
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.ExerciseDetailsModel
import com.welvivex.training.api.model.RestStepModel
import com.welvivex.training.api.model.SelectorModel
import com.welvivex.training.api.model.TutorialModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseDetailsModelTest {

    /**
     * One video model is shared by every step and tutorial here; its values play no part in the
     * checks.
     */
    private val video = DataModel("rest.mp4", "https://cdn.example/rest.mp4", Uri.parse("file:///rest.mp4"))

    private fun rest(isDone: Boolean) =
        RestStepModel("r1", isDone, "r1", "Rest", "b1", video, null, 30_000L)

    private fun selector(isDone: Boolean) =
        SelectorModel("s1", "e1", "e1", isDone, "Push-ups", video, 0, 50, 25, false)

    @Test
    fun exerciseIsDoneOnceItsStepAndSelectorAreDoneWhateverTheTutorial() {
        val tutorial = TutorialModel("t1", false, video = video, title = "How to", voices = emptyList())

        // A step that is not done leaves the exercise open when nothing else is attached.
        assertFalse(ExerciseDetailsModel(rest(false), null, null, emptyList(), null).isDone)
        assertTrue(ExerciseDetailsModel(rest(true), tutorial, null, emptyList(), null).isDone)
        // A pending selector keeps the exercise open after its step.
        assertFalse(ExerciseDetailsModel(rest(true), null, selector(false), emptyList(), null).isDone)
        assertTrue(ExerciseDetailsModel(rest(true), null, selector(true), emptyList(), null).isDone)
    }
}
