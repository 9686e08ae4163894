/*
 * Serves the fasting messages use case by passing through FastingRepository's Single, with no
 * mapping or threading of its own.
 */
package com.welvivex.fasting.bl.messages

import com.welvivex.fasting.api.messages.FastingMessagesGetUseCase
import com.welvivex.fasting.api.model.FastingMessagesModel
import com.welvivex.fasting.bl.FastingRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class FastingMessagesInteractor @Inject constructor(private val fastingRepository: FastingRepository) : FastingMessagesGetUseCase {
    override fun getMessages(): Single<List<FastingMessagesModel>> {
        return fastingRepository.getMessages()
    }
}
