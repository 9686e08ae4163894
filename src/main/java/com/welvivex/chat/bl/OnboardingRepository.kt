/*
 * Talks to the onboarding backend for the profiling chat and turns its replies into ChatModel
 * values. sendHealthData opens the dialog with the user's sex, and getNextMessage posts each
 * answer; both run inside this scope and map results through ChatMapper. Analytics attached to a
 * reply are held until the next answer, then tracked together with that answer's text. The last
 * request and gender are kept so retryGetNextMessage can replay the last answer or, if none was
 * sent, the health data. A fixed error message with a single retry option lets callers offer that
 * retry.
 */
package com.welvivex.chat.bl

import android.content.Context

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.chat.bl.models.onboarding.Health
import com.welvivex.chat.bl.repositories.ChatRepository
import com.welvivex.chat.bl.services.OnboardingService
import com.welvivex.observer.common.observable.AsyncObservable
import com.welvivex.observer.common.observable.Observable
import com.welvivex.profiling.bl.mapper.ChatAnalyticMapper
import com.welvivex.profiling.bl.mapper.ChatMapper
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.ChatAnalyticsModel
import com.welvivex.profiling.bl.model.ChatModel
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.bl.model.MessageContentType
import com.welvivex.profiling.bl.model.MessageType
import com.welvivex.profiling.bl.model.NextMessageRequest
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.settings.api.model.UserSex

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class OnboardingRepository @Inject constructor(
    private val onboardingService: OnboardingService,
    private val analyticsUseCase: AnalyticsUseCase,
    private val chatAnalyticMapper: ChatAnalyticMapper,
    private val chatMapper: ChatMapper,
    context: Context
) : CoroutineScope, ChatRepository {

    /**
     * Shared parent Job for every AsyncObservable started here, with work on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()

    /**
     * Analytics from the latest reply, waiting for the user's answer text; null before any reply
     * and after tracking.
     */
    private var lastAnalytics: ChatAnalyticsModel? = null
    private var lastRealUserAnswer: NextMessageRequest? = null
    private var lastHealthGender: TrainingGender? = null

    override fun getNextMessage(nextMessageRequest: NextMessageRequest): Observable<ChatModel> {
        // Cleared once tracked, so retrying an answer after a failed request does not track it
        // twice, since doOnSuccess never refilled it.
        lastAnalytics?.let {
            analyticsUseCase.trackWelvivexChatAnswerEvent(
                chatAnalyticMapper.getAnalyticsChatModel(it, nextMessageRequest.text)
            )
            lastAnalytics = null
        }

        lastRealUserAnswer = nextMessageRequest

        return AsyncObservable(onboardingService.sendAnswerAsync(nextMessageRequest), this)
            .doOnSuccess { message ->
                lastAnalytics = message.analytics

                // A final reply has no later answer to pair with, so its analytics are tracked at
                // once without answer text.
                if (message.isFinish) {
                    message.analytics?.let {
                        analyticsUseCase.trackWelvivexChatAnswerEvent(
                            chatAnalyticMapper.getAnalyticsChatModel(it)
                        )
                    }
                }
            }
            .map { chatMapper.getChatModel(nextMessageRequest.dialogId, it) }
    }

    override fun retryGetNextMessage(): Observable<ChatModel> {
        // If no answer has been sent yet, a retry re-sends the health data with the last gender.
        return lastRealUserAnswer?.let { nextMessage ->
            getNextMessage(nextMessage)
        } ?: sendHealthData(lastHealthGender)
    }

    /**
     * Any gender other than MALE or FEMALE, including null, sends Health with a null sex.
     */
    fun sendHealthData(gender: TrainingGender?): Observable<ChatModel> {
        lastHealthGender = gender
        val userSex = when (gender) {
            TrainingGender.MALE -> UserSex.MALE
            TrainingGender.FEMALE -> UserSex.FEMALE
            else -> null
        }

        return AsyncObservable(onboardingService.sendHealthAsync(Health(userSex)), this)
            .doOnSuccess { chat ->
                lastAnalytics = chat.analytics
            }.map { chatMapper.getChatModel(it) }
    }

    /**
     * Property initializers run after the constructor parameters are bound, so context is usable
     * here although it is not kept as a field.
     */
    private val retrySendOption = AnswerOption(
        RETRY_SEND_ID,
        DIALOG_ID_FOR_RETRY_SEND_ID,
        context.getString(R.string.answerHealthSend)
    )

    /**
     * The retry question has an empty dialog id, and retrySendOption is its only option.
     */
    private val messageSendError = Message(
        messageType = MessageType.IncomingQuestion(
            contentType = MessageContentType.Text(context.getString(R.string.messageSendError)),
            answerType = AnswerType.SingleSelect(
                dialogId = "",
                options = listOf(retrySendOption)
            )
        )
    )

    fun getMessageError(): Message = messageSendError

    /**
     * True only for an Outgoing message whose userAnswer equals retrySendOption under
     * AnswerOption's equals; any other message type gives false.
     */
    fun isRetryMessage(message: Message): Boolean {
        val outgoingMessage = message.messageType as? MessageType.Outgoing
        return outgoingMessage?.answer?.userAnswer == retrySendOption
    }

    companion object {
        const val RETRY_SEND_ID = "1"
        const val DIALOG_ID_FOR_RETRY_SEND_ID = ""
    }
}
