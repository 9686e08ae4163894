/*
 * Request body pairing a fasting id with its start time, sent as an already formatted string.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

data class FastingStartRequest(
    @SerializedName("fasting_id")
    val fastingId: String,
    @SerializedName("start")
    val dateStart: String
)
