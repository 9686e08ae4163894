/*
 * Contract for chat turns: one call sends an answer request and another, with no arguments,
 * retries; each returns an Observable of ChatModel.
 */
package com.welvivex.chat.bl.repositories

import com.welvivex.observer.common.observable.Observable
import com.welvivex.profiling.bl.model.ChatModel
import com.welvivex.profiling.bl.model.NextMessageRequest

internal interface ChatRepository {

    fun getNextMessage(nextMessageRequest: NextMessageRequest): Observable<ChatModel>

    fun retryGetNextMessage(): Observable<ChatModel>
}
