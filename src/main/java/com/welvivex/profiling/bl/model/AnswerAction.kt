/*
 * Actions an answer option can trigger; Gson maps each camel-case JSON name to its constant, so
 * openMeasurementsEdit becomes MEASUREMENTS.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

enum class AnswerAction {
    @SerializedName("openTrainings")
    OPEN_TRAININGS,

    @SerializedName("openDiet")
    OPEN_DIET,

    @SerializedName("openLiveChat")
    OPEN_LIVE_CHAT,

    @SerializedName("closeChat")
    CLOSE_CHAT,

    @SerializedName("openMeasurementsEdit")
    MEASUREMENTS,

    @SerializedName("openPaywall")
    OPEN_PAYWALL
}
