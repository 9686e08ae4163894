/*
 * Contract for driving one chat: it accepts chat models and user answers, and reports progress to
 * a registered ChatStateListener.
 */
package com.welvivex.chat.api

import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.ChatModel
import com.welvivex.profiling.bl.model.Message

interface ChatUseCase {
    fun onUserAnswered(message: Message)
    fun getNextMessage(answer: AnswerOption)

    fun startChat()
    fun waitingLoading()
    fun setMessages(chat: ChatModel)

    fun setChatStateListener(chatStateListener: ChatStateListener)

    fun getLastQuestion(): Message?
    fun destroy()
}
