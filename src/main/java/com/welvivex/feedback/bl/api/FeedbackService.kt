/*
 * Declares one POST endpoint that sends a FeedbackRequest body; the Completable signals only
 * success or error, with no response data.
 */
package com.welvivex.feedback.bl.api

import com.welvivex.feedback.bl.model.FeedbackRequest
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {

    @POST("feedback/")
    fun sendFeedback(@Body body: FeedbackRequest): Completable

}
