/*
 * Reads the user's details for the form through the profile's short user, mapped into
 * FeedbackUserInfo, and passes a send straight to the repository.
 */
package com.welvivex.feedback.bl

import com.welvivex.feedback.api.FeedbackUseCase
import com.welvivex.feedback.api.model.FeedbackUserInfo
import com.welvivex.feedback.bl.mapper.FeedbackMapper
import com.welvivex.profile.api.UserGetUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class FeedbackInteractor @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val userGetUseCase: UserGetUseCase,
    private val feedbackMapper: FeedbackMapper
) : FeedbackUseCase {

    /**
     * Read from the user cached on the device; fails when none is cached.
     */
    override fun getUserInfo(): Single<FeedbackUserInfo> =
        userGetUseCase.getShortUser().map { feedbackMapper.getFeedbackUserInfo(it) }

    /**
     * The form values reach the repository unchanged; no check or change is made here.
     */
    override fun sendFeedback(name: String, email: String, message: String, screenName: String): Completable =
        feedbackRepository.sendFeedback(name, email, message, screenName)
}
