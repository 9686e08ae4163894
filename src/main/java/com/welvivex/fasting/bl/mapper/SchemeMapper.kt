/*
 * Maps fasting schemes between three shapes: API responses, domain SchemeModel and the stored
 * RhythmScheme. Responses become models with minutes and a parsed color int. A model chosen by the
 * user is stored as a RhythmScheme and later read back into a model. Recommendations exist only on
 * models built from responses.
 */
package com.welvivex.fasting.bl.mapper

import android.graphics.Color
import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.api.model.SchemeRecommendationModel
import com.welvivex.fasting.bl.db.model.RhythmScheme
import com.welvivex.fasting.bl.model.SchemeRecommendation
import com.welvivex.fasting.bl.model.SchemeResponse
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SchemeMapper @Inject constructor() {
    fun getSchemeModels(response: List<SchemeResponse>): List<SchemeModel> {
        return response.map {
            getSchemeModel(it)
        }
    }

    /**
     * Every stored scheme gets the same fixed id. The arguments are positional, so their order
     * must match the RhythmScheme constructor.
     */
    fun getRhythmScheme(scheme: SchemeModel): RhythmScheme {
        return RhythmScheme(
            "active_rhythm_id",
            scheme.isCustom,
            scheme.title,
            scheme.description,
            scheme.analyticsName,
            scheme.fastingMinutes,
            scheme.color
        )
    }

    /**
     * Hours become minutes, so 16 becomes 960. Color.parseColor throws IllegalArgumentException on
     * an unknown color string. isCustom is not set here, so SchemeModel's default applies.
     */
    private fun getSchemeModel(scheme: SchemeResponse): SchemeModel {
        return SchemeModel(
            title = scheme.title,
            analyticsName = scheme.analyticsName,
            description = scheme.description,
            fastingMinutes = TimeUnit.HOURS.toMinutes(scheme.hours.toLong()),
            color = Color.parseColor(scheme.color),
            recommendations = getRecommendations(scheme.recommendations)
        )
    }

    /**
     * Recommendations are not stored, so a scheme read back from storage always has an empty list,
     * even if it had recommendations before.
     */
    fun getSchemeModel(rhythmScheme: RhythmScheme): SchemeModel {
        return SchemeModel(
            title = rhythmScheme.title,
            analyticsName = rhythmScheme.analyticsName,
            description = rhythmScheme.description,
            fastingMinutes = rhythmScheme.fastingMinutes,
            color = rhythmScheme.color,
            recommendations = emptyList(),
            isCustom = rhythmScheme.isCustom
        )
    }

    private fun getRecommendations(recommendations: List<SchemeRecommendation>): List<SchemeRecommendationModel> {
        return recommendations.map {
            getRecommendation(it)
        }
    }

    private fun getRecommendation(recommendation: SchemeRecommendation): SchemeRecommendationModel {
        return SchemeRecommendationModel(
            text = recommendation.text,
            emoji = recommendation.emoji
        )
    }
}
