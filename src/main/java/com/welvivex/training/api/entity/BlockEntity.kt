/*
 * Immutable data class pairing a block's id and title with its list of exercises.
 */
package com.welvivex.training.api.entity

data class BlockEntity(
    val id: String,
    val title: String,
    val exercises: List<ExerciseEntity>
)
