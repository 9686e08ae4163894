/*
 * Drives the launch activity: on first attach it picks the root screen from the stored auth state
 * and then routes any incoming link, and on each start it subscribes to session expiry, language
 * changes and training download progress. Links arrive from push extras, MyTracker, Facebook
 * deferred app links, new intents and story results; openDeeplink sends links with the app's own
 * scheme, or with no scheme, to per-auth-state handlers and sends every other scheme to a system
 * chooser. The bottom navigation is rebuilt from the guest flag and two marathon toggles, and a
 * fragment-change listener on the router keeps its selected tab in step with the back stack. The
 * guest and home subscriptions live in homeDisposable and are guarded by homeObserversStarted so
 * that repeated starts add them once; the other subscriptions are passed to unsubscribeOnDestroy.
 */
package com.welvivex.app.launch.ui.screen

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.facebook.applinks.AppLinkData
import com.my.tracker.MyTracker
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.app.deeplink.DeeplinkType
import com.welvivex.app.launch.ui.model.UserUiModel
import com.welvivex.app.onboarding.api.OnboardingSavePromoUseCase
import com.welvivex.app.onboarding.ui.screen.OnboardingFragment
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.blog.api.BlogGetUseCase
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.screen.blog.BlogListFragment
import com.welvivex.blog.ui.screen.content.ContentActivity
import com.welvivex.chat.ui.ChatFragment
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.history.api.PlanningClearNotificationsUseCase
import com.welvivex.home.api.HomeUseCase
import com.welvivex.lang.api.LangUseCase
import com.welvivex.marathon.api.MarathonUseCase
import com.welvivex.marathon.api.models.MarathonModel
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.marathon.ui.MarathonContainerActivity
import com.welvivex.marathon.ui.list.MarathonListFragment
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.notification.api.NotificationStateUseCase
import com.welvivex.observer.common.rx.addTo
import com.welvivex.plan.ui.screen.PlanFragment
import com.welvivex.profile.api.UserClearUseCase
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.profile.api.router.CommunityInitialParams
import com.welvivex.profile.api.router.MyDataActivityInitialParams
import com.welvivex.profile.api.router.ProgressActivityInitialParams
import com.welvivex.profile.api.router.SizesActivityInitialParams
import com.welvivex.profile.ui.community.CommunityActivity
import com.welvivex.profile.ui.screen.profile.ProfileFragment
import com.welvivex.profile.ui.screen.progress.ProgressActivity
import com.welvivex.profile.ui.screen.sizes.SizesActivity
import com.welvivex.profileweight.ui.screen.mydata.MyDataActivity
import com.welvivex.programgeneration.ui.summary.ProgramSummaryFragment
import com.welvivex.promocodes.api.PromoCodeSaveUseCase
import com.welvivex.session.api.SessionClearUseCase
import com.welvivex.session.api.SessionGetUseCase
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.router.SlideDeeplinkInitialParams
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity
import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.training.api.DataLoadFlowUseCase
import com.welvivex.training.api.DataLoadUseCase
import com.welvivex.training.api.FinishTrainingUseCase
import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.api.model.TrainingDownloadModel
import com.welvivex.training.ui.screen.program.HomeTrainingInitialParams
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.welcome.api.AuthStateGetUseCase
import com.welvivex.welcome.api.AuthStateSetUseCase
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.ui.screen.WelcomeFragment
import com.welvivex.welcome.ui.screen.chat.ProfilingFragment
import com.welvivex.welcome.ui.screen.chat.ProfilingInitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Scoped per presentation by the injector, so every field below lives as long as that scope.
 * Navigation goes through router, UI updates through view, and the activity itself is reached only
 * through activityWeakReference, which is checked for null before each use.
 */
