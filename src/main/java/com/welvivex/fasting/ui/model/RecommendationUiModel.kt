/*
 * Holds a recommendation's display text and its emoji, both non-null.
 */
package com.welvivex.fasting.ui.model

data class RecommendationUiModel(
    val text: String,
    val emoji: String,
)
