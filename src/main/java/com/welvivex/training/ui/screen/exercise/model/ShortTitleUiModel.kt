package com.welvivex.training.ui.screen.exercise.model

/**
 * A block's title in the workout's exercise list.
 */
data class ShortTitleUiModel(
    val title: String
) : ShortStep
