/*
 * Declares one read that emits the fasting messages as a single list.
 */
package com.welvivex.fasting.api.messages

import com.welvivex.fasting.api.model.FastingMessagesModel

import io.reactivex.rxjava3.core.Single

interface FastingMessagesGetUseCase {
    fun getMessages(): Single<List<FastingMessagesModel>>
}
