package com.welvivex.excludeexercise

import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeexercise.api.model.ExcludeExerciseSaveModel
import com.welvivex.testing.TestGraph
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
        val squat = before.flatMap { it.exercises }.first { it.title == "Squat" }
        assertTrue(before.flatMap { it.exercises }.none { it.selected })

        exclude.provideExcludeByExerciseSetUseCase()
            .updateExcludeExercises(listOf(ExcludeExerciseSaveModel(squat.id, selected = true)))
            .blockingAwait()

        val after = exclude.provideExcludeByExerciseGetUseCase().getExcludeByExercise().blockingGet()
        assertEquals(listOf("Squat"), after.flatMap { it.exercises }.filter { it.selected }.map { it.title })
    }

    @Test
    fun aMedicalConstraintListsTheExercisesItRulesOutAndIsSavedForTheUser() {
        val knees = exclude.provideExcludeByMedicalIndicationGetUseCase().getExcludeByMedicalIndication()
            .blockingGet().first { it.group == "Knee problems" }
        assertEquals(listOf("Lunge", "Jump squat", "Burpee"), knees.exercises)

        exclude.provideExcludeByMedicalIndicationSetUseCase()
            .updateExcludeMedical(listOf(ExcludeExerciseSaveModel(knees.id, selected = true)))
            .blockingAwait()

        val active = exclude.provideExcludeByMedicalIndicationGetUseCase().getExcludeByMedicalIndication()
            .blockingGet().filter { it.selected }
        assertEquals(listOf(knees.id), active.map { it.id })
    }
}
