/*
 * Immutable snapshot of one training session that groups its timing, status flags, difficulty,
 * blocks, exercise details, highlights and fitness results.
 */
package com.welvivex.training.api.model

/**
 * Only endTime and extraModel may be null, so every other field must be supplied on construction.
 */
data class HomeTrainingDetailsModel(
    val workOutDayId: String,
    val title: String,
    val isFitnessTest: Boolean,
    val needShowTutorial: Boolean,
    val difficulty: DifficultyModel,
    val startTime: Timestamp,
    val endTime: Timestamp?,
    val pauseDuration: Millisecond,
    val isFinished: Boolean,
    val resultSend: Boolean,
    val blocks: List<BlockDetailsModel>,
    val details: List<ExerciseDetailsModel>,
    val highlights: List<HighlightModel>,
    val exerciseCount: Count,
    val fitnessResults: List<FitnessResultModel>,
    val extraModel: ExtraTrainingModel?,
    val program: String,
)
