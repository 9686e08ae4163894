/*
 * Holds the state of the chat currently shown and relays it to one optional ChatStateListener.
 * setMessages loads a chat model, posts its before messages and, if one of them is an incoming
 * question, remembers it and shows its answer options. onUserAnswered then appends the answer,
 * posts the after messages and puts the listener into loading until the next setMessages. Every
 * listener call is skipped while no listener is set.
 */
package com.welvivex.chat.bl

import com.welvivex.base.common.core.applicationHandler
import com.welvivex.chat.api.ChatStateListener
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.ChatModel
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.bl.model.MessageType

import javax.inject.Inject

class ChatProvider @Inject constructor() {
    private var chatStateListener: ChatStateListener? = null

    /**
     * Assigned only by setMessages, so calling onUserAnswered first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentChat: ChatModel
    private val messagesStack = arrayListOf<ChatModel>()

    private var currentBefore: List<Message> = listOf()
    private var currentAfter: List<Message> = listOf()

    var lastQuestion: Message? = null
        private set

    fun setMessages(chat: ChatModel) {
        chatStateListener?.waitingLoading(false)
        currentChat = chat

        messagesStack.add(chat)

        currentBefore = chat.before
        currentAfter = chat.after

        // A finishing chat still posts its messages, and the finish callback arrives one second
        // later through the application handler.
        if (chat.isFinish == true) {
            applicationHandler.postDelayed({ finishChat() }, 1000L)
        }

        postMessagesBefore()

        // Only the first incoming question in the before list counts; with none, lastQuestion
        // stays null and no answers are shown.
        lastQuestion = null
        currentBefore
            .firstOrNull { it.messageType is MessageType.IncomingQuestion }
            ?.let {
                lastQuestion = it
                showUserAnswers((it.messageType as MessageType.IncomingQuestion).answerType)
            }
    }

    fun setChatStateListener(listener: ChatStateListener?) {
        chatStateListener = listener
    }

    private fun postMessagesBefore() {
        chatStateListener?.postMessagesBefore(currentBefore)
    }

    private fun showUserAnswers(answerType: AnswerType) {
        chatStateListener?.showAnswers(answerType)
    }

    fun onUserAnswered(message: Message) {
        // Adds the answer to the current model's own before list, which must therefore be mutable.
        currentChat.before.add(message)
        chatStateListener?.postUserAnswer(message)
        postMessagesAfter()
    }

    private fun postMessagesAfter() {
        chatStateListener?.postMessagesAfter(currentAfter)
        waitingLoading()
    }

    fun waitingLoading() {
        chatStateListener?.waitingLoading(true)
    }

    fun finishChat() {
        chatStateListener?.onFinishChat()
    }
}
