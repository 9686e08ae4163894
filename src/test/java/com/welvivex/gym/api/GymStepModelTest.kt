/*
 * Checks two rules of the gym step models without Android. Each step kind builds its uniqueId from
 * the set id, the exercise unique id and the order. A placeholder shows only when one of its texts
 * is not blank.
 */
package com.welvivex.gym.api

import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.PlaceholderModel
import com.welvivex.gym.api.model.PrepareStepModel
import com.welvivex.gym.api.model.RestStepModel
import com.welvivex.gym.api.model.StepModel
import com.welvivex.gym.api.model.TypeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GymStepModelTest {

    /**
     * Its id "p1" does not appear in any uniqueId below.
     */
    private val placeholder = PlaceholderModel("p1", null, null)

    @Test
    fun stepsOfOneSetAreKeyedBySetExerciseAndOrder() {
        val steps: List<StepModel> = listOf(
            ExerciseStepModel(
                setId = "s1", repeats = 10, duration = null, weight = null, tempWeight = "", hint = null,
                rest = 60, placeholder = placeholder, position = 0, order = 3, exerciseId = "x",
                exerciseRoundOrder = 0, exerciseType = TypeModel.REPEATS, measurementUnit = null,
                isDone = false, nextStep = null, exerciseUniqueId = "e2", superSetId = null
            ),
            PrepareStepModel(
                setId = "s1", duration = 4000, exerciseId = "x", order = 3, isDone = false,
                nextStep = null, exerciseUniqueId = "e2", superSetId = null
            ),
            RestStepModel(
                duration = 60_000, setId = "s1", exerciseId = "x", order = 3, isDone = false,
                nextStep = null, exerciseUniqueId = "e2", superSetId = null
            )
        )

        // "s1" + "e2" + 3 gives "s1e23". The exercise id, position and durations are left out, so
        // all three steps of one set share the id.
        assertEquals(listOf("s1e23", "s1e23", "s1e23"), steps.map { it.uniqueId })
    }

    @Test
    fun placeholderShowsOnlyWithVisibleText() {
        // A blank second text alone does not count as visible.
        assertFalse(PlaceholderModel("p1", null, " ").canShowPlaceholder())
        // Either text that is not blank is enough, even when the other is null or empty.
        assertTrue(PlaceholderModel("p1", "Grip", null).canShowPlaceholder())
        assertTrue(PlaceholderModel("p1", "", "Keep the back straight").canShowPlaceholder())
    }
}
