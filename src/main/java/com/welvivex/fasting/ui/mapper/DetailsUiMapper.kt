/*
 * Converts recommendation router parameters into UI models by copying each entry's text and emoji
 * and nothing else.
 */
package com.welvivex.fasting.ui.mapper

import com.welvivex.fasting.api.router.RecommendationParams
import com.welvivex.fasting.ui.model.RecommendationUiModel
import javax.inject.Inject

class DetailsUiMapper @Inject constructor() {

    /**
     * Keeps the input order and size, so an empty list maps to an empty list.
     */
    fun getRecommendationUiModels(recommendations: List<RecommendationParams>): List<RecommendationUiModel> =
        recommendations.map { getRecommendationUiModel(it) }

    private fun getRecommendationUiModel(recommendation: RecommendationParams) =
        RecommendationUiModel(
            text = recommendation.text,
            emoji = recommendation.emoji
        )
}
