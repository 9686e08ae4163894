package com.welvivex.history.api.model

/**
 * Kind of a training highlight; DIFFICULTY highlights are drawn as a difficulty scale.
 */
enum class TrainingHighlightType {
    DIFFICULTY,
    WEIGHT
}
