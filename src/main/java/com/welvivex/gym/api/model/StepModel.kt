/*
 * Common contract for workout steps, linked one after another through the nullable nextStep.
 */
package com.welvivex.gym.api.model

interface StepModel {
    val isDone: Boolean
    val nextStep: StepModel?
    val superSetId: String?
    val exerciseUniqueId: String
    val uniqueId: String
}
