/*
 * Runs a course screen: each time the view attaches, it fetches the subscription status first and
 * then the course, and turns them into a list of a title row and article rows, plus the paywall
 * and the completion-sharing UI. `init` must supply the router and params before the view
 * attaches, because every load reads `params.id`. `showSharingScreen` carries across reloads, so
 * the full sharing screen opens once, when a course goes from unfinished to finished. Pinning from
 * the title row updates the pin, then rebuilds the list the same way. The title row can also show
 * a one-time tooltip. A bundled, muted video plays whenever the course is finished.
 */
package com.welvivex.blog.ui.screen.content.course

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.article.ui.ArticleFragment
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.view.ShowcaseView
import com.welvivex.base.presentation.view.StateView
import com.welvivex.blog.api.CourseGetUseCase
import com.welvivex.blog.api.CoursePinUseCase
import com.welvivex.blog.api.CourseTutorialGetUseCase
import com.welvivex.blog.api.CourseTutorialShowUseCase
import com.welvivex.blog.api.model.CourseModel
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.blog.mapper.BlogContentMapper
import com.welvivex.blog.ui.screen.content.course.mapper.ArticleMapper
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.video.ui.player.Player2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class CoursePresenter @Inject constructor(
    private val courseGetUseCase: CourseGetUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val articleMapper: ArticleMapper,
    private val blogContentMapper: BlogContentMapper,
    private val analyticsUseCase: AnalyticsUseCase,
    private val context: Context,
    private val coursePinUseCase: CoursePinUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val courseTutorialGetUseCase: CourseTutorialGetUseCase,
    private val courseTutorialShowUseCase: CourseTutorialShowUseCase,
) : BasePresenter<CourseView>() {

    /**
     * Built on first use. `onDetach` touches it, so it is created and released even if
     * `setPlayerView` never ran.
     */
    private val player by lazy { Player2(context) }

    lateinit var router: Router

    /**
     * `loadItems`, `pinAction` and `onShareClick` read this, so it throws if `init` has not run.
     */
    lateinit var params: ContentInitialParams
    /**
     * Set to true whenever a load finds the course unfinished. For example, if two of three
     * articles are done, it becomes true. After the third is done and the screen reloads, the
     * sharing screen opens and the flag resets. A course that is already finished on the first
     * load shows only the inline sharing block.
     */
    private var showSharingScreen = false

    fun init(
        router: Router,
        params: ContentInitialParams
    ) {
        this.router = router
        this.params = params
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // This reloads on every attach, so coming back from an article picks up its new done flag.
        loadItems()
    }

    override fun onDetach() {
        super.onDetach()
        // setPlayerView sets the player up again with the next view.
        player.release()
    }

    /**
     * The view can be replaced later, and `onDetach` releases the player each time, so this must
     * run again with each new view. Volume 0 plays the video muted, and it plays only once.
     */
    fun setPlayerView(playerView: StyledPlayerView) {
        player.setPlayerView(playerView)
        player.setMediaItem(MediaItem.fromUri(Uri.parse(PLAYER_URL)))
        player.setVolume(VOLUME)
        player.setLoop(false)
        player.init(true)
    }

    /**
     * After a purchase, this refetches so that access and the paywall reflect the new
     * subscription.
     */
    fun onPaidSuccess() {
        loadItems()
    }

    private fun loadItems() {
        view?.showState(StateView.State.Loading)

        // The subscription is requested first and the course only inside its success handler.
        // Either failure shows a retry state that reruns the whole load.
        subscriptionsInfoUseCase.hasActiveSubscription().observeOnMainThread()
            .subscribe(
                { (isContentAvailable) ->
                    courseGetUseCase.getCourseById(params.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { course ->
                                analyticsUseCase.trackCourseOpen(course.id, params.analyticsName, course.isPaid)
                                // The open event is tracked on every load, including reloads on
                                // reattach.
                                setItems(course, isContentAvailable)
                            },
                            { error -> handleError(error) { loadItems() } }
                        )
                        .unsubscribeOnDestroy()
                },
                { error -> handleError(error) { loadItems() } }
            )
            .unsubscribeOnDestroy()
    }

    private fun setItems(course: CourseModel, isContentAvailable: Boolean) {
        view?.showPreview(course.courseInitialImage)

        val items = mutableListOf<Any>()

        // Title
        items += articleMapper.getArticleTitle(course, ::pinAction, ::showTutorialIfNeeded)

        // Articles
        items.addAll(articleMapper.getArticles(course.articleList, isContentAvailable).map { model ->
            ArticleAdapterModel(model).apply {
                // The article screen gets the article id, the parent course id and the article
                // title.
                onArticleClickListener = {
                    router.open(ArticleFragment.Companion, ContentInitialParams.Article(model.id, params.id, model.title))
                }
            }
        })

        view?.submitItems(items)
        // The paywall is shown only for a paid course without access. In every other case this
        // passes false.
        view?.showPayWallDialog(!isContentAvailable && course.isPaid)

        // An empty course counts as finished
        val isFinished = course.articleList.all { it.isDone }
        // This holds when every article has `isDone` set, or when the list is empty.
        if (isFinished) {
            view?.showSharing(
                course.courseInitialImage.orEmpty(),
                course.title,
                course.isPaid
            )
            // The completion video plays on each load that finds the course finished.
            player.play()
            // This opens only if an earlier load in this presenter's life saw the course
            // unfinished.
            if (showSharingScreen) {
                showSharingScreen = false
                analyticsUseCase.trackBlogCourseFinished(course.id, course.title, course.isPaid)
                onShareClick(
                    courseName = course.title,
                    imageUrl = course.courseInitialImage.orEmpty(),
                    source = "finish_fullscreen",
                    isPaid = course.isPaid
                )
            }
        } else {
            showSharingScreen = true
        }
    }

    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        // Only `throwable.cause` is checked. A `NoInternetException` thrown unwrapped, or an error
        // with a null cause, gets the generic message. Both states retry through `callback`.
        view?.showState(
            throwable.cause.let { cause ->
                when (cause) {
                    is NoInternetException -> StateView.State.Message(
                        message = R.string.error_no_internet_connection,
                        emoji = R.string.satellite_icon,
                        action = StateView.ButtonAction(R.string.try_again, callback)
                    )
                    else -> StateView.State.Message(
                        message = R.string.error_smth_went_wrong,
                        emoji = R.string.dont_know_women_icon,
                        action = StateView.ButtonAction(R.string.try_again, callback)
                    )
                }
            }
        )
    }

    /**
     * This is called from the view and also from `setItems`, which passes the source
     * "finish_fullscreen".
     */
    fun onShareClick(
        courseName: String,
        imageUrl: String,
        source: String,
        isPaid: Boolean
    ) {
        router.open(
            screen = CourseSharingFragment.Companion,
            initialParams = blogContentMapper.getCourseSharingInitialParams(
                courseName = courseName,
                imageUrl = imageUrl,
                source = source,
                id = params.id,
                isPaid = isPaid
            )
        )
    }

    /**
     * `isPinned` is the requested new state. The pin or unpin call completes first, then the
     * course is refetched and pin analytics are tracked with its title. On error, the retry
     * repeats the same request.
     */
    private fun pinAction(isPinned: Boolean) {
        (if (isPinned) {
            coursePinUseCase.pinBlogItem(params.id)
        } else {
            coursePinUseCase.deletePinFromBlogItem(params.id)
        }).andThen(courseGetUseCase.getCourseById(params.id)).observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { analyticsUseCase.trackCoursePin(isPinned, it.title) }
            .subscribe(
                { course ->
                    subscriptionsInfoUseCase.hasActiveSubscription().observeOnMainThread()
                        .subscribe(
                            { (isContentAvailable) ->
                                setItems(course, isContentAvailable)
                                // This runs only after the list has been rebuilt, so the calling
                                // screen learns that the pin state changed.
                                router.setActivityResult(ResultCode.SUCCESS)
                            },
                            { error -> handleError(error) { pinAction(isPinned) } }
                        )
                        .unsubscribeOnDestroy()
                },
                { error -> handleError(error) { pinAction(isPinned) } }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * `position` marks the pin target on screen. The tooltip is created only if the stored flag
     * says it has not been shown and the activity is still held. Errors are only logged.
     */
    private fun showTutorialIfNeeded(position: Rect) {
        courseTutorialGetUseCase.isTutorialShowed().observeOnMainThread()
            .subscribe({ isShow ->
                if (!isShow) {
                    activityWeakReference.get()?.let {
                        createShowCase(position, it)
                    }
                }
            }, {
                Timber.e(it)
            }).unsubscribeOnDestroy()
    }

    /**
     * Both a tap on the target and a dismiss call this, so either one stops the tooltip from
     * appearing again.
     */
    private fun showCaseInteractedAction() {
        courseTutorialShowUseCase.showTutorial().observeOnMainThread()
            .subscribe({}, { Timber.e(it) }).unsubscribeOnDestroy()
    }

    private fun createShowCase(position: Rect, activity: Activity): ShowcaseView {
        val message = resourceWrapper.getString(R.string.course_pin_tooltip)
        return ShowcaseView(
            bounds = position,
            onTargetClickListener = { showCaseInteractedAction() },
            onDismissClickListener = { showCaseInteractedAction() },
            activity = activity,
            backgroundResId = R.drawable.pin_showcase_tooltip,
            text = message,
            tooltipPoint = ShowcaseView.Point.RIGHT_BOTTOM,
            eraserPoint = ShowcaseView.Point.LEFT_TOP,
        )
    }

    companion object {
        /**
         * The video is read from the app's bundled assets, not from the network.
         */
        private const val PLAYER_URL = "file:///android_asset/course_finish_video.mp4"
        private const val VOLUME = 0f
    }
}
