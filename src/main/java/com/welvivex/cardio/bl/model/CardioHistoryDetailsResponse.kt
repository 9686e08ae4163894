/*
 * Describes the cardio mode nested in a history entry. Gson maps snake_case keys such as
 * finish_video and analytics_id to camelCase fields, all declared non-null.
 */
package com.welvivex.cardio.bl.model

import com.google.gson.annotations.SerializedName

data class CardioHistoryDetailsResponse(
    @SerializedName("type") val type: CardioTypeResponse,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: String,
    @SerializedName("finish_video") val finishVideo: String,
    @SerializedName("analytics_id") val analyticsId: String,
    @SerializedName("color") val color: String
)
