/*
 * Shared contract for step models, which PrepareStepModel implements.
 */
package com.welvivex.training.api.model

interface InternalStepModel {

    val id: String
    val inProgress: Boolean
    val isDone: Boolean
}
