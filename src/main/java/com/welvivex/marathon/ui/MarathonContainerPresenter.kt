/*
 * Sends a marathon entry point to its first screen once the view attaches, based on the
 * MarathonInitialParams variant. Paywall and Marathon params open their fragments straight away.
 * The three deeplink variants first load data through the use cases and open a screen only on
 * success. All deeplink failures go through handleError, which maps typed network exceptions to a
 * route or to a retry message that re-runs the same load. Every subscription is tied to the
 * presenter through unsubscribeOnDestroy.
 */
package com.welvivex.marathon.ui

import com.welvivex.base.common.network.exception.ConflictException
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.base.common.network.exception.PaymentRequiredException
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView.ButtonAction
import com.welvivex.base.presentation.view.StateView.State
import com.welvivex.marathon.api.MarathonContentUseCase
import com.welvivex.marathon.api.MarathonUseCase
import com.welvivex.marathon.api.router.MarathonContentInitialParams
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.marathon.api.router.MarathonInitialParams.Marathon
import com.welvivex.marathon.api.router.MarathonInitialParams.Paywall
import com.welvivex.marathon.ui.content.MarathonContentActivity
import com.welvivex.marathon.ui.paywall.MarathonPayWallFragment
import com.welvivex.navigation.presentation.BackTransaction

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

@PerPresentation
class MarathonContainerPresenter @Inject constructor(
    private val marathonUseCase: MarathonUseCase,
    private val marathonContentUseCase: MarathonContentUseCase
) : BasePresenter<MarathonContainerView, MarathonInitialParams>() {

    override fun onViewAttached() {
        super.onViewAttached()
        // Paywall params are rebuilt with the source "homescreen" whatever source came in, while
        // Marathon params keep their own source.
        when(val params = requireParams()) {
            is MarathonInitialParams.Paywall -> router.open(
                MarathonPayWallFragment,
                MarathonInitialParams.Paywall(params.id, "homescreen"))
            is MarathonInitialParams.Marathon -> router.open(
                MarathonFragment,
                MarathonInitialParams.Marathon(params.id, params.source))
            is MarathonInitialParams.DeeplinkMarathon -> handleDeeplinkMarathon(params.id)
            is MarathonInitialParams.DeeplinkArticle -> handleDeeplinkArticle(params.articleId)
            is MarathonInitialParams.DeeplinkCategory -> handleDeeplinkCategory(params.categoryId)
        }
    }

    /**
     * getMarathonDetails only decides between success and the error paths; the loaded details are
     * discarded. On success MarathonFragment opens with the source "homescreen". Retrying calls
     * this method again, which starts a new subscription and a new loading state.
     */
    private fun handleDeeplinkMarathon(marathonId: String) {
        marathonUseCase.getMarathonDetails(marathonId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showState(State.Loading)
            }
            .doFinally {
                // doFinally runs after the success or error callback returns, and also on
                // disposal. So this showContent comes after any state set by handleError.
                view.showContent()
            }
            .subscribe(
                {
                    router.open(
                        MarathonFragment,
                        MarathonInitialParams.Marathon(id = marathonId, "homescreen")
                    )
                },
                { throwable ->
                    handleError(marathonId, throwable) {
                        handleDeeplinkMarathon(marathonId)
                    }
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Logs every failure, then chooses a route by exception type. Only the fallback branch uses
     * callback, as the message's try-again action. For article and category links, marathonId
     * holds the article or category id, which then goes to the paywall or the marathon page.
     */
    private fun handleError(marathonId: String, throwable: Throwable, callback: () -> Unit) {
        Timber.e(throwable)
        when (throwable) {
            is PaymentRequiredException -> {
                // PaymentRequiredException opens the paywall for the same id, with the source
                // "push".
                router.open(
                    MarathonPayWallFragment,
                    Paywall(marathonId, "push")
                )
            }
            is NotFoundException -> {
                // NotFoundException only steps back and shows no message.
                router.goBack()
            }
            is ConflictException -> {
                // ConflictException opens the marathon page with the source "paywalled" instead of
                // showing an error.
                router.open(
                    MarathonFragment,
                    Marathon(marathonId, "paywalled")
                )
            }
            else -> {
                // The cause is checked, not the exception itself. An exception whose cause is
                // NoInternetException shows the no-internet text with the satellite icon. Any
                // other cause, null included, shows the generic text. Both messages offer "try
                // again", which runs callback.
                when (throwable.cause) {
                    is NoInternetException ->
                        State.Message(
                            R.string.error_no_internet_connection,
                            R.string.satellite_icon,
                            ButtonAction(
                                R.string.try_again,
                                callback
                            )
                        )
                    else -> State.Message(
                        R.string.error_smth_went_wrong,
                        R.string.dont_know_women_icon,
                        ButtonAction(
                            R.string.try_again,
                            callback
                        )
                    )
                }.let {
                    view.showState(it)
                }
            }
        }
    }

    /**
     * The link's article opens in its content screen as the marathon page opens it, then this
     * screen closes; failures take the marathon deeplink's paths. The link names no marathon, so
     * the content screen gets no marathon title.
     */
    private fun handleDeeplinkArticle(articleId: String) {
        // The article's id, title, URL and done, completable and read flags are copied into the
        // article params.
        openDeeplinkContent(articleId, marathonContentUseCase.getArticle(articleId).map { article ->
            MarathonContentInitialParams.MarathonArticleInitialParams(
                marathonTitle = "",
                contentId = article.contentId,
                title = article.title,
                contentUrl = article.contentUrl,
                done = article.isDone,
                completable = article.isCompletable,
                read = article.isRead
            )
        }) { handleDeeplinkArticle(articleId) }
    }

    /**
     * The link's category opens as its course, as the marathon page's "All" opens it.
     */
    private fun handleDeeplinkCategory(categoryId: String) {
        // Only the category's id is needed; it becomes the courseId of the course params.
        openDeeplinkContent(categoryId, marathonContentUseCase.getCategory(categoryId).map { category ->
            MarathonContentInitialParams.MarathonCourseInitialParams(marathonTitle = "", courseId = category.id)
        }) { handleDeeplinkCategory(categoryId) }
    }

    /**
     * Shared pipeline for article and category links, with the same loading and error handling as
     * the marathon link. retry is passed on unchanged and becomes the try-again action if
     * handleError reaches a message.
     */
    private fun openDeeplinkContent(id: String, content: Single<MarathonContentInitialParams>, retry: () -> Unit) {
        content.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showState(State.Loading) }
            .doFinally { view.showContent() }
            .subscribe(
                { params ->
                    router.open(MarathonContentActivity, params)
                    // The back step is issued at ACTIVITY level after MarathonContentActivity is
                    // opened, so this container activity is the one that closes.
                    router.goBack(BackTransaction.ACTIVITY)
                },
                { throwable -> handleError(id, throwable, retry) }
            )
            .unsubscribeOnDestroy()
    }
}
