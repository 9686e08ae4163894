/*
 * Gson request body naming the workout day to end and whether it is cancelled.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

data class FinishRequest(
    @SerializedName("work_out_day_id") val workOutDayId: String,
    @SerializedName("is_cancelled") val isCancelled: Boolean
)
