/*
 * Callback contract through which chat logic pushes messages, answer choices, loading state and
 * the end of a chat to whatever displays it.
 */
package com.welvivex.chat.api

import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.Message

interface ChatStateListener {
    fun postMessagesBefore(messages: List<Message>)
    fun postMessagesAfter(messages: List<Message>)
    fun postUserAnswer(message: Message)
    fun onFinishChat()
    fun showAnswers(answerType: AnswerType)
    fun waitingLoading(showLoading: Boolean)
}
