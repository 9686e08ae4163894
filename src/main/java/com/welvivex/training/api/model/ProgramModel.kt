package com.welvivex.training.api.model

/**
 * Program model used to create a training
 *
 * @param trainingTitle Training title
 * @param duration Training duration
 * @param equipment Training equipment
 * @param groups Exercise groups
 * @param programName Program name
 * @param isGym marker for gym
 * @param color Program color
 */
data class ProgramModel(
    val trainingTitle: String,
    val duration: Second,
    val equipment: List<ExerciseEquipment>,
    val excludedExercises: List<ExerciseTitle>,
    val groups: List<BlockTitle>,
    val blocks: List<BlockModel>,
    val programName: String,
    val isGym: Boolean,
    val color: String
)
