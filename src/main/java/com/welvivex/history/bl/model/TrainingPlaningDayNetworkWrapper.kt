/*
 * Wraps the list of planned days found under the JSON key "days".
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName

private const val KEY_DAYS = "days"

class TrainingPlaningDayNetworkWrapper(
    @SerializedName(KEY_DAYS)
    val days: List<TrainingPlaningDayNetwork>
)
