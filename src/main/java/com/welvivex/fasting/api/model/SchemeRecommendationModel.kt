/*
 * Pairs one scheme recommendation's text with an emoji.
 */
package com.welvivex.fasting.api.model

data class SchemeRecommendationModel(
    val text: String,
    val emoji: String
)
