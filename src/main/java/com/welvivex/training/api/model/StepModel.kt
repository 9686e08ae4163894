package com.welvivex.training.api.model

/**
 * The main step of an exercise: an exercise step or a rest.
 */
interface StepModel {
    val id: String
    val isDone: Boolean
    val originalId: String
    val title: String
    val inProgress: Boolean
}
