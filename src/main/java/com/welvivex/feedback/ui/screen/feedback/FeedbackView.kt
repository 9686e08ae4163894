package com.welvivex.feedback.ui.screen.feedback

import com.welvivex.base.presentation.base.MvpView
import com.welvivex.feedback.api.model.FeedbackUserInfo

/**
 * What FeedbackPresenter shows on the feedback form; FeedbackDialog implements it.
 */
interface FeedbackView : MvpView {

    fun showSuccessMessage()

    fun showProgress(show: Boolean)

    fun fillUserInfo(userInfo: FeedbackUserInfo)
}
