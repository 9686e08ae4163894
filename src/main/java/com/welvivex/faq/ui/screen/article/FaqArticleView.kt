package com.welvivex.faq.ui.screen.article

import com.welvivex.base.presentation.base.MvpView
import com.welvivex.faq.api.model.FaqAnswer

/**
 * The FAQ article: its page, and the question whether it helped or the user's answer.
 */
interface FaqArticleView : MvpView {

    fun showArticle(targetUrl: String)

    fun showAnswer(answer: FaqAnswer)

    fun showProgress(show: Boolean)

    fun showError()
}
