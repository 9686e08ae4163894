/*
 * Drives the blog list screen: it loads blog content together with the user's subscription status,
 * maps them into list items whose click handlers call back into this presenter, and shows an empty
 * or retryable error state when there is nothing to list. A search mode replaces the blog list
 * with top results or query results fed by a debounced keystroke stream. Three disposable holders
 * separate blog loading, search and top-result requests, and the debounce subscription, so each
 * mode can cancel the other's pending work. Items for locked stories or courses open a paywall
 * dialog. Unlocked stories first have their slides submitted before the story screen opens.
 */
package com.welvivex.blog.ui.screen.blog

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.api.Language
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.view.StateView.ButtonAction
import com.welvivex.base.presentation.view.StateView.State
import com.welvivex.base.presentation.view.StateView.State.Message
import com.welvivex.blog.api.BlogGetUseCase
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.blog.mapper.BlogContentMapper
import com.welvivex.blog.ui.screen.content.ContentActivity
import com.welvivex.lang.api.LangUseCase
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.observer.common.rx.addTo
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.ui.screen.PayWallDialog
import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Scoped per presentation, so the disposables and the current query live as long as that scope and
 * survive detach and attach cycles of the view.
 */
@PerPresentation
class BlogListPresenter @Inject constructor(
    private val blogGetUseCase: BlogGetUseCase,
    private val blogContentMapper: BlogContentMapper,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    internal val analyticsUseCase: AnalyticsUseCase,
    private val slideSubmitUseCase: SlideSubmitUseCase,
    private val storiesGetUseCase: StoriesGetUseCase,
    private val toggleGetUseCase: ToggleGetUseCase,
    private val langUseCase: LangUseCase
) : BasePresenter<BlogListView>() {

    companion object {
        /**
         * Queries shorter than this never reach the search request, whether they come from typing
         * or from the keyboard action.
         */
        private const val MIN_QUERY_LENGTH = 3
        /**
         * Quiet period after the last keystroke before a typed query is forwarded to search.
         */
        private const val DEBOUNCE_MS = 700L
    }

    /**
     * Must be set through init(router) before any story, course or paywall is opened, or the
     * lateinit access throws.
     */
    lateinit var router: Router

    /**
     * Holds only blog loads from init, so entering search can cancel a pending load that would
     * otherwise overwrite search results.
     */
    private val blogSubscriptionDisposable = CompositeDisposable()
    /**
     * Holds top-result and search requests, and each new request clears the previous one so only
     * the latest result reaches the view.
     */
    private val searchCompositeDisposable = CompositeDisposable()

    /**
     * Receives every query change, but nothing reacts until initSearchClick subscribes to it.
     */
    private val searchPublishSubject = PublishSubject.create<String>()
    /**
     * Null or disposed means the screen is not in search mode; onResume relies on this.
     */
    private var searchPublishSubjectDisposable: Disposable? = null

    /**
     * Keeps a single story lookup in flight; a second tap disposes the first before starting
     * again.
     */
    private var getStoryByIdDisposable: Disposable? = null

    /**
     * Holds the last accepted search text, or null when it was shorter than MIN_QUERY_LENGTH;
     * search analytics read it when a result is opened.
     */
    internal var query: String? = null

    fun init(router: Router) {
        this.router = router
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()

        analyticsUseCase.trackBlogOpen()

        // The first load shows fullscreen progress and keeps search disabled until search mode is
        // entered.
        init(true)
        // Search is hidden for Portuguese and Spanish unless the toggle is on
        Single.zip(
            langUseCase.getSelectedLanguage(),
            toggleGetUseCase.getToggleValue(ToggleName.BLOG_SEARCH_LATAM)
        ) { language, value ->
            value == ToggleValue.ON || language != Language.SP && language != Language.PT
        }
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe(
                { isVisible ->
                    view?.setSearchButtonVisible(isVisible)
                },
                { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    fun onResume() {
        // The safe call yields null when no debounce subscription exists, and null != false is
        // true, so the blog reloads silently both before search was ever opened and after it was
        // cancelled or detached, while an active search keeps its results.
        if (searchPublishSubjectDisposable?.isDisposed != false) init(false)
    }

    override fun onDetach() {
        // clear() empties the composites but leaves them reusable, which later init and search
        // calls depend on.
        searchPublishSubjectDisposable?.dispose()
        searchCompositeDisposable.clear()
        blogSubscriptionDisposable.clear()
        super.onDetach()
    }

    internal fun openStory(
        storyId: String,
        isBundleLocked: Boolean,
        fromSearch: Boolean,
        isPaid: Boolean
    ) {
        if (isBundleLocked) {
            router.openDialog(
                screen = PayWallDialog,
                initialParams = PayWallDialogInitialParams(
                    buttonResId = R.string.pay_wall_dialog_course_button,
                    descriptionResId = R.string.pay_wall_dialog_course_description,
                    placement = PaywallPlacementModel.BLOG
                )
            )
        } else {
            // Disposing here keeps a fast double tap from opening the story twice.
            getStoryByIdDisposable?.dispose()
            // Analytics run on success before slides are submitted, and the story screen opens on
            // the main thread only after submission completes, with the same model passed through
            // by andThen.
            getStoryByIdDisposable = storiesGetUseCase.getStoryById(storyId)
                .doOnSuccess {
                    if (fromSearch) {
                        analyticsUseCase.trackBlogSearchFinished(
                            text = query,
                            resultTitle = it.analyticsEventName.orEmpty(),
                            resultId = storyId,
                            isCourse = false,
                            isPaid = isPaid
                        )
                    }
                    // The paid flag here comes from the story's own slides, while the search event
                    // above uses the flag passed in from the clicked item.
                    analyticsUseCase.trackBlogStoryOpen(
                        courseId = it.id,
                        name = it.analyticsEventName.orEmpty(),
                        isPaid = it.slides.any { it.isPaid }
                    )
                }
                .flatMap { storyUiModel ->
                    slideSubmitUseCase
                        .submitSlides(storyUiModel.slides)
                        .andThen(
                            Single.just(storyUiModel)
                        )
                }
                .observeOnMainThread()
                .subscribe(
                    {
                        router.open(
                            screen = StoryActivity,
                            initialParams = StoryInitialParams(
                                analyticsEventName = it.analyticsEventName,
                                storyId = it.id,
                                slideCount = it.slides.size
                            ),
                            requestCode = 35
                        )
                    },
                    { Timber.e(it) }
                ).unsubscribeOnDestroy()
        }
    }

    /**
     * Mirrors openStory for courses, but opens the content screen at once with no preloading, and
     * the search-finished event is sent only for unlocked courses.
     */
    internal fun openCourse(
        courseId: String,
        analyticsName: String,
        isLocked: Boolean,
        fromSearch: Boolean,
        isPaid: Boolean
    ) {
        if (isLocked) {
            router.openDialog(
                screen = PayWallDialog,
                initialParams = PayWallDialogInitialParams(
                    buttonResId = R.string.pay_wall_dialog_course_button,
                    descriptionResId = R.string.pay_wall_dialog_course_description,
                    placement = PaywallPlacementModel.BLOG
                )
            )
        } else {
            if (fromSearch) {
                analyticsUseCase.trackBlogSearchFinished(
                    text = query,
                    resultTitle = analyticsName,
                    resultId = courseId,
                    isCourse = true,
                    isPaid = isPaid
                )
            }
            router.openForResult(
                screen = ContentActivity,
                initialParams = ContentInitialParams.Course(courseId, analyticsName),
                requestCode = 115
            )
        }
    }

    /**
     * Zips blog content and subscription status so the mapper can mark locked items; the mapper
     * gets openStory and openCourse as item callbacks.
     */
    private fun init(isFullscreenProgress: Boolean) {
        if (isFullscreenProgress) {
            view?.showState(State.Loading)
            view?.enableSearch(false)
        }
        Single.zip(
            blogGetUseCase.getBlog(),
            subscriptionsInfoUseCase.hasActiveSubscription()
        ) { blog, subscription ->
            return@zip blogContentMapper.getBlogUiModel(
                blog = blog,
                hasSubscription = subscription.hasSubscription,
                onStoryClick = ::openStory,
                onCourseClick = ::openCourse
            )
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // An empty mapped list shows a message state instead of submitting nothing.
                    if (it.isEmpty()) {
                        val state = Message(
                            R.string.blog_empty_message,
                            R.string.dont_know_women_icon
                        )
                        view?.showState(state)
                    } else {
                        view?.submitItems(it)
                    }
                }, { throwable ->
                    Timber.e(throwable)
                    // Retry repeats the load with the same progress mode it was first called with.
                    handleError(throwable) { init(isFullscreenProgress) }
                }
            ).addTo(blogSubscriptionDisposable)
    }

    /**
     * Reloads without fullscreen progress, so the current list stays visible while refreshing.
     */
    fun reload() {
        init(false)
    }

    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        // Only the wrapped cause is checked: an error whose cause is NoInternetException gets the
        // offline message, and every other error gets the generic one, both with a retry button
        // running the callback.
        val state = when (throwable.cause) {
            is NoInternetException -> Message(
                R.string.error_no_internet_connection,
                R.string.satellite_icon,
                ButtonAction(R.string.try_again, callback)
            )
            else -> Message(
                R.string.error_smth_went_wrong,
                R.string.dont_know_women_icon,
                ButtonAction(R.string.try_again, callback)
            )
        }
        view?.showState(state)
    }

    fun initSearchClick() {
        // Cancels any blog load still pending so it cannot replace the search screen.
        blogSubscriptionDisposable.clear()

        searchPublishSubjectDisposable?.dispose()
        // Resubscribing each time replaces the old pipeline. For example, typing "yog" and pausing
        // 700 ms calls search("yog"), while "yo" followed by a pause is dropped.
        searchPublishSubjectDisposable = searchPublishSubject
            .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .filter { it.length >= MIN_QUERY_LENGTH }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    search(it)
                },
                { Timber.e(it) }
            )

        view?.enableSearch(true)
        showTopResults()
    }

    /**
     * Leaves search mode fully: it forgets the query, stops the debounce stream and pending
     * requests, empties the list, then reloads the blog with fullscreen progress.
     */
    fun cancelSearchClick() {
        query = null
        searchPublishSubjectDisposable?.dispose()

        searchCompositeDisposable.clear()
        view?.submitItems(emptyList())

        init(true)
    }

    fun onQuery(query: String) {
        // An empty string is still pushed so that it replaces any pending debounced query, which
        // the length filter then drops.
        searchPublishSubject.onNext(query)
        if (query.isEmpty()) {
            // Emptying the field skips the debounce and goes straight to top results through
            // search(null).
            search(null)
        }
    }

    fun onSearchClearClick() {
        view?.clearSearch()
    }

    fun onSearchImeClick(query: String) {
        // The keyboard action bypasses the debounce, but search still enforces the minimum length.
        search(query)
    }

    internal fun showTopResults() {
        // Clearing first stops a slower search response from replacing the top results.
        searchCompositeDisposable.clear()
        blogGetUseCase.getTopResults()
            .map {
                blogContentMapper.getBlogTopResults(
                    it,
                    ::onTopResultClick
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showState(State.Loading) }
            .subscribe(
                { view?.submitItems(it) },
                {
                    Timber.e(it)
                    handleError(it) { showTopResults() }
                }
            ).addTo(searchCompositeDisposable)
    }

    internal fun onTopResultClick(query: String) {
        // Only fills the search field; any search that follows comes through the view's query
        // callbacks.
        view?.setSearch(query)
    }

    internal fun search(query: String?) {
        // Text under three characters becomes null. For example, "ab" falls through to top
        // results, while "abc" is tracked and searched.
        this.query = query
            .takeIf { it != null && it.length >= MIN_QUERY_LENGTH }

        if (this.query != null) {
            analyticsUseCase.trackBlogSearch(text = this.query!!)

            // Drops any previous search or top-results request so only this query's results are
            // shown.
            searchCompositeDisposable.clear()
            Single.zip(
                blogGetUseCase.search(this.query),
                subscriptionsInfoUseCase.hasActiveSubscription()
            ) { blog, subscription ->
                return@zip blogContentMapper.getSearchUiModel(
                    contentModel = blog,
                    hasSubscription = subscription.hasSubscription,
                    onStoryClick = ::openStory,
                    onCourseClick = ::openCourse
                )
            }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showState(State.Loading) }
                .subscribe(
                    {
                        if (it.isEmpty()) {
                            val state = Message(
                                R.string.blog_empty_message,
                                R.string.dont_know_women_icon
                            )
                            view?.showState(state)
                        } else {
                            view?.submitItems(it)
                        }
                    },
                    { throwable ->
                        Timber.e(throwable)
                        // Retry reads the stored query at the time of the tap, which is the query
                        // that failed unless a newer search has replaced it.
                        handleError(throwable) { search(this.query) }
                    }
                ).addTo(searchCompositeDisposable)
        } else showTopResults()
    }

    fun research() {
        // Reruns the stored query, or shows top results when none is stored.
        search(query)
    }

    fun coursePinnedAction() {
        view?.scrollToTop()
    }

}
