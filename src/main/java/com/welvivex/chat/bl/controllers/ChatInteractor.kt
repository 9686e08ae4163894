/*
 * Drives a chat conversation. It asks the repository for the first or next message, shows the
 * user's chosen answer to the provider as an outgoing message, and hands each response to the
 * provider one second later through a runnable posted on the application handler. Failures become
 * a locally built error message that takes the same delayed path. The exception is a start failure
 * caused by a bad request, which ends the chat. All subscriptions are collected in one manager, so
 * destroy can cancel them together with the last pending runnable.
 */
package com.welvivex.chat.bl.controllers

import com.welvivex.base.common.core.cancelRunOnUIThread
import com.welvivex.base.common.core.applicationHandler
import com.welvivex.base.common.network.exception.BadRequestException
import com.welvivex.chat.api.ChatStateListener
import com.welvivex.chat.api.ChatUseCase
import com.welvivex.chat.bl.ChatProvider
import com.welvivex.chat.bl.repositories.WelvivexChatRepository
import com.welvivex.observer.common.subscription.SubscriptionManager
import com.welvivex.profiling.bl.mapper.ChatMapper
import com.welvivex.profiling.bl.model.Answer
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.ChatModel
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.bl.model.MessageType
import timber.log.Timber
import javax.inject.Inject

internal class ChatInteractor @Inject constructor(
    private val chatProvider: ChatProvider,
    private val chatRepository: WelvivexChatRepository,
    private val chatMapper: ChatMapper
) : ChatUseCase {

    private val manager: SubscriptionManager = SubscriptionManager()

    /**
     * Holds only the most recently posted delivery runnable, which destroy passes to
     * cancelRunOnUIThread.
     */
    private var nextStepRunnable: Runnable? = null

    override fun setChatStateListener(listener: ChatStateListener) {
        chatProvider.setChatStateListener(listener)
    }

    override fun startChat() {
        // Puts the provider into its loading state before the request, so waiting is shown until
        // the delayed response arrives.
        chatProvider.waitingLoading()

        manager.addSubscription(chatRepository.startChat().subscribe(
            { setupNextMessage(it) },
            {
                Timber.e(it)
                // The error's cause decides the outcome, not the error itself: a wrapped
                // BadRequestException ends the chat, and any other cause, including none, shows
                // the error message.
                when(it.cause) {
                    is BadRequestException -> {
                        chatProvider.finishChat()
                    }
                    else -> {
                        appendErrorMessage()
                    }
                }
            }
        ))
    }

    override fun getNextMessage(answerOption: AnswerOption) {
        Timber.d("user answers, id: ${answerOption.id} text: ${answerOption.text}")
        // If there is no last question, or it has no answer type, nothing is echoed and no request
        // is sent.
        chatProvider.lastQuestion?.answerType?.let {
            val answer = Answer(
                type = it,
                userAnswer = answerOption
            )
            chatProvider.onUserAnswered(Message(MessageType.Outgoing(answer)))

            // option id "1" asks to retry the last request
            val observable = if (answerOption.id == "1")
                chatRepository.retryGetNextMessage()
            else
                chatRepository.getNextMessage(chatMapper.getNextQuestionRequest(answerOption))

            manager.addSubscription(observable.subscribe(
                { setupNextMessage(it) },
                {
                    appendErrorMessage()
                }
            ))
        }
    }

    override fun setMessages(chat: ChatModel) {
        chatProvider.setMessages(chat)
    }

    override fun waitingLoading() {
        chatProvider.waitingLoading()
    }

    override fun getLastQuestion(): Message? = chatProvider.lastQuestion

    override fun onUserAnswered(message: Message) = chatProvider.onUserAnswered(message)

    private fun appendErrorMessage() {
        // Builds a fresh model that holds only the repository's error message, in its before list.
        val model = ChatModel.initialize()
        model.before.add(chatRepository.getMessageError())
        setupNextMessage(model)
    }

    private fun setupNextMessage(chat: ChatModel) {
        // Example: a response received at time t reaches the provider at t + 1000 ms, on the
        // application handler's thread.
        val runnable = Runnable { chatProvider.setMessages(chat) }
        applicationHandler.postDelayed(runnable, CHAT_MESSAGE_DELAY)
        nextStepRunnable = runnable
    }

    override fun destroy() {
        manager.cancelAll()
        chatProvider.setChatStateListener(null)

        cancelRunOnUIThread(nextStepRunnable)
    }

    companion object {
        /**
         * Delay in milliseconds between receiving a result and delivering it to the provider.
         */
        const val CHAT_MESSAGE_DELAY = 1000L
    }
}
