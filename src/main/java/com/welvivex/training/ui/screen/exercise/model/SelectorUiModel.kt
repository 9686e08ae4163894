/*
 * Describes a value-selection step with lower and upper bounds and a starting value.
 */
package com.welvivex.training.ui.screen.exercise.model

data class SelectorUiModel(
    override val uniqueId: String,
    val id: String,
    val title: String,
    val minValue: Int,
    val maxValue: Int,
    val initialValue: Int,
    val isDone: Boolean
) : StepUiModel
