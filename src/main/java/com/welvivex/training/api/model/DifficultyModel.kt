package com.welvivex.training.api.model

/**
 * Training difficulty, from easiest to hardest.
 */
enum class DifficultyModel {
    EASY,
    MEDIUM,
    HARD
}
