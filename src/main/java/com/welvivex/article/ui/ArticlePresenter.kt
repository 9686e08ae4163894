/*
 * Drives an article screen: once init has supplied the router and params, attaching the view or a
 * successful payment checks the subscription status, then fetches the article and pushes its URL,
 * done state and paywall decision to the view. The done toggle calls done or undone on the use
 * case, tracks analytics when it subscribes, flips the local flag only on completion and then
 * refreshes the view. Every subscription is registered with unsubscribeOnDestroy.
 */
package com.welvivex.article.ui

import androidx.annotation.VisibleForTesting
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.blog.api.ArticleGetUseCase
import com.welvivex.blog.api.model.ArticleModel
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class ArticlePresenter @Inject constructor(
    private val articleGetUseCase: ArticleGetUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase
) : BasePresenter<ArticleView>() {

    private lateinit var params: ContentInitialParams.Article
    private lateinit var router: Router
    private var isDone = false
    private var canBeDone = false

    /**
     * Must run before the view attaches, because loadArticle reads the lateinit params and would
     * otherwise throw UninitializedPropertyAccessException.
     */
    fun init(router: Router, params: ContentInitialParams.Article) {
        this.router = router
        this.params = params
    }

    override fun onViewAttached() {
        super.onViewAttached()
        loadArticle()
    }

    fun onPaidSuccess() {
        loadArticle()
    }

    private fun loadArticle() {
        // The article fetch starts only after the subscription result arrives, and its first
        // destructured component is the availability flag. Errors in either stage are only logged.
        val disposable = subscriptionsInfoUseCase.hasActiveSubscription().observeOnMainThread()
            .subscribe({ (isContentAvailable) ->
                val disposable = articleGetUseCase.getArticleTargetUrlById(params.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        setArticle(it, isContentAvailable)
                    }) {
                        Timber.e(it)
                    }
                disposable.unsubscribeOnDestroy()
            }) {
                Timber.e(it)
            }
        disposable.unsubscribeOnDestroy()
    }

    @VisibleForTesting
    internal fun setArticle(articleModel: ArticleModel, isContentAvailable: Boolean) {
        analyticsUseCase.trackArticleOpen(params.courseId, articleModel.id, articleModel.isPaid)
        isDone = articleModel.isDone
        canBeDone = articleModel.canBeDone

        articleModel.targetUrl?.let { view?.showArticle(it) }
        view?.updateDoneState(canBeDone, isDone)
        // For example, a paid article without an active subscription gives true, while a free
        // article, or any article with a subscription, gives false.
        val isPaymentNeeded = !isContentAvailable && articleModel.isPaid
        view?.showPayWallDialog(isPaymentNeeded)
    }

    fun onDoneClick() {
        val result =
            if (isDone) {
                articleGetUseCase.undoneContent(params.id, params.courseId)
            } else {
                articleGetUseCase.doneContent(params.id, params.courseId)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { trackDone() }
                .doOnComplete { isDone = !isDone }
        // doOnComplete runs before this completion callback, so the view receives the already
        // flipped isDone.
        val disposable = result.subscribe({
            view?.updateDoneState(canBeDone, isDone)
        }) {
            Timber.e(it)
        }
        disposable.unsubscribeOnDestroy()
    }

    /**
     * Runs on subscribe, before the flip, so a current false tracks completion and a current true
     * tracks uncompletion.
     */
    private fun trackDone() {
        if (isDone) {
            analyticsUseCase.trackBlogArticleUncomplete(params.id, params.courseId, params.courseTitle)
        } else {
            analyticsUseCase.trackBlogArticleComplete(params.id, params.courseId, params.courseTitle)
        }
    }
}
