/*
 * Runs an FAQ screen. On attach it shows a title, then loads either the category list or one
 * category's articles, depending on the initial params, and maps use-case results into adapter
 * models with click callbacks. While search mode is on, a debounced query stream replaces that
 * content, and cancelling search reloads the initial state. Content loads share one composite
 * disposable; search and article loads clear it first, so an older request cannot overwrite newer
 * content. Each failure becomes a message state whose retry button reruns the same load. init must
 * run before the view attaches, because router is lateinit.
 */
package com.welvivex.faq.ui.screen.faq

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.faq.api.FaqGetUseCase
import com.welvivex.faq.api.model.FaqArticle
import com.welvivex.faq.api.router.FaqArticleInitialParams
import com.welvivex.faq.ui.R
import com.welvivex.faq.ui.screen.article.FaqArticleActivity
import com.welvivex.faq.ui.screen.faq.mapper.FaqMapper
import com.welvivex.faq.ui.screen.faq.model.FaqCategoryUiModel
import com.welvivex.feedback.ui.screen.feedback.FeedbackDialog
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackInitialParams
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackSourceScreen
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.observer.common.rx.addTo
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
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
 * Works through BasePresenter's nullable view, so every view call is skipped while no view is
 * attached.
 */
class FaqPresenter @Inject constructor(
    private val faqGetUseCase: FaqGetUseCase,
    private val faqMapper: FaqMapper,
    private val analyticsUseCase: AnalyticsUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val toggleGetUseCase: ToggleGetUseCase,
) : BasePresenter<FaqView>() {

    /**
     * A null value means the top-level category list. When params are present, loadInitState
     * force-unwraps their category, so any params passed in must carry one.
     */
    private var initialParams: FaqInitialParams? = null
    /**
     * Holds only the content-loading subscriptions. It is cleared on detach, when search starts or
     * is cancelled, and before each search or article load.
     */
    private val faqCompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from faqCompositeDisposable so that clearing content loads does not stop the
     * query stream.
     */
    private var searchPublishSubjectDisposable: Disposable? = null
    /**
     * Receives every raw query from onQuery. It outlives detach, so subscribeSearch can attach to
     * it again when the view returns.
     */
    private val searchPublishSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Survives detach. onViewAttached resubscribes search when this is true, and onResume pushes
     * it back to the view.
     */
    private var searchIsEnabled = false
    /**
     * Set only when a search succeeds. onActivityResultSuccess reads it to rerun the last search,
     * but only while searchIsEnabled is true.
     */
    private var searchText: String? = null
    lateinit var router: Router

    fun init(
        router: Router,
        initialParams: FaqInitialParams?,
    ) {
        this.router = router
        this.initialParams = initialParams
    }

    /**
     * Attaching always reloads the initial content, even in search mode; the query stream is only
     * rewired.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        fillTitle()
        if (searchIsEnabled) subscribeSearch()
        loadInitState(scrollToTop = true)
    }

    override fun onDetach() {
        // Disposes the query subscription but keeps the subject, so later queries can still be
        // observed after reattach.
        searchPublishSubjectDisposable?.dispose()
        faqCompositeDisposable.clear()
        super.onDetach()
    }

    /**
     * Waits DEBOUNCE_MS, then restores the search bar state on the main thread. The timer is tied
     * to unsubscribeOnDestroy, not to detach.
     */
    fun onResume() {
        Single.timer(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.enableSearch(enabled = searchIsEnabled)
                },
                { error -> Timber.e(error) }
            ).unsubscribeOnDestroy()
    }

    fun initSearchClick() {
        searchIsEnabled = true
        // The analytics label tells a category screen apart from the top-level list.
        if (initialParams?.category != null) {
            analyticsUseCase.trackFaqSearch("category")
        } else {
            analyticsUseCase.trackFaqSearch("faq")
        }
        // Cancels any category or article load still in flight, so it cannot replace search
        // results later.
        faqCompositeDisposable.clear()
        subscribeSearch()
        view?.enableSearch(enabled = true)
    }

    /**
     * Disposes any earlier subscription first, so calls from both attach and the search click do
     * not stack. Example: typing "yo", then "yog", then "yoga" within 700 ms emits only "yoga". A
     * two-character query such as "ab" is dropped by the filter.
     */
    private fun subscribeSearch() {
        searchPublishSubjectDisposable?.dispose()
        searchPublishSubjectDisposable = searchPublishSubject
            .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .filter { it.length >= MIN_QUERY_LENGTH }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { search(it) },
                Timber::e
            )
    }

    /**
     * Leaves search mode, drops the query stream and pending loads, then reloads the initial
     * content scrolled to top.
     */
    fun cancelSearchClick() {
        searchIsEnabled = false
        searchPublishSubjectDisposable?.dispose()
        faqCompositeDisposable.clear()
        view?.enableSearch(enabled = false)
        loadInitState()
    }

    /**
     * An empty query reloads the initial state at once. The empty string also enters the subject,
     * where it supersedes any pending debounced query and is then filtered out for being too
     * short.
     */
    fun onQuery(query: String) {
        searchPublishSubject.onNext(query)
        if (query.isEmpty()) {
            loadInitState()
        }
    }

    /**
     * Only asks the view to clear; no presenter state changes here.
     */
    fun onSearchClearClick() {
        view?.clearSearch()
    }

    /**
     * Skips the debounce but keeps the same minimum length. The debounced stream may still run the
     * same query again a moment later.
     */
    fun onSearchImeClick(query: String) {
        if (query.length >= MIN_QUERY_LENGTH) {
            search(query)
        }
    }

    /**
     * Users without an active subscription always get the feedback dialog. Subscribers get chat or
     * the dialog, depending on the FEEDBACK toggle. Both subscriptions go to unsubscribeOnDestroy,
     * so clearing content loads does not cancel them.
     */
    fun onWriteUsClick() {
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe(
                { (hasActiveSubscription) ->
                    if (hasActiveSubscription) {
                        toggleGetUseCase.getToggleValue(ToggleName.FEEDBACK)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { toggleValue ->
                                    if (toggleValue == ToggleValue.CHAT) {
                                        view?.openFreshChat()
                                    } else {
                                        openFeedbackDialog()
                                    }
                                },
                                { error -> Timber.e(error) },
                            ).unsubscribeOnDestroy()
                    } else {
                        openFeedbackDialog()
                    }
                },
                { error ->
                    Timber.e(error)
                }
            ).unsubscribeOnDestroy()
    }

    /**
     * Tracks the contact-us event before opening the dialog.
     */
    private fun openFeedbackDialog() {
        analyticsUseCase.trackFaqContactUsOpenEvent()
        router.openDialog(
            FeedbackDialog,
            FeedbackInitialParams(FeedbackSourceScreen.FAQ)
        )
    }

    /**
     * A failed query is never stored in searchText. Its retry calls search with the default
     * scrollToTop of true. An empty result is tracked as a search failure, a non-empty one as a
     * success.
     */
    private fun search(searchText: String, scrollToTop: Boolean = true) {
        faqCompositeDisposable.clear()
        faqGetUseCase.search(searchText)
            .map { createArticles(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                if (it.isEmpty()) {
                    analyticsUseCase.trackFaqSearchFail()
                } else {
                    analyticsUseCase.trackFaqSearchSuccess()
                }
            }
            .doOnSubscribe {
                // Runs when the load is subscribed, so Loading shows before any result or error
                // arrives.
                view?.showState(StateView.State.Loading)
                if (scrollToTop) view?.scrollToTop()
            }.subscribe(
                {
                    this.searchText = searchText
                    handleContent(it)
                },
                { error ->
                    Timber.e(error)
                    handleError(
                        throwable = error,
                        callback = { search(searchText) }
                    )
                },
            ).addTo(faqCompositeDisposable)
    }

    /**
     * Does not clear faqCompositeDisposable itself. The retry keeps the original scrollToTop
     * value.
     */
    private fun loadCategories(scrollToTop: Boolean = true) {
        faqGetUseCase.getCategories()
            .map { categories ->
                categories.map {
                    FaqCategoryAdapterModel(
                        faqCategoryUiModel = faqMapper.getCategoryUiModel(it)
                    ).apply {
                        // Each model's listener captures its own category, so a click opens the
                        // category that was tapped.
                        onCategoryClickListener = { onCategoryClick(faqCategoryUiModel) }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showState(StateView.State.Loading)
                if (scrollToTop) {
                    view?.scrollToTop()
                }
            }.subscribe(
                { handleContent(items = it) },
                { error ->
                    handleError(
                        throwable = error,
                        callback = {
                            loadCategories(scrollToTop)
                        }
                    )
                },
            ).addTo(faqCompositeDisposable)
    }

    /**
     * Maps each domain article through the mapper and gives each one a listener that reaches
     * onArticleClick.
     */
    private fun createArticles(articles: List<FaqArticle>) = articles.map {
        FaqArticleAdapterModel(
            model = faqMapper.getArticle(it)
        ).apply {
            onArticleClickListener = { onArticleClick(it) }
        }
    }

    private fun onArticleClick(model: FaqArticle) {
        analyticsUseCase.trackOpenFaqQuestionEvent(
            model.id,
            model.title,
            model.categoryName,
        )
        // Opens the article screen for result with a fixed request code, passing its URL, id and
        // answer.
        router.openForResult(
            FaqArticleActivity,
            FaqArticleInitialParams(model.targetUrl, model.id, model.answer),
            1241
        )
    }

    /**
     * Opens FaqFragment with this category as its initial params, which is the shape loadInitState
     * treats as a category screen.
     */
    private fun onCategoryClick(model: FaqCategoryUiModel) {
        analyticsUseCase.trackOpenFaqCategoryEvent(model.name)
        router.open(
            FaqFragment,
            FaqInitialParams(category = model)
        )
    }

    /**
     * fromSuccessResult only decides whether to scroll to top. The retry always passes false.
     */
    private fun loadArticles(model: FaqCategoryUiModel, fromSuccessResult: Boolean = false) {
        faqCompositeDisposable.clear()
        faqGetUseCase.getArticles(model.id)
            .map { createArticles(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showState(StateView.State.Loading)
                if (fromSuccessResult) view?.scrollToTop()
            }.subscribe(
                { handleContent(items = it) },
                { error ->
                    Timber.e(error)
                    handleError(
                        throwable = error,
                        callback = { loadArticles(model, fromSuccessResult = false) }
                    )
                },
            ).addTo(faqCompositeDisposable)
    }

    /**
     * Null params load categories; params with a category load that category's articles. Here
     * scrollToTop is passed on as fromSuccessResult.
     */
    private fun loadInitState(scrollToTop: Boolean = true) {
        initialParams?.let {
            loadArticles(model = it.category!!, fromSuccessResult = scrollToTop)
        } ?: run {
            loadCategories(scrollToTop)
        }
    }

    /**
     * Uses the category's name when there is one, and otherwise the default FAQ title string.
     */
    private fun fillTitle() {
        view?.fillTitle(
            text = initialParams?.category?.name ?: resourceWrapper.getString(R.string.faq_title_text)
        )
    }

    /**
     * An empty list shows a message state instead of an empty list.
     */
    private fun handleContent(items: List<AdapterItemModel>) {
        if (items.isEmpty()) {
            val state = StateView.State.Message(
                message = R.string.faq_empty_message,
                emoji = R.string.dont_know_women_icon,
            )
            view?.showState(state)
        } else {
            view?.submitItems(items)
        }
    }

    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        // Only the cause is checked. An error whose cause is NoInternetException gets the
        // no-connection message, while any other error, including a bare NoInternetException, gets
        // the generic one. Both offer a retry button that runs the callback.
        val state = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                message = R.string.error_no_internet_connection,
                emoji = R.string.satellite_icon,
                action = StateView.ButtonAction(
                    title = R.string.try_again,
                    callback = callback
                )
            )
        } else {
            StateView.State.Message(
                message = R.string.error_smth_went_wrong,
                emoji = R.string.dont_know_women_icon,
                action = StateView.ButtonAction(
                    title = R.string.try_again,
                    callback = callback
                )
            )
        }
        view?.showState(state)
    }

    /**
     * Example: search is on and "yoga" last succeeded, so "yoga" is searched again without
     * scrolling. Otherwise the initial content reloads without scrolling.
     */
    fun onActivityResultSuccess() {
        if (!searchIsEnabled || searchText == null) {
            loadInitState(scrollToTop = false)
        } else {
            search(searchText!!, scrollToTop = false)
        }
    }

    companion object {
        /**
         * Used both for the query debounce and for the delay in onResume.
         */
        private const val DEBOUNCE_MS = 700L
        /**
         * Applied on both the debounced path and the keyboard action path.
         */
        private const val MIN_QUERY_LENGTH = 3
    }
}
