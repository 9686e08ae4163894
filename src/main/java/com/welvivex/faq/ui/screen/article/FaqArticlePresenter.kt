/*
 * Logic behind an FAQ article: on first attach it shows the page and the answer from the launch
 * parameters. On a yes or a no it sends the answer for the article id and keeps the buttons
 * disabled while the request runs. view is nullable and every call goes through ?., so nothing is
 * called while it is null.
 */
package com.welvivex.faq.ui.screen.article

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.faq.api.FaqArticleAnswerUseCase
import com.welvivex.faq.api.model.FaqAnswer
import com.welvivex.faq.api.router.FaqArticleInitialParams
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.Router
import javax.inject.Inject
import timber.log.Timber

class FaqArticlePresenter @Inject constructor(
    private val faqArticleAnswerUseCase: FaqArticleAnswerUseCase
) : BasePresenter<FaqArticleView>() {

    private lateinit var router: Router
    private lateinit var initialParams: FaqArticleInitialParams

    /**
     * Must run before the view attaches; both properties are lateinit, and every other method
     * reads them.
     */
    fun init(router: Router, initialParams: FaqArticleInitialParams) {
        this.router = router
        this.initialParams = initialParams
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        view?.showArticle(initialParams.targetUrl)
        view?.showAnswer(initialParams.answer)
    }

    /**
     * doFinally re-enables the buttons after success, error or disposal. On success the question
     * is replaced by the thanks and the activity result is set to SUCCESS.
     */
    fun onAnswerClick(useful: Boolean) {
        faqArticleAnswerUseCase.answer(initialParams.id, useful)
            .observeOnMainThread()
            .doOnSubscribe { view?.showProgress(true) }
            .doFinally { view?.showProgress(false) }
            .subscribe(
                {
                    view?.showAnswer(if (useful) FaqAnswer.YES else FaqAnswer.NO)
                    // The FAQ list reloads when the user leaves, so it shows the new answer.
                    router.setActivityResult(ResultCode.SUCCESS)
                },
                { error ->
                    Timber.e(error)
                    view?.showError()
                }
            ).unsubscribeOnDestroy()
    }

    fun onBackClick() {
        router.goBack()
    }
}
