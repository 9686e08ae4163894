/*
 * Represents one past cardio session. The JSON key cardio_mode fills details and aim_time fills
 * aimDuration, so these field names differ from their keys. Only distance is nullable.
 */
package com.welvivex.cardio.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CardioHistoryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("cardio_mode") val details: CardioHistoryDetailsResponse,
    @SerializedName("started_at") val startedAt: Date,
    @SerializedName("duration") val duration: Long,
    @SerializedName("distance") val distance: Long?,
    @SerializedName("aim_time") val aimDuration: Long
)
