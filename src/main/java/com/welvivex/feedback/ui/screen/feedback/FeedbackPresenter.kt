/*
 * Runs the feedback form. On first attach it prefills the user's details, and on send it posts the
 * message with the source screen's name while tracking the send, success and failure events. init
 * must run before any send, because onSendClick reads both lateinit fields and would otherwise
 * throw UninitializedPropertyAccessException.
 */
package com.welvivex.feedback.ui.screen.feedback

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.feedback.api.FeedbackUseCase
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackInitialParams
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.Router
import javax.inject.Inject
import timber.log.Timber

class FeedbackPresenter @Inject constructor(
    private val analyticsUseCase: AnalyticsUseCase,
    private val feedbackUseCase: FeedbackUseCase,
) : BasePresenter<FeedbackView>() {

    private lateinit var router: Router
    private lateinit var initialParams: FeedbackInitialParams

    fun init(router: Router, initialParams: FeedbackInitialParams) {
        this.router = router
        this.initialParams = initialParams
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        // The form starts with the signed-in user's name and email; without them it stays empty.
        feedbackUseCase.getUserInfo()
            .observeOnMainThread()
            .subscribe(
                { view?.fillUserInfo(it) },
                Timber::e
            ).unsubscribeOnDestroy()
    }

    fun onSendClick(name: String, email: String, message: String) {
        // The send event is tracked on every click, before the request, whether or not the request
        // succeeds.
        analyticsUseCase.trackFaqContactUsSendEvent()
        // Each click starts its own request, which is tied to the presenter's lifetime by
        // unsubscribeOnDestroy.
        feedbackUseCase.sendFeedback(name, email, message, initialParams.sourceScreen.screenName)
            .observeOnMainThread()
            .doOnSubscribe { view?.showProgress(true) }
            .subscribe(
                {
                    analyticsUseCase.trackFaqContactUsSuccessEvent()
                    view?.showSuccessMessage()
                    router.goBack(BackTransaction.DIALOG)
                },
                { error ->
                    // The form comes back as it was, so the user can correct it and send again.
                    Timber.e(error)
                    analyticsUseCase.trackFaqContactUsFailEvent()
                    // Hiding progress hands the form back with its text untouched.
                    view?.showProgress(false)
                }
            ).unsubscribeOnDestroy()
    }
}
