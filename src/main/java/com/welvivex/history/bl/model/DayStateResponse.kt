package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The state of a day in the training calendar, by its lowercase JSON value.
 */
enum class DayStateResponse {
    @SerializedName("completed") COMPLETED,
    @SerializedName("nothing") NOTHING,
    @SerializedName("planned") PLANNED,
    @SerializedName("missed") MISSED
}
