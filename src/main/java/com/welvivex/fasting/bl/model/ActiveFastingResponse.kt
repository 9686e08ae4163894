/*
 * Gson model of the active fasting response: an id, the scheme, a time, and a start and finish
 * that may be null.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ActiveFastingResponse(
    @SerializedName("user_fasting_id")
    val userFastingId: String,
    @SerializedName("fasting")
    val fastingScheme: FastingSchemeResponse,
    @SerializedName("time")
    val time: Date,
    @SerializedName("start")
    val startDate: Date?,
    @SerializedName("finish")
    val finishDate: Date?
)
