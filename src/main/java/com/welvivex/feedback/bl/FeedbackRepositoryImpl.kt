/*
 * Builds a FeedbackRequest from the form values, the device info and isSystem = false, and posts
 * it through FeedbackService.
 */
package com.welvivex.feedback.bl

import com.welvivex.base.common.DeviceUtils
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.feedback.bl.api.FeedbackService
import com.welvivex.feedback.bl.model.FeedbackRequest
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/**
 * subscribeOnIo makes the request run on the IO scheduler whenever it is subscribed, so callers
 * only move the result to the main thread.
 */
class FeedbackRepositoryImpl @Inject constructor(
    private val feedbackService: FeedbackService,
    private val deviceUtils: DeviceUtils
) : FeedbackRepository {

    /**
     * A message the user wrote, sent with the device details the request headers carry.
     */
    override fun sendFeedback(name: String, email: String, message: String, screenName: String): Completable =
        feedbackService.sendFeedback(
            FeedbackRequest(
                name = name,
                email = email,
                screenName = screenName,
                message = message,
                userData = deviceUtils.getDeviceInfo(),
                isSystem = false
            )
        ).subscribeOnIo()
}
