/*
 * Gson model of one history entry. Only the meal finish is nullable, which
 * FastingMapper.getHistory carries through as a null value.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FastingHistoryResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("fast_started_at")
    val fastStartedAt: Date,
    @SerializedName("fast_finished_at")
    val fastFinishedAt: Date,
    @SerializedName("meal_finished_at")
    val mealFinishedAt: Date?,
)
