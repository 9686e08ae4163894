/*
 * Converts network response objects for fasting messages and history into the domain models
 * exposed by the api package.
 */
package com.welvivex.fasting.bl.mapper

import com.welvivex.fasting.api.model.FastingHistoryModel
import com.welvivex.fasting.api.model.FastingMessageTypeModel
import com.welvivex.fasting.api.model.FastingMessagesModel
import com.welvivex.fasting.bl.model.FastingHistoryResponse
import com.welvivex.fasting.bl.model.FastingMessagesResponse
import com.welvivex.fasting.bl.model.FastingMessagesTypeResponse
import javax.inject.Inject

class FastingMapper @Inject constructor() {

    fun getMessages(response: List<FastingMessagesResponse>): List<FastingMessagesModel> {
        // Output keeps the input order and size, and an empty list maps to an empty list.
        return response.map { fastingMessagesResponse ->
            val messageType = when (fastingMessagesResponse.messageType) {
                // The when is used as an expression over an enum, so it must stay exhaustive: a
                // new response constant will not compile until it is mapped here.
                FastingMessagesTypeResponse.STARVE -> FastingMessageTypeModel.STARVE
                FastingMessagesTypeResponse.EAT -> FastingMessageTypeModel.EAT
            }
            return@map FastingMessagesModel(
                fastingMessagesResponse.minutes,
                fastingMessagesResponse.text,
                fastingMessagesResponse.emoji,
                messageType
            )
        }
    }

    /**
     * Dates become epoch milliseconds via Date.time, so 1970-01-01T00:00:01Z becomes 1000. A null
     * meal finish stays null.
     */
    fun getHistory(response: List<FastingHistoryResponse>): List<FastingHistoryModel> =
        response.map { FastingHistoryModel(it.id, it.fastStartedAt.time, it.fastFinishedAt.time, it.mealFinishedAt?.time) }

}
