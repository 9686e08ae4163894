/*
 * Holds one training workout's state as immutable values: its start, end and pause times,
 * completion and result flags, blocks, exercise details, highlights and fitness results, plus an
 * optional extra model.
 */
package com.welvivex.training.api.model

data class TrainingDetailsModel(
    val workOutDayId: String,
    val title: String,
    val isFitnessTest: Boolean,
    val needShowTutorial: Boolean,
    val difficulty: DifficultyModel,
    val startTime: Long,
    val endTime: Long?,
    val pauseDuration: Long,
    val isFinished: Boolean,
    val resultSend: Boolean,
    val blocks: List<BlockDetailsModel>,
    val details: List<ExerciseDetailsModel>,
    val highlights: List<HighlightModel>,
    val exerciseCount: Int,
    val fitnessResults: List<FitnessResultModel>,
    val extraModel: ExtraTrainingModel?,
    val program: String
)
