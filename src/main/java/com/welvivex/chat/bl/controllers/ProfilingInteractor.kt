/*
 * Runs the onboarding profiling chat in the same way as the chat interactor. It sends health data
 * with the optional gender to get the first message. It then echoes each chosen answer to the
 * provider and requests either the next message or a retry. Every response, and every local error
 * message, reaches the provider one second late through a runnable posted on the application
 * handler. Unlike the chat flow, every failure, including one at start, produces the error
 * message.
 */
package com.welvivex.chat.bl.controllers

import com.welvivex.base.common.core.cancelRunOnUIThread
import com.welvivex.base.common.core.applicationHandler
import com.welvivex.chat.api.ChatStateListener
import com.welvivex.chat.api.ProfilingUseCase
import com.welvivex.chat.bl.ChatProvider
import com.welvivex.chat.bl.OnboardingRepository
import com.welvivex.observer.common.subscription.SubscriptionManager
import com.welvivex.profiling.bl.mapper.ChatMapper
import com.welvivex.profiling.bl.model.Answer
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.ChatModel
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.bl.model.MessageType
import com.welvivex.settings.api.model.TrainingGender
import timber.log.Timber
import javax.inject.Inject

internal class ProfilingInteractor @Inject constructor(
    private val chatProvider: ChatProvider,
    private val repository: OnboardingRepository,
    private val chatMapper: ChatMapper
): ProfilingUseCase {

    private val manager: SubscriptionManager = SubscriptionManager()

    private var nextStepRunnable: Runnable? = null

    override fun setChatStateListener(listener: ChatStateListener) {
        chatProvider.setChatStateListener(listener)
    }

    override fun initializeOnboarding(gender: TrainingGender?) {
        chatProvider.waitingLoading()

        // Gender may be null and is passed to the repository unchanged; the response is the first
        // chat step.
        manager.addSubscription(repository.sendHealthData(gender).subscribe(
            { setupNextMessage(it) },
            {
                Timber.e(it)
                appendErrorMessage()
            }
        ))
    }

    override fun getNextMessage(answerOption: AnswerOption) {
        // With no last question or no answer type, the tap is ignored: no outgoing message is
        // shown and no request is made.
        chatProvider.lastQuestion?.answerType?.let {
            val answer = Answer(type = it, userAnswer = answerOption)
            val message = Message(MessageType.Outgoing(answer))
            chatProvider.onUserAnswered(message)

            // option id "1" asks to retry the last request
            val observable = if (answerOption.id == "1")
                repository.retryGetNextMessage()
            else
                repository.getNextMessage(chatMapper.getNextQuestionRequest(answerOption))

            manager.addSubscription(observable.subscribe(
                { setupNextMessage(it) },
                {
                    Timber.e(it)
                    appendErrorMessage()
                }
            ))
        }
    }

    /**
     * Lets callers ask the repository whether a given message is its retry prompt.
     */
    override fun isRetryMessage(message: Message) = repository.isRetryMessage(message)

    private fun appendErrorMessage() {
        val model = ChatModel.initialize()
        // The error model carries only the repository's error message, in its before list, and
        // goes through the same one-second delay.
        model.before.add(repository.getMessageError())
        setupNextMessage(model)
    }

    private fun setupNextMessage(chat: ChatModel) {
        // The provider sees the chat only when the runnable runs, 1000 ms after it is posted.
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
        const val CHAT_MESSAGE_DELAY = 1000L
    }
}
