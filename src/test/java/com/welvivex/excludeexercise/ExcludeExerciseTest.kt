/*
 * Checks exercise, medical and equipment exclusions through the use cases against the stub server.
 * setUp signs in and keeps ExcludeExerciseDependencies. Each change is saved with blockingAwait
 * and read back, either from the exclusion lists or from a training's program model.
 */
package com.welvivex.excludeexercise

import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeexercise.api.model.ExcludeExerciseSaveModel
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.testing.TestGraph
import com.welvivex.training.api.TrainingDependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExcludeExerciseTest {

    private lateinit var exclude: ExcludeExerciseDependencies

    @Before
    fun setUp() {
        TestGraph.init()
        TestGraph.signIn()
        exclude = ExcludeExerciseDependencies.get()
    }

    @Test
    fun anExcludedExerciseIsSentAndReadBack() {
        val before = exclude.provideExcludeByExerciseGetUseCase().getExcludeByExercise().blockingGet()
        // Exercises come in groups, so they are flattened before looking up the squat by title.
        val squat = before.flatMap { it.exercises }.first { it.title == "Squat" }
        // A new user starts with no exercise selected.
        assertTrue(before.flatMap { it.exercises }.none { it.selected })

        exclude.provideExcludeByExerciseSetUseCase()
            .updateExcludeExercises(listOf(ExcludeExerciseSaveModel(squat.id, selected = true)))
            .blockingAwait()

        val after = exclude.provideExcludeByExerciseGetUseCase().getExcludeByExercise().blockingGet()
        assertEquals(listOf("Squat"), after.flatMap { it.exercises }.filter { it.selected }.map { it.title })
    }

    @Test
    fun theTrainingsRowsShowTheExcludedExercisesAndLeaveOutTheLackingEquipment() {
        val program = TrainingDependencies.get().provideProgramGetUseCase()
        // Both reads of the training pass cache = false, and the first one shows the mat as the
        // only equipment.
        assertEquals(listOf("Mat"), program.getProgramModel("home-start-2", cache = false).blockingGet().equipment)
        val squat = exclude.provideExcludeByExerciseGetUseCase().getExcludeByExercise().blockingGet()
            .flatMap { it.exercises }.first { it.title == "Squat" }
        exclude.provideExcludeByExerciseSetUseCase().updateExcludeExercises(listOf(ExcludeExerciseSaveModel(squat.id, selected = true))).blockingAwait()
        val inventory = ExcludeInventoryDependencies.get()
        val items = inventory.provideExcludeInventoryGetUseCase().getInventory().blockingGet()
        // Every item stays checked except Mat, which marks the mat as the equipment the user
        // lacks.
        inventory.provideExcludeInventorySetUseCase().updateInventory(items.map { it.copy(checked = it.name != "Mat") }).blockingAwait()

        val training = program.getProgramModel("home-start-2", cache = false).blockingGet()
        assertEquals(listOf("Squat"), training.excludedExercises)
        // With the mat unchecked, the training lists no equipment.
        assertEquals(emptyList<String>(), training.equipment)
    }

    @Test
    fun aMedicalConstraintListsTheExercisesItRulesOutAndIsSavedForTheUser() {
        val knees = exclude.provideExcludeByMedicalIndicationGetUseCase().getExcludeByMedicalIndication()
            .blockingGet().first { it.group == "Knee problems" }
        // The knee group rules out three exercises, listed in this order.
        assertEquals(listOf("Lunge", "Jump squat", "Burpee"), knees.exercises)

        exclude.provideExcludeByMedicalIndicationSetUseCase()
            .updateExcludeMedical(listOf(ExcludeExerciseSaveModel(knees.id, selected = true)))
            .blockingAwait()

        val active = exclude.provideExcludeByMedicalIndicationGetUseCase().getExcludeByMedicalIndication()
            .blockingGet().filter { it.selected }
        // After saving, only the knee group reads back as selected.
        assertEquals(listOf(knees.id), active.map { it.id })
    }
}
