/*
 * Describes a fasting scheme with its length in minutes, an ARGB colour int and its
 * recommendations. isCustom defaults to false.
 */
package com.welvivex.fasting.api.model

import androidx.annotation.ColorInt

data class SchemeModel(
    val title: String,
    val analyticsName: String,
    val description: String,
    val fastingMinutes: Long,
    @ColorInt val color: Int,
    val recommendations: List<SchemeRecommendationModel>,
    val isCustom: Boolean = false
)
