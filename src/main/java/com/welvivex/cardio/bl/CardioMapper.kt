/*
 * Converts the network response into the domain CardioModel. It copies the weekly count as is and
 * maps each available entry to exactly one CardioDetails, keeping the list order.
 */
package com.welvivex.cardio.bl

import android.graphics.Color
import com.welvivex.cardio.api.model.CardioDetails
import com.welvivex.cardio.api.model.CardioModel
import com.welvivex.cardio.api.model.CardioType
import com.welvivex.cardio.bl.model.CardioResponseModel
import com.welvivex.cardio.bl.model.CardioTypeResponse
import javax.inject.Inject

class CardioMapper @Inject constructor() {

    fun getCardio(response: CardioResponseModel): CardioModel {
        return CardioModel(
            numberOfCardioThisWeek = response.numberOfCardioThisWeek,
            availableCardio = response.availableCardio.map {
                // There is no else branch, so this when must cover every response type; a new
                // response constant will not compile until it is mapped here.
                val type = when (it.type) {
                    CardioTypeResponse.TIMER -> CardioType.TIMER
                    CardioTypeResponse.RUN -> CardioType.RUN
                }

                // Color.parseColor turns a string such as "#FF8800" into the ARGB int 0xFFFF8800.
                // A malformed colour throws IllegalArgumentException, which fails the whole
                // mapping.
                CardioDetails(
                    id = it.id,
                    type = type,
                    title = it.title,
                    description = it.description,
                    image = it.image,
                    finishVideo = it.finishVideo,
                    analyticsId = it.analyticsId,
                    color = Color.parseColor(it.color)
                )
            }
        )
    }
}
