/*
 * Gson model describing a scheme: title, description, hour count, color string, analytics name and
 * a recommendation list.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Recommendations are read from a JSON array of SchemeRecommendation objects.
 */
data class SchemeResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("hours")
    val hours: Int,
    @SerializedName("color")
    val color: String,
    @SerializedName("analytics_name")
    val analyticsName: String,
    @SerializedName("recommendations")
    val recommendations: List<SchemeRecommendation>
)
