/*
 * Loads an article when the view attaches or after a payment, joins it with the user's
 * subscription status to decide whether to show the paywall, and toggles the article's done state.
 * `init` must run before the view attaches, because `loadArticle` reads the lateinit `params`.
 * `setArticle` caches `isDone` and `canBeDone` from the last loaded article, and `onDoneClick`
 * reads and flips them. Each Rx chain delivers results on the main thread and is registered with
 * `unsubscribeOnDestroy`.
 */
package com.welvivex.blog.ui.screen.content.article

import com.welvivex.analytics.common.api.AnalyticsUseCase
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
internal class ArticlePresenter @Inject constructor(
    private val articleGetUseCase: ArticleGetUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
) : BasePresenter<ArticleView>() {

    /**
     * Reading this before `init` throws `UninitializedPropertyAccessException`, so `init` must run
     * before `onViewAttached`.
     */
    private lateinit var params: ContentInitialParams.Article
    private var router: Router? = null

    private var isDone: Boolean = false
    private var canBeDone: Boolean = false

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
        // Either flag unlocks the content, and the result is captured before the article request
        // starts.
        subscriptionsInfoUseCase.hasActiveSubscription { isSubscribed, isPurchased ->
            val isContentAvailable = isSubscribed || isPurchased
            articleGetUseCase.getArticleTargetUrlById(params.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        setArticle(it, isContentAvailable)
                    }
                ) { Timber.e(it) }
                .unsubscribeOnDestroy()
        }
    }

    private fun setArticle(articleModel: ArticleModel, isContentAvailable: Boolean) {
        analyticsUseCase.trackArticleOpen(
            courseId = params.courseId,
            articleId = articleModel.id,
            isPaid = articleModel.isPaid,
        )

        isDone = articleModel.isDone
        canBeDone = articleModel.canBeDone

        // A null `targetUrl` skips only `showArticle`; the done state and the paywall are still
        // updated.
        articleModel.targetUrl?.let { view?.showArticle(it) }
        view?.updateDoneState(canBeDone, isDone)
        // The paywall is shown only for a paid article the user neither subscribes to nor bought,
        // e.g. `isPaid` = true and both flags false gives true.
        view?.showPayWallDialog(!isContentAvailable && articleModel.isPaid)
    }

    fun onDoneClick() {
        val doneCompletable = if (isDone) {
            articleGetUseCase.undoneContent(params.id)
        } else {
            articleGetUseCase.doneContent(params.id)
        }

        // `doOnSubscribe` runs `trackDone` before completion flips `isDone`, so the event reflects
        // the old state: `isDone` = true sends the uncomplete event.
        doneCompletable.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                trackDone()
            }
            .doOnComplete {
                // The flip happens only on success; on error `isDone` and the view keep the
                // previous state.
                isDone = !isDone
            }
            .subscribe(
                {
                    view?.updateDoneState(canBeDone, isDone)
                },
                {
                    Timber.e(it)
                }
            )
            .unsubscribeOnDestroy()
    }

    private fun trackDone() {
        if (isDone) {
            analyticsUseCase.trackBlogArticleUncomplete(
                articleId = params.id,
                articleTitle = params.title,
                collectionId = params.courseId,
                collectionTitle = params.courseTitle,
            )
        } else {
            analyticsUseCase.trackBlogArticleComplete(
                articleId = params.id,
                articleTitle = params.title,
                collectionId = params.courseId,
                collectionTitle = params.courseTitle,
            )
        }
    }
}
