/*
 * Turns a SchemeModel into DetailsInitialParams, copying most fields directly and mapping each
 * recommendation to a RecommendationParams in list order.
 */
package com.welvivex.fasting.api.router.mapper

import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.api.model.SchemeRecommendationModel
import com.welvivex.fasting.api.router.DetailsInitialParams
import com.welvivex.fasting.api.router.RecommendationParams
import javax.inject.Inject

class DetailsParamsMapper @Inject constructor() {

    /**
     * progressMultiplier is the fasting share of a day, computed as a Float so it isn't truncated
     * to 0: 960 minutes gives 960 / 1440 ≈ 0.667, and anything above 1440 minutes gives a value
     * above 1.
     */
    fun getDetailsInitialParams(scheme: SchemeModel): DetailsInitialParams = DetailsInitialParams(
        title = scheme.title,
        analyticsName = scheme.analyticsName,
        description = scheme.description,
        progressMultiplier = scheme.fastingMinutes.toFloat() / MINUTES_IN_DAY,
        color = scheme.color,
        fastingMinutes = scheme.fastingMinutes,
        recommendations = getRecommendationsParams(scheme.recommendations)
    )

    private fun getRecommendationsParams(recommendations: List<SchemeRecommendationModel>): List<RecommendationParams> {
        // An empty recommendation list maps to an empty list.
        return recommendations.map { recommendation -> getRecommendationParams(recommendation) }
    }

    private fun getRecommendationParams(recommendation: SchemeRecommendationModel): RecommendationParams =
        RecommendationParams(
            text = recommendation.text,
            emoji = recommendation.emoji
        )

    companion object {
        private const val HOURS_IN_DAYS = 24
        // Equals 60 * 24 = 1440.
        private const val MINUTES_IN_DAY = 60 * HOURS_IN_DAYS
    }
}
