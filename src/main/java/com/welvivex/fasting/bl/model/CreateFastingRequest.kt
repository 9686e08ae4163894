/*
 * Gson request body carrying the fast start as a Date.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CreateFastingRequest(
    @SerializedName("fast_started_at")
    val fastStartedAt: Date
)
