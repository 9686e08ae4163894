/*
 * Builds the program screen's model from a training's details. Header fields such as title,
 * duration, equipment and color are copied unchanged. Blocks, rounds and exercises are each sorted
 * and mapped level by level. A round counts as a cycle whenever its cycle object is present, and
 * each exercise becomes a title, a one-line description and its preview image.
 */
package com.welvivex.training.bl.mapper

import com.welvivex.training.api.model.BlockModel
import com.welvivex.training.api.model.ExerciseInfoModel
import com.welvivex.training.api.model.ProgramModel
import com.welvivex.training.api.model.RoundModel
import com.welvivex.training.bl.model.Exercise
import com.welvivex.training.bl.model.TrainingDetailsResponse
import javax.inject.Inject

/**
 * sortedBy is stable, so entries with equal order keep the response's order. In a description, a
 * duration wins over counts, and count wins over repeats. A duration of 90 500 ms gives "1:30",
 * because the leftover half second is dropped.
 */
class ProgramMapper @Inject constructor() {

    /**
     * Blocks, rounds and exercises come in their order fields' order.
     */
    fun getProgramModel(response: TrainingDetailsResponse): ProgramModel = ProgramModel(
        trainingTitle = response.title,
        duration = response.duration,
        equipment = response.equipment,
        excludedExercises = response.excludedExercises,
        groups = response.groups,
        blocks = response.blocks.sortedBy { it.order }.map { block ->
            BlockModel(
                blockTitle = block.title,
                rounds = block.rounds.sortedBy { it.order }.map { round ->
                    RoundModel(
                        cycleTitle = round.title,
                        isCycle = round.cycle != null,
                        exerciseInfo = round.exercises.sortedBy { it.order }.map { getExerciseInfoModel(it) }
                    )
                }
            )
        },
        programName = response.programName,
        isGym = response.isGym,
        color = response.color
    )

    /**
     * A timed exercise is described by its duration as m:ss, for example 45 s gives "0:45"; one
     * counted in repeats as "x12".
     */
    private fun getExerciseInfoModel(exercise: Exercise): ExerciseInfoModel = ExerciseInfoModel(
        exerciseTitle = exercise.title,
        exerciseDescription = exercise.duration?.let { "%d:%02d".format(it / 60_000, it / 1_000 % 60) }
            ?: "x${exercise.count ?: exercise.repeats}",
        imageUrl = exercise.content.previewImageUrl
    )
}
