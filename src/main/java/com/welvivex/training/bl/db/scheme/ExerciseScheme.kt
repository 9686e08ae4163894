package com.welvivex.training.bl.db.scheme

/**
 * Equality compares id and originalId separately, along with blockId, type and isDone.
 */
data class ExerciseScheme(

    val id: String,
    val originalId: String,
    val blockId: String,
    val type: String,
    val isDone: Boolean

)
