/*
 * Holds one planned training day read from JSON: its date, its state and a notify flag.
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key "time" fills the property day.
 */
private const val KEY_PLAN_DAY = "time"
private const val KEY_STATE = "state"
private const val KEY_PLANING_NOTIFY = "notify"

class TrainingPlaningDayNetwork(
    @SerializedName(KEY_PLAN_DAY)
    val day: Date,
    @SerializedName(KEY_STATE)
    val state: DayStateResponse,
    @SerializedName(KEY_PLANING_NOTIFY)
    val notify: Boolean
 )
