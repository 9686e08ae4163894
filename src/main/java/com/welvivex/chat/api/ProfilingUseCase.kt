/*
 * Contract for the onboarding profiling flow: it starts from an optional training gender, requests
 * follow-up messages for answers and recognises retry messages.
 */
package com.welvivex.chat.api

import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.Message
import com.welvivex.settings.api.model.TrainingGender

interface ProfilingUseCase {
    fun initializeOnboarding(gender: TrainingGender?)
    fun getNextMessage(answer: AnswerOption)
    fun isRetryMessage(message: Message): Boolean
    fun setChatStateListener(chatStateListener: ChatStateListener)
    fun destroy()
}
