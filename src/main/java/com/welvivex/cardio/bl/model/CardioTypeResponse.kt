/*
 * Maps the JSON strings "timer" and "run" to cardio kinds.
 */
package com.welvivex.cardio.bl.model

import com.google.gson.annotations.SerializedName

enum class CardioTypeResponse {
    @SerializedName("timer") TIMER,
    @SerializedName("run") RUN
}
