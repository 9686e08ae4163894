/*
 * Holds a reminder read from JSON: the day's state, a time and whether to notify, each bound to
 * the key constant beside it.
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

private const val KEY_STATE = "state"
private const val KEY_TIME = "time"
private const val KEY_NOTIFY = "notify"

data class ReminderResponse(
    @SerializedName(KEY_STATE)
    val state: DayStateResponse,
    @SerializedName(KEY_TIME)
    val time: Date,
    @SerializedName(KEY_NOTIFY)
    val notify: Boolean
)
