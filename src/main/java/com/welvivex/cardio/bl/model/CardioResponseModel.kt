/*
 * Gson shape of the weekly cardio response: this week's count plus the trainings on offer.
 */
package com.welvivex.cardio.bl.model

import com.google.gson.annotations.SerializedName

data class CardioResponseModel(
    @SerializedName("number_of_cardios_this_week") val numberOfCardioThisWeek: Int,
    @SerializedName("available_cardios") val availableCardio: List<CardioTrainingResponse>,
)
