/*
 * Internal progress record for Gson, with the id, Long start time and Long duration plus a
 * CardioType stored under the key type.
 */
package com.welvivex.cardio.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.cardio.api.model.CardioType

internal data class CardioProgressRepoModel(
    @SerializedName("id") val id: String,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("duration") val duration: Long,
    @SerializedName("type") val type: CardioType
)