@PerPresentation
class LaunchActivityPresenter @Inject constructor(
    private val sessionClearUseCase: SessionClearUseCase,
    private val sessionGetUseCase: SessionGetUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val promoCodeSaveUseCase: PromoCodeSaveUseCase,
    private val finishTrainingUseCase: FinishTrainingUseCase,
    private val activeFastingSetUseCase: ActiveFastingSetUseCase,
    private val notificationStateUseCase: NotificationStateUseCase,
    private val planningClearNotificationsUseCase: PlanningClearNotificationsUseCase,
    private val onboardingSaveUseCase: OnboardingSavePromoUseCase,
    private val userGetUseCase: UserGetUseCase,
    private val homeUseCase: HomeUseCase,
    private val authStateGetUseCase: AuthStateGetUseCase,
    private val authStateSetUseCase: AuthStateSetUseCase,
    private val userClearUseCase: UserClearUseCase,
    private val langUseCase: LangUseCase,
    private val toggleGetUseCase: ToggleGetUseCase,
    private val marathonUseCase: MarathonUseCase,
    private val dataLoadFlowUseCase: DataLoadFlowUseCase,
    private val storiesGetUseCase: StoriesGetUseCase,
    val slideSubmitUseCase: SlideSubmitUseCase,
    private val dataLoadUseCase: DataLoadUseCase,
    private val blogGetUseCase: BlogGetUseCase,
) : BasePresenter<LaunchActivityView, InitialParams>() {

    /**
     * Holds only the guest and open-home subscriptions. It is cleared, not disposed, in onDestroy,
     * so it stays usable and can accept new subscriptions if onStart runs again afterwards.
     */
    private val homeDisposable = CompositeDisposable()

    /**
     * Guards observeIsGuest and observeOpenHome so that they subscribe once between destroys, even
     * though onStart can run many times. It is reset to false together with the clear of
     * homeDisposable.
     */
    private var homeObserversStarted = false

    /**
     * The first argument is ignored; only the list of back stack tags matters, because the
     * selected tab is derived from the whole stack.
     */
    private val changeFragmentListener: (String?, List<String>) -> Unit = { _, tagList ->
        updateBottomTabs(tagList)
    }

    override fun onFirstViewAttached() {
        // Syncs the tabs with whatever is already on the back stack before initializeScreen pushes
        // new screens.
        updateBottomTabs(router.backStackEntries)
        // Runs after the tab sync, so the root screen is chosen and incoming links are handled
        // only once per first attach.
        initializeScreen()
    }

    override fun onStart() {
        // This call and the two calls after the guarded block have no guard, so they subscribe
        // again on every start.
        observeSessionExpired()
        if (!homeObserversStarted) {
            homeObserversStarted = true
            observeIsGuest()
            observeOpenHome()
        }
        observeSelectedLanguageChanges()
        observeLoadingProgress()
    }

    override fun onDestroy() {
        // clear() disposes both home subscriptions but leaves the container usable, which matters
        // because the flag reset lets the next onStart add new ones to it.
        homeDisposable.clear()
        homeObserversStarted = false
    }

    override fun onNewActivityIntent(intent: Intent?) {
        // A null intent is ignored; a non-null one goes through the same three link sources as the
        // launch intent.
        intent?.let { handleDeeplink(intent) }
    }

    override fun onBackPressed(): Boolean {
        // Back handling is delegated entirely to the router, and the method always reports the
        // press as handled by returning true.
        router.goBack(BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 11 reopens the plan tab as the sole screen whatever the result code is.
        if (requestCode == 11) {
            router.open(PlanFragment, null, ScreenAction.ClearTop)
        } else if (requestCode == 35 && resultCode == ResultCode.SUCCESS.key) {
            data?.getParcelableExtra<SlideDeeplinkInitialParams>(
                    "SlideDeeplinkInitialParams"
                )?.let { params ->
                openDeeplink(Uri.parse(params.deeplink))
            }
        }
    }

    private fun handleDeeplink() {
        // Reads the launch intent from the live activity; if the activity is already gone, no link
        // is handled.
        val activity = activityWeakReference.get()
        if (activity != null) {
            val intent = activity.intent
            handleDeeplink(intent)
        }
    }

    /**
     * Each progress event from the download flow is observed on an IO thread and handed to the
     * view on the main thread. Under Rx rules, an error ends this stream after it is logged.
     */
    private fun observeLoadingProgress() {
        dataLoadFlowUseCase.subscribeOnProgressChanged()
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({ trainingDownloadModel ->
                view.showLoadingProgress(trainingDownloadModel)
            }, { throwable ->
                Timber.e(throwable)
            })
            .unsubscribeOnDestroy()
    }

    /**
     * Opens the training program screen from a download item for every progress state except None,
     * which does nothing. All program parameters are copied straight from the model.
     */
    fun openTraining(model: TrainingDownloadModel) {
        when (model.progress) {
            is DataProgressModel.Started,
            is DataProgressModel.Finished,
            is DataProgressModel.Error,
            is DataProgressModel.Loading -> {
                router.open(
                    HomeTrainingTrainingProgramActivity,
                    HomeTrainingInitialParams(
                        workOutDayId = model.workOutDayId,
                        title = model.title,
                        trainingImage = model.trainingImage,
                        complexity = model.complexity,
                        state = model.state,
                        screenSource = model.screenSource,
                        extraTrainingModel = model.extraTrainingModel
                    )
                )
            }
            DataProgressModel.None -> {}
        }
    }

    /**
     * Maps a tapped tab tag to its top-level screen, opened with ClearTop so the tab becomes the
     * only screen. Tags not listed here are ignored.
     */
    fun onTabClick(tag: String) {
        when (tag) {
            PlanFragment.tag -> openTopLevelFragmentScreen(PlanFragment)
            RationFragment.tag -> openTopLevelFragmentScreen(RationFragment)
            BlogListFragment.tag -> openTopLevelFragmentScreen(BlogListFragment)
            MarathonListFragment.tag -> openTopLevelFragmentScreen(MarathonListFragment)
            ProfileFragment.tag -> openTopLevelFragmentScreen(ProfileFragment)
            WelcomeFragment.tag -> openTopLevelFragmentScreen(WelcomeFragment)
        }
    }

    /**
     * Chooses the root screen from the stored auth state. Any state not listed here opens no
     * screen, but link handling still runs afterwards.
     */
    private fun initializeScreen() {
        when (authStateGetUseCase.getAuthState()) {
            AuthState.ONBOARDING -> openTopLevelFragmentScreen(OnboardingFragment)
            AuthState.WELCOME -> openTopLevelFragmentScreen(WelcomeFragment)
            AuthState.PROGRAM_SUMMARY -> openTopLevelFragmentScreen(ProgramSummaryFragment)
            // Welcome is placed as the root first, and then Profiling is pushed on top once
            // isNewUser resolves. On error onErrorReturn yields false, so Profiling still opens
            // with isNewUser = false.
            AuthState.PROFILING -> {
                openTopLevelFragmentScreen(WelcomeFragment)
                userGetUseCase.isNewUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { false }
                    .subscribe({ isNewUser ->
                        router.open(
                            ProfilingFragment,
                            ProfilingInitialParams(isNewUser = isNewUser)
                        )
                    }, { Timber.e(it) })
                    .unsubscribeOnDestroy()
            }
            AuthState.FINISH -> openTopLevelFragmentScreen(PlanFragment)
            else -> {
            }
        }
        // Runs right after the root screen is chosen and does not wait for the asynchronous
        // isNewUser lookup in the PROFILING branch.
        handleDeeplink()
    }

    /**
     * Checks three sources in a fixed order: notification extras, then MyTracker, then Facebook
     * deferred app links. Each source can open its own link, so one intent may trigger more than
     * one navigation.
     */
    private fun handleDeeplink(intent: Intent) {
        handleNotification(intent)
        handleMyTracker(intent)
        handleFacebook()
    }

    /**
     * Both extras are read first and then removed from the intent, so a later pass over the same
     * Intent object finds neither and does not report the push or open the link a second time.
     */
    private fun handleNotification(intent: Intent) {
        val deepLink = intent.getStringExtra("deeplink")
        // A push id is reported as opened even when the deeplink extra is missing or blank.
        intent.getStringExtra("push_id")?.let {
            openDeepLinkSend(it)
        }
        intent.removeExtra("deeplink")
        intent.removeExtra("push_id")
        // Blank or missing links are dropped; otherwise the string is parsed and routed through
        // openDeeplink.
        deepLink?.takeIf { it.isNotBlank() }?.let {
            val uri = Uri.parse(it)
            openDeeplink(uri)
        }
    }

    /**
     * Does not use the intent: the deferred link is fetched asynchronously for the activity on
     * every handling pass. A null result or a null target URI is ignored.
     */
    private fun handleFacebook() {
        val activity = activityWeakReference.get()
        if (activity != null) {
            AppLinkData.fetchDeferredAppLinkData(activity) { appLinkData ->
                appLinkData?.targetUri?.toString()?.let {
                    handleDeeplinkWithPromo(it)
                }
            }
        }
    }

    private fun handleMyTracker(intent: Intent) {
        // MyTracker parses the intent; a null or blank result means there is no link to route.
        MyTracker.handleDeeplink(intent)?.takeIf { it.isNotBlank() }?.let {
            handleDeeplinkWithPromo(it)
        }
    }

    /**
     * Promo data is saved through both use cases before navigation starts, so the screens the link
     * opens can already read the saved values.
     */
    private fun handleDeeplinkWithPromo(it: String) {
        promoCodeSaveUseCase.saveFromDeeplink(it)
        onboardingSaveUseCase.savePromoCodeFromDeepLink(it)
        openDeeplink(Uri.parse(it))
    }

    /**
     * Every emission resets navigation to the plan tab as the sole screen. The subscription lives
     * in homeDisposable and so survives repeated onStart calls.
     */
    private fun observeOpenHome() {
        homeUseCase.homeObserver()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                router.open(PlanFragment, null, ScreenAction.ClearTop)
            }, {
                Timber.e(it)
            })
            .addTo(homeDisposable)
    }

    /**
     * Reacts to a session whose token is empty by wiping local user state and sending the user
     * back to the start of the flow.
     */
    private fun observeSessionExpired() {
        sessionGetUseCase.observeSession { session ->
            val token = session.token
            if (token.isEmpty()) {
                // The auth state is captured before anything is cleared, and this captured value,
                // not a fresh read, decides the navigation below.
                val authState = authStateGetUseCase.getAuthState()
                sessionClearUseCase.clear()
                planningClearNotificationsUseCase.clear()
                // User data, the active fast and the active training are cleared one after
                // another; navigation runs only after all three complete successfully, and any
                // error is logged with no navigation.
                userClearUseCase.clear()
                    .andThen(activeFastingSetUseCase.clear())
                    .andThen(finishTrainingUseCase.clearActiveTraining())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val activity = activityWeakReference.get()
                        if (activity != null) {
                            // Navigation is skipped when the activity is below STARTED, because a
                            // fragment transaction at that point can fail. In that case the auth
                            // state is also left unchanged. The cast requires the activity to be
                            // an AppCompatActivity.
                            if ((activity as AppCompatActivity).lifecycle.currentState.isAtLeast(
                                    Lifecycle.State.STARTED
                                )
                            ) {
                                when (authState) {
                                    AuthState.ONBOARDING -> {}
                                    AuthState.WELCOME -> {}
                                    AuthState.PROGRAM_SUMMARY -> {}
                                    // A user still in profiling falls back to Welcome; a finished
                                    // user is sent to Onboarding with the phone-only flag cleared.
                                    // The other three states keep their screen.
                                    AuthState.PROFILING -> {
                                        authStateSetUseCase.setAuthState(AuthState.WELCOME)
                                        router.open(WelcomeFragment, null, ScreenAction.ClearTop)
                                    }
                                    AuthState.FINISH -> {
                                        authStateSetUseCase.setAuthState(AuthState.ONBOARDING)
                                        authStateSetUseCase.onlyPhoneNumber(false)
                                        router.open(OnboardingFragment, null, ScreenAction.ClearTop)
                                    }
                                }
                            } else {
                                Timber.e("Activity not ready to do transaction")
                            }
                        }
                    }, {
                        Timber.e(it)
                    })
                    .unsubscribeOnDestroy()
            }
        }
    }

    /**
     * Builds the input for the bottom navigation from the guest flag. switchMap drops the previous
     * inner stream whenever the guest flag emits again.
     */
    private fun observeIsGuest() {
        userGetUseCase.observeIsUserGuest()
            .switchMap { isGuest ->
                val userModelObservable =
                    if (isGuest) {
                        // A guest gets a single model with no photo.
                        Observable.just(UserUiModel(photo = null, isGuest = isGuest))
                    } else if (authStateGetUseCase.getAuthState() == AuthState.FINISH) {
                        userGetUseCase.observeShortUser()
                            .startWith(userGetUseCase.getShortUser())
                            .map { userModel -> UserUiModel(photo = userModel.photo, isGuest = isGuest) }
                    } else {
                        userGetUseCase.observeShortUser()
                            .map { userModel -> UserUiModel(photo = userModel.photo, isGuest = isGuest) }
                    }

                // Both toggles are fetched once per guest emission. combineLatest emits nothing
                // until the user model and both toggles have each produced a value.
                Observable.combineLatest(
                    userModelObservable,
                    Observable.fromSingle(toggleGetUseCase.getToggleValue(ToggleName.SHOW_MARATHON_TAB)),
                    Observable.fromSingle(toggleGetUseCase.getToggleValue(ToggleName.SHOW_MARATHON_RED_DOT)),
                    { userModel, showMarathon, marathonRedDot -> Triple(userModel, showMarathon, marathonRedDot) }
                )
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setOnScreenChangeListener(null)
            }
            .doOnNext {
                setOnScreenChangeListener(changeFragmentListener)
            }
            .subscribe({ triple ->
                val userModel = triple.first
                val showMarathonTab = triple.second
                val showMarathonRedDot = triple.third
                // The bar is recreated on every distinct triple, so tabs are synced to the back
                // stack again right after.
                view.createBottomNavigation(userModel, showMarathonTab, showMarathonRedDot)
                updateBottomTabs(router.backStackEntries)
            }, {
                Timber.e(it)
            })
            .addTo(homeDisposable)
    }

    private fun setOnScreenChangeListener(listener: ((String?, List<String>) -> Unit)?) {
        router.setOnChangedFragmentListener(listener)
    }

    /**
     * Walks the back stack from the top and picks the first tag the navigation contains. For a
     * stack [A, B, C] where only A and B are tabs, the reversed list is [C, B, A], so B is
     * selected.
     */
    private fun updateBottomTabs(tagList: List<String>) {
        val activeTag = tagList
            .filterNotNull()
            .reversed()
            .firstOrNull { view.isContainsItem(it) }
        // The bar is shown only when a tab tag was found and the auth state is FINISH.
        view.showBottomNavigation(
            activeTag != null && authStateGetUseCase.getAuthState() == AuthState.FINISH)
        // The tab is selected whenever one was found, even while the bar stays hidden.
        if (activeTag != null) {
            view.setSelectedNavigationItem(activeTag)
        }
    }

    /**
     * Every top-level screen is opened with ClearTop, so it replaces the stack instead of being
     * stacked on it. Every call in this class relies on the default null params.
     */
    private fun openTopLevelFragmentScreen(
        fragmentScreen: FragmentScreen,
        initialParams: InitialParams? = null
    ) {
        router.open(
            screen = fragmentScreen,
            initialParams = initialParams,
            action = ScreenAction.ClearTop,
        )
    }

    private fun openDeeplink(uri: Uri) {
        // the app's own notifications hand over scheme-less paths ("/trainings")
        if (uri.scheme == WELVIVEX_SCHEME || uri.scheme == null) {
            // App links act only in ONBOARDING, where only the phone flag can be set, and in
            // FINISH, where the full routing applies. App links in the other three states are
            // dropped.
            when (authStateGetUseCase.getAuthState()) {
                AuthState.ONBOARDING ->  handleAppDeeplinkAuthStateOnboarding(uri)
                AuthState.WELCOME -> {}
                AuthState.PROGRAM_SUMMARY -> {}
                AuthState.PROFILING -> {}
                AuthState.FINISH -> handleAppDeeplinkAuthStateFinish(uri)
            }
        } else {
            // Any other scheme, for example https, goes to the system chooser, whatever the auth
            // state.
            handleExternalDeeplink(uri)
        }
    }

    private fun handleExternalDeeplink(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The chooser has an empty title and is started through the router with an activity
        // context.
        val chooserIntent = Intent.createChooser(intent, "")
        router.openWithActivityContext(chooserIntent)
    }

    private fun handleAppDeeplinkAuthStateFinish(uri: Uri) {
        // Most branches first open a tab as the sole screen and then push a detail screen onto it.
        // A link with no matching type yields null and falls into the last branch.
        when (DeeplinkType.of(uri.path)) {
            DeeplinkType.CHAT  -> {
                openTopLevelFragmentScreen(PlanFragment)
                router.open(ChatFragment)
            }
            DeeplinkType.ARTICLE -> {
                // Without an id query parameter nothing happens, not even the tab switch.
                val articleId = uri.getQueryParameter(DEEPLINK_QUERY_ID)
                if (articleId != null) {
                    openTopLevelFragmentScreen(BlogListFragment)
                    router.open(
                        screen = ContentActivity,
                        initialParams = ContentInitialParams.Article(articleId)
                    )
                }
            }
            DeeplinkType.COURSE -> {
                val courseId = uri.getQueryParameter(DEEPLINK_QUERY_ID)
                if (courseId != null) {
                    openTopLevelFragmentScreen(BlogListFragment)
                    router.open(
                        screen = ContentActivity,
                        initialParams = ContentInitialParams.Course(courseId, "")
                    )
                }
            }
            DeeplinkType.BLOG -> openTopLevelFragmentScreen(BlogListFragment)
            DeeplinkType.BLOG_ITEM_BY_ANALYTICS_NAME -> {
                // Looks the item up by the last path segment, or by an empty slug when the path
                // has none. The tab switch happens only after the lookup succeeds, and item types
                // other than course and story are ignored.
                blogGetUseCase.getItemBySlug(uri.lastPathSegment.orEmpty())
                    .observeOnMainThread()
                    .subscribe({ blogItem ->
                        when (blogItem.type) {
                            DEEPLINK_BLOG_ITEM_TYPE_COURSE -> {
                                openTopLevelFragmentScreen(BlogListFragment)
                                // Request code 115 has no handler in onActivityResult here.
                                router.openForResult(
                                    screen = ContentActivity,
                                    initialParams = ContentInitialParams.Course(blogItem.id, blogItem.analyticsName),
                                    requestCode = 115
                                )
                            }
                            DEEPLINK_BLOG_ITEM_TYPE_STORY -> {
                                openTopLevelFragmentScreen(BlogListFragment)
                                // The story's slides are submitted before StoryActivity opens. It
                                // opens with request code 35, so a slide link returned from it is
                                // routed again by onActivityResult.
                                storiesGetUseCase.getStoryById(blogItem.id)
                                    .flatMap { model ->
                                        slideSubmitUseCase.submitSlides(model.slides).andThen(Single.just(model))
                                    }
                                    .observeOnMainThread()
                                    .subscribe({ story ->
                                        router.open(
                                            screen = StoryActivity,
                                            initialParams = StoryInitialParams(
                                                analyticsEventName = story.analyticsEventName,
                                                storyId = story.id,
                                                slideCount = story.slides.size
                                            ),
                                            requestCode = 35
                                        )
                                    }, { Timber.e(it) })
                                    .unsubscribeOnDestroy()
                            }
                        }
                    }, { Timber.e(it) })
                    .unsubscribeOnDestroy()
            }
            DeeplinkType.BLOG_ITEM -> {
                val id = uri.getQueryParameter(DEEPLINK_QUERY_ID)
                val type = uri.getQueryParameter(DEEPLINK_QUERY_BLOG_ITEM_TYPE)
                // Both the id and the type query parameters must be non-blank; otherwise the link
                // is dropped.
                if (!id.isNullOrBlank() && !type.isNullOrBlank()) {
                    when (type) {
                        DEEPLINK_BLOG_ITEM_TYPE_COURSE -> {
                            openTopLevelFragmentScreen(BlogListFragment)
                            router.openForResult(
                                screen = ContentActivity,
                                initialParams = ContentInitialParams.Course(id, ""),
                                requestCode = 115
                            )
                        }
                        DEEPLINK_BLOG_ITEM_TYPE_STORY -> {
                            openTopLevelFragmentScreen(BlogListFragment)
                            storiesGetUseCase.getStoryById(id)
                                .doOnSuccess {
                                    // Tracks the story open, counting it as paid if any slide is
                                    // paid, before the slides are submitted and the screen opens.
                                    analyticsUseCase.trackBlogStoryOpen(
                                        courseId = it.id,
                                        name = it.analyticsEventName.orEmpty(),
                                        isPaid = it.slides.any { it.isPaid }
                                    )
                                }
                                .flatMap { slideSubmitUseCase.submitSlides(it.slides).andThen(Single.just(it)) }
                                .observeOnMainThread()
                                .subscribe({ story ->
                                    router.open(
                                        screen = StoryActivity,
                                        initialParams = StoryInitialParams(
                                            analyticsEventName = story.analyticsEventName,
                                            storyId = story.id,
                                            slideCount = story.slides.size
                                        ),
                                        requestCode = 35
                                    )
                                }, { Timber.e(it) })
                                .unsubscribeOnDestroy()
                        }
                    }
                }
            }
            DeeplinkType.TRAININGS -> openTopLevelFragmentScreen(PlanFragment)
            DeeplinkType.CARDIO -> openTopLevelFragmentScreen(PlanFragment)
            DeeplinkType.RATION -> openTopLevelFragmentScreen(RationFragment)
            DeeplinkType.RATION_FASTING -> {
                openTopLevelFragmentScreen(RationFragment)
                // The fasting screen is pushed on top of the ration tab, with "deeplink" as its
                // source.
                router.open(FastingActivity, FastingInitialParams("deeplink"))
            }
            // Profile links are gated: a guest is sent to Welcome instead, and for other users the
            // profile tab becomes the root and the detail screen is pushed on it once the guest
            // check resolves.
            DeeplinkType.MY_DATA -> doIfNotGuestState {
                openTopLevelFragmentScreen(ProfileFragment)
                router.open(
                    screen = MyDataActivity,
                    initialParams = MyDataActivityInitialParams("homescreen")
                )
            }
            DeeplinkType.PHOTO_PROGRESS -> doIfNotGuestState {
                openTopLevelFragmentScreen(ProfileFragment)
                router.open(
                    screen = ProgressActivity,
                    initialParams = ProgressActivityInitialParams("homescreen")
                )
            }
            DeeplinkType.PROFILE_COMMUNITY -> doIfNotGuestState {
                openTopLevelFragmentScreen(ProfileFragment)
                router.open(CommunityActivity, CommunityInitialParams("deeplink"))
            }
            DeeplinkType.SIZES -> doIfNotGuestState {
                openTopLevelFragmentScreen(ProfileFragment)
                router.open(
                    screen = SizesActivity,
                    initialParams = SizesActivityInitialParams("homescreen")
                )
            }
            // Opens the same sizes screen with the same params as the SIZES branch.
            DeeplinkType.MEASUREMENT_EDIT ->  doIfNotGuestState {
                openTopLevelFragmentScreen(ProfileFragment)
                router.open(
                    screen = SizesActivity,
                    initialParams = SizesActivityInitialParams("homescreen")
                )
            }
            DeeplinkType.PHONE_NUMBER -> {
                // The flag is set right away; the empty block means the only other effect is that
                // a guest is sent to Welcome.
                authStateSetUseCase.onlyPhoneNumber(true)
                doIfNotGuestState { }
            }
            DeeplinkType.EXTERNAL -> {
                // The url parameter goes straight to the chooser, not through openDeeplink, so
                // even an app-scheme URL here goes to the chooser. A missing parameter does
                // nothing.
                uri.getQueryParameter(DEEPLINK_URL)?.let { deepLink ->
                    handleExternalDeeplink(Uri.parse(deepLink))
                }
            }
            // Opens the first marathon in the loaded list; an empty list opens nothing.
            DeeplinkType.MARATHON -> loadMarathonInfo()
            DeeplinkType.MARATHON_WITH_ID -> {
                // Marathon links with an id open the container directly, without changing the tab,
                // and do nothing when the id is missing.
                uri.getQueryParameter(DEEPLINK_QUERY_ID)?.let {
                    router.open(screen = MarathonContainerActivity, initialParams = MarathonInitialParams.DeeplinkMarathon(it))
                }
            }
            DeeplinkType.MARATHON_ARTICLE -> {
                uri.getQueryParameter(DEEPLINK_QUERY_ID)?.let {
                    router.open(screen = MarathonContainerActivity, initialParams = MarathonInitialParams.DeeplinkArticle(it))
                }
            }
            DeeplinkType.MARATHON_CATEGORY -> {
                uri.getQueryParameter(DEEPLINK_QUERY_ID)?.let {
                    router.open(screen = MarathonContainerActivity, initialParams = MarathonInitialParams.DeeplinkCategory(it))
                }
            }
            DeeplinkType.SPECIAL, null -> Unit
        }
    }

    private fun handleAppDeeplinkAuthStateOnboarding(uri: Uri) {
        // During onboarding only the phone-number link has an effect, and it sets a flag without
        // navigating.
        when (DeeplinkType.of(uri.path)) {
            DeeplinkType.PHONE_NUMBER -> authStateSetUseCase.onlyPhoneNumber(true)
            else -> {}
        }
    }

    /**
     * Runs the block later, on the main thread, after the guest check resolves. A guest is sent to
     * the Welcome root instead; on error neither runs and only a log entry is written.
     */
    private fun doIfNotGuestState(block: () -> Unit) {
        userGetUseCase.isGuest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isGuest ->
                if (isGuest) {
                    openTopLevelFragmentScreen(WelcomeFragment)
                } else {
                    block.invoke()
                }
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    private fun openDeepLinkSend(id: String) {
        // The open is tracked before the notification state changes and whether or not that change
        // succeeds; a successful change has no follow-up.
        analyticsUseCase.pushNotificationOpened()
        notificationStateUseCase.changeState(id, OPENED)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    private fun observeSelectedLanguageChanges() {
        langUseCase.getSelectedLanguageChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each emission starts its own delayed recreate; earlier timers are not cancelled
                // here.
                restartDelayed()
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    private fun restartDelayed() {
        Completable.timer(LANGUAGE_CHANGE_RECREATE_DELAY, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // If the activity is gone when the timer fires, nothing is recreated.
                val activity = activityWeakReference.get()
                activity?.recreate()
            }.unsubscribeOnDestroy()
    }

    private fun loadMarathonInfo() {
        marathonUseCase.getMarathons().observeOnMainThread().subscribe({ model ->
            openFirstMarathonFromDeeplink(model.marathons.firstOrNull())
        }, { Timber.e(it) }).unsubscribeOnDestroy()
    }

    /**
     * A null marathon, meaning the list was empty, opens nothing.
     */
    private fun openFirstMarathonFromDeeplink(marathon: MarathonModel?) {
        marathon?.let {
            router.open(
                MarathonContainerActivity,
                MarathonInitialParams.DeeplinkMarathon(id = it.id)
            )
        }
    }

    companion object {
        /**
         * Delay in milliseconds between a language change and the activity recreate.
         */
        private const val LANGUAGE_CHANGE_RECREATE_DELAY = 300L
        /**
         * Links with this scheme, or with no scheme, are routed inside the app; links with any
         * other scheme go to the chooser.
         */
        private const val WELVIVEX_SCHEME = "welvivex"
        private const val DEEPLINK_QUERY_ID = "id"
        private const val DEEPLINK_QUERY_BLOG_ITEM_TYPE = "blogItemType"
        private const val DEEPLINK_BLOG_ITEM_TYPE_COURSE = "course"
        private const val DEEPLINK_BLOG_ITEM_TYPE_STORY = "story"
        private const val DEEPLINK_URL = "url"
        /**
         * State value sent for a push notification whose id arrived in the launch intent.
         */
        private const val OPENED = "OPENED"
    }

}
