package com.welvivex.feedback.api

import com.welvivex.feedback.api.model.FeedbackUserInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface FeedbackUseCase {

    /**
     * Name and email of the signed-in user, to prefill the form.
     */
    fun getUserInfo(): Single<FeedbackUserInfo>

    /**
     * Sends the message; screenName is the screen the form was opened from.
     */
    fun sendFeedback(name: String, email: String, message: String, screenName: String): Completable
}
