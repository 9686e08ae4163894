/*
 * Gson reads each calendar day from the JSON keys "date" and "state" into a Date and a
 * DayStateResponse.
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

private const val KEY_DATE = "date"
private const val KEY_STATE = "state"

/**
 * One day of the training calendar.
 */
data class DayResponse(
    @SerializedName(KEY_DATE)
    val date: Date,
    @SerializedName(KEY_STATE)
    val state: DayStateResponse
)
