/*
 * Checks that DetailsParamsMapper turns a SchemeModel into details params: the progress multiplier
 * is the fasting minutes over the 1440 minutes in a day, the minutes come through as a Long, and
 * the recommendations keep their order with text and emoji carried separately.
 */
package com.welvivex.fasting.api.router.mapper

import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.api.model.SchemeRecommendationModel
import org.junit.Assert.assertEquals
import org.junit.Test

class DetailsParamsMapperTest {

    @Test
    fun `progress multiplier is the share of a day spent fasting`() {
        val scheme = SchemeModel(
            title = "16:8",
            analyticsName = "16_8",
            description = "Eat within eight hours",
            fastingMinutes = 960,
            color = 0xFF00AA00.toInt(),
            recommendations = listOf(
                SchemeRecommendationModel("Drink water", "💧"),
                SchemeRecommendationModel("Sleep well", "😴")
            )
        )

        val params = DetailsParamsMapper().getDetailsInitialParams(scheme)

        // For 960 minutes, 960 / 1440 is about 0.6667; the 0.0001 tolerance covers float rounding.
        assertEquals(960f / 1440f, params.progressMultiplier, 0.0001f)
        assertEquals(960L, params.fastingMinutes)
        assertEquals(listOf("Drink water", "Sleep well"), params.recommendations.map { it.text })
        assertEquals(listOf("💧", "😴"), params.recommendations.map { it.emoji })
    }
}
