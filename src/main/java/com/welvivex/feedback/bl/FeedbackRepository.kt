/*
 * Sends one feedback message; the Completable finishes when it is sent.
 */
package com.welvivex.feedback.bl

import io.reactivex.rxjava3.core.Completable

interface FeedbackRepository {

    fun sendFeedback(name: String, email: String, message: String, screenName: String): Completable
}
