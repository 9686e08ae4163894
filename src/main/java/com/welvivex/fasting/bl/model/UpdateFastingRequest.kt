/*
 * Request body carrying up to three fasting timestamps.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Null defaults let callers pass only some of the timestamps, and how each Date is written depends
 * on the Gson configuration used.
 */
data class UpdateFastingRequest(
    @SerializedName("fast_started_at")
    val fastStartedAt: Date? = null,
    @SerializedName("fast_finished_at")
    val fastFinishedAt: Date? = null,
    @SerializedName("meal_finished_at")
    val mealFinishedAt: Date? = null
)
