/*
 * Runs the chat against ChatService and maps each response through ChatMapper, in a coroutine
 * scope this class provides. startChat bootstraps the dialog and getNextMessage posts each answer.
 * Analytics from a response are held in lastAnalytics and sent only when the next answer arrives,
 * paired with that answer's text. Real answers are remembered so retryGetNextMessage can resend
 * them. The prebuilt send-error message offers one retry option, and its id marks a request as a
 * retry.
 */
package com.welvivex.chat.bl.repositories

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.chat.bl.R
import com.welvivex.chat.bl.services.ChatService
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

internal class WelvivexChatRepository @Inject constructor(
    private val chatService: ChatService,
    private val analyticsUseCase: AnalyticsUseCase,
    private val chatAnalyticMapper: ChatAnalyticMapper,
    resourceWrapper: ResourceWrapper,
    private val chatMapper: ChatMapper,
) : ChatRepository, CoroutineScope {

    companion object {
        // TODO: need more safe way to get this variant, if change id in BE -> will broke app
        const val RETRY_SEND_ID = "1"
    }

    /**
     * Scope passed to each AsyncObservable, so request work runs on Dispatchers.IO under one Job
     * shared by every request of this instance.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()
    private var lastAnalytics: ChatAnalyticsModel? = null

    /** We  need this for capability to retry last user answer */
    private var lastRealUserAnswer: NextMessageRequest? = null

    private val retrySendOption = AnswerOption(
        RETRY_SEND_ID, "", resourceWrapper.getString(R.string.answerHealthSend)
    )
    /**
     * Built once at construction as a single-select question whose only option carries
     * RETRY_SEND_ID, the id that getNextMessage treats as a retry.
     */
    private val messageSendError = Message(
        MessageType.IncomingQuestion(
            MessageContentType.Text(resourceWrapper.getString(R.string.messageSendError)),
            AnswerType.SingleSelect("", listOf(retrySendOption)),
        )
    )

    override fun getNextMessage(nextMessageRequest: NextMessageRequest): Observable<ChatModel> {
        // Analytics from the previous server turn are reported together with this answer's text,
        // then cleared so they are sent only once.
        lastAnalytics?.let {
            analyticsUseCase.trackWelvivexChatAnswerEvent(
                chatAnalyticMapper.getAnalyticsChatModel(it, nextMessageRequest.text)
            )
            lastAnalytics = null
        }

        // Retry requests are not stored, so a later retry resends the last real answer instead of
        // the retry choice.
        if (nextMessageRequest.variantId != RETRY_SEND_ID) lastRealUserAnswer = nextMessageRequest

        return AsyncObservable(chatService.getNextMessage(nextMessageRequest), this)
            .doOnSuccess { model ->
                lastAnalytics = model.analytics
                // A finishing turn has no later answer to pair its analytics with, so they are
                // tracked here without answer text.
                if (model.isFinish) {
                    model.analytics?.let {
                        analyticsUseCase.trackWelvivexChatAnswerEvent(
                            chatAnalyticMapper.getAnalyticsChatModel(it)
                        )
                    }
                }
            }
            .map { chatMapper.getChatModel(nextMessageRequest.dialogId, it) }
    }

    override fun retryGetNextMessage(): Observable<ChatModel> {
        // If no real answer has been sent yet, the result holds only the send-error message, so
        // the user is offered the retry option again.
        return lastRealUserAnswer?.let { getNextMessage(it) }
            ?: Observable.create { ChatModel(arrayListOf(messageSendError), arrayListOf(), null, false) }
    }

    fun startChat(): Observable<ChatModel> {
        return AsyncObservable(chatService.startChat(), this)
            .doOnSuccess { lastAnalytics = it.analytics }
            .map { chatMapper.getChatModel(it) }
    }

    fun getMessageError(): Message {
        return messageSendError
    }
}
