/*
 * Requires every step model to expose a uniqueId string.
 */
package com.welvivex.training.ui.screen.exercise.model

interface StepUiModel {
    val uniqueId: String
}
