/*
 * Immutable exercise record tied to a block, where content is required and tutorial, cycle,
 * repeats, voice and selector may be null.
 */
package com.welvivex.training.api.entity

data class ExerciseEntity(
    val id: String,
    val originalId: String,
    val blockId: String,
    val type: String,
    val content: ContentEntity,
    val tutorial: ContentEntity?,
    val cycle: CycleEntity?,
    val repeats: RepeatsEntity?,
    val voice: DataEntity?,
    val selector: SelectorEntity?,
    val isDone: Boolean,
)
