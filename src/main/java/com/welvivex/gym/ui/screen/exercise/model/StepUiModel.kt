/*
 * Gives every step item a distinguishing key and a running flag.
 */
package com.welvivex.gym.ui.screen.exercise.model

interface StepUiModel {
    val uniqueId: String
    val inProgress: Boolean
}
