/*
 * init must run before the view attaches, since onViewAttached and onDoneClick read the lateinit
 * params. The done flag starts from params.done and changes only after the server confirms a done
 * or undone request. The matching analytics event is then sent and the button redrawn. A failed
 * request is only logged, so the button keeps its old state.
 */
package com.welvivex.marathon.ui.content.article

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.marathon.api.MarathonContentUseCase
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
import com.welvivex.marathon.api.analytics.event.ArticleEvent
import com.welvivex.marathon.api.router.MarathonContentInitialParams.MarathonArticleInitialParams
import com.welvivex.navigation.presentation.router.Router
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * A marathon article: opening it marks it read on the server, and the done button marks a
 * completable article done or, tapped again, not done.
 */
@PerPresentation
class MarathonArticlePresenter @Inject constructor(
    private val marathonContentUseCase: MarathonContentUseCase,
    private val marathonEventsUseCase: MarathonEventsUseCase
) : BasePresenter<MarathonArticleView>() {

    private lateinit var router: Router
    private lateinit var params: MarathonArticleInitialParams
    /**
     * Local copy of the done state, because params.done is fixed when the article opens and is out
     * of date after a tap.
     */
    private var done = false

    fun init(router: Router, params: MarathonArticleInitialParams) {
        this.router = router
        this.params = params
        done = params.done
        // The presenter is shared by the component's article screens, so each opening marks its own.
        if (!params.read) {
            // The result is ignored and a failure is only logged; nothing on screen waits for this
            // call.
            marathonContentUseCase.readContent(params.contentId)
                .subscribe({}, Timber::e)
                .unsubscribeOnDestroy()
        }
    }

    override fun onViewAttached() {
        view?.showArticle(params.contentUrl)
        // Drawn from the local flag, not params.done, so a view that attaches again shows the
        // latest state.
        view?.updateDoneState(params.completable, done)
    }

    fun onDoneClick() {
        // Example: opened with done = false, a tap sends doneContent, and once that succeeds the
        // next tap sends undoneContent.
        val markDone = !done
        val event = ArticleEvent(params.contentId, params.title, params.marathonTitle)
        val request = if (markDone) marathonContentUseCase.doneContent(params.contentId)
        else marathonContentUseCase.undoneContent(params.contentId)
        request.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The flag changes only on success, on the main thread, after the switch made by
                // observeOn.
                done = markDone
                if (markDone) marathonEventsUseCase.trackMarathonArticleComplete(event)
                else marathonEventsUseCase.trackMarathonArticleUncomplete(event)
                view?.updateDoneState(params.completable, done)
            }, Timber::e)
            .unsubscribeOnDestroy()
    }
}
