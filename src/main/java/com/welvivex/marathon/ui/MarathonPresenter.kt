/*
 * Drives the marathon screen: it loads the current user and the marathon's details together, turns
 * them into one ordered list of adapter items and hands that list and the title to the view. Click
 * callbacks attached to those items open training, article, course, form, running, chat, profile
 * and web screens, or send program and notification changes that end in a tracking event. A reload
 * through fetchData happens on attach, on resume, after any screen opened for a result returns,
 * after a program change and, once a running screen has reported back, every minute. The
 * needToShowSharing flag carries state from one load to the next so the share screen can open by
 * itself when the marathon becomes complete between loads.
 */
package com.welvivex.marathon.ui

import android.content.Intent
import android.net.Uri
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.GoneException
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.marathon.api.MarathonUseCase
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
import com.welvivex.marathon.api.analytics.event.ArticleOpenEvent
import com.welvivex.marathon.api.analytics.event.ChatEvent
import com.welvivex.marathon.api.analytics.event.MarathonOpenEvent
import com.welvivex.marathon.api.analytics.event.MeasurementEvent
import com.welvivex.marathon.api.analytics.event.PushEvent
import com.welvivex.marathon.api.analytics.event.SexEvent
import com.welvivex.marathon.api.analytics.event.TrainingEvent
import com.welvivex.marathon.api.models.MarathonCategoryModel
import com.welvivex.marathon.api.models.MarathonContentItemType
import com.welvivex.marathon.api.models.MarathonContentModel
import com.welvivex.marathon.api.models.MarathonDetails
import com.welvivex.marathon.api.router.FormInitialParams
import com.welvivex.marathon.api.router.MarathonContentInitialParams
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.marathon.ui.content.MarathonContentActivity
import com.welvivex.marathon.ui.form.FormActivity
import com.welvivex.marathon.ui.items.MarathonDividerAdapterItem
import com.welvivex.marathon.ui.items.MarathonShareStoryAdapterItem
import com.welvivex.marathon.ui.marathon.LiveAdapterModel
import com.welvivex.marathon.ui.marathon.MarathonActionAdapterModel
import com.welvivex.marathon.ui.marathon.PartnersAdapterModel
import com.welvivex.marathon.ui.marathon.SubHeaderContainerAdapterModel
import com.welvivex.marathon.ui.paywall.items.MarathonDocsAdapterItem
import com.welvivex.marathon.ui.share.MarathonShareFragment
import com.welvivex.marathon.ui.share.MarathonShareInitialParams
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.profile.api.model.ShortUserModel
import com.welvivex.profile.ui.screen.profile.ProfileFragment
import com.welvivex.running.ui.screen.RunningFragment
import com.welvivex.running.ui.screen.history.RunningHistoryFragment
import com.welvivex.running.ui.screen.history.model.RunningHistoryInitialParams
import com.welvivex.running.ui.screen.model.RunningInitialParams
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.ui.screen.program.HomeTrainingInitialParams
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.web.ui.WebViewFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Presenter scoped to one presentation, with MarathonInitialParams.Marathon as its params;
 * requireParams().id is the marathon id used for every load and update.
 */
@PerPresentation
class MarathonPresenter @Inject constructor(
    private val marathonUseCase: MarathonUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val marathonUiMapper: MarathonUiMapper,
    private val marathonEventsUseCase: MarathonEventsUseCase,
    private val userGetUseCase: UserGetUseCase,
) : BasePresenter<MarathonView, MarathonInitialParams.Marathon>() {

    /**
     * Holds the load in flight so that a new fetchData call cancels the previous one, leaving at
     * most one load running.
     */
    private var fetchDataDisposable: Disposable? = null

    /**
     * Starts false, so a marathon that is already complete on the first load shows the share item
     * without opening the share screen; it becomes true on any load where the share item is not
     * shown.
     */
    private var needToShowSharing = false

    override fun onViewAttached() {
        // The base attach runs first so view and router are ready before the first load uses them.
        super.onViewAttached()
        fetchData()
    }

    fun onBackClick() {
        router.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // 1241: article or course content, 1243: home training, 1244: form
        if (requestCode == 1241 ||
            requestCode == 1243 ||
            requestCode == 1244
        ) {
            // resultCode and the returned intent are ignored; any return from these screens just
            // reloads the marathon so progress and read states are current.
            onContentActivityResult()
        }
    }

    private fun fetchData() {
        // Disposing first matters because onViewAttached and onResume can both call this in a row;
        // the earlier subscription is dropped instead of racing the new one.
        fetchDataDisposable?.dispose()
        val shortUser = userGetUseCase.getShortUser()
        val marathonDetails = marathonUseCase.getMarathonDetails(requireParams().id)
        // Both sources must succeed; if either fails the whole load fails and goes to handleError,
        // so the view never gets a half-built list.
        fetchDataDisposable = Single.zip(shortUser, marathonDetails) { user, details ->
            details to user
        }.doOnSuccess { (details, _) ->
            val completeDays = details.categories.sumOf { it.content.filter { it.isDone }.size }
            // Only completable items count toward the training total, while the done count above
            // counts every done item.
            val totalDays = details.categories.sumOf { it.content.filter { it.isCompletable }.size }
            val readItems = details.categories.sumOf { it.content.filter { it.isRead }.size }
            // Readable total counts every item that is not disabled, so disabled items lower
            // neither progress figure.
            val totalReadables = details.categories.sumOf { it.content.filter { !it.isDisabled }.size }
            // The open event is sent on every successful load, including reloads from resume,
            // results and the minute timer. Progress example: 3 done of 10 completable gives 0.3,
            // times 100 is 30; with 0 of 0 the division gives NaN, which takeIf drops, so the
            // value falls back to 0.
            marathonEventsUseCase.trackMarathonScreenOpen(
                MarathonOpenEvent(
                    title = details.title,
                    source = requireParams().source,
                    participant = details.participantNum,
                    paywallWeight = details.weight?.value,
                    trainingProgress = ((completeDays / totalDays.toDouble()).takeIf { !it.isNaN() }
                        ?.times(100)
                        ?.roundToInt()
                        ?: 0),
                    contentProgress = ((readItems / totalReadables.toDouble()).takeIf { !it.isNaN() }
                        ?.times(100)
                        ?.roundToInt()
                        ?: 0),
                    trainingType = if (details.currentProgram == TrainingGender.MALE) "male" else "female",
                    pushesOn = details.isPushesEnabled
                )
            )
        }.map { (details, user) -> mapItems(details, user) to details.title }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .subscribe({ (items, title) ->
                view.showTitle(title)
                // Showing items replaces the Loading state set in doOnSubscribe.
                view.showItems(items)
            }, {
                // The error is logged before handling; handleError gets fetchData as the retry
                // action, so the retry button starts a full new load.
                Timber.e(it)
                handleError(it) { fetchData() }
            }).unsubscribeOnDestroy()
    }

    /**
     * Builds the screen top to bottom: live banner, participants, action row, share story,
     * running, divider, pinned pager, category pagers, program switch, notifications, documents
     * and partners. Besides returning the list it may flip needToShowSharing or open the share
     * screen, so it is not free of side effects.
     */
    private fun mapItems(
        details: MarathonDetails,
        user: ShortUserModel,
    ): List<AdapterItemModel> {
        // Mutable list because several sections are optional and are only appended when their
        // condition holds.
        val items = mutableListOf<AdapterItemModel>()

        val liveUiModel = marathonUiMapper.getLiveUiModel(
            liveStartDate = details.liveStartDate,
            liveFinishDate = details.liveFinishDate,
        )
        items += LiveAdapterModel(liveUiModel)
        // Participant row is always present, right after the live block.
        items += marathonUiMapper.getParticipantAdapterModel(details)

        // listOfNotNull drops any action the mapper returns null for, and the form action when
        // formInfo is null; the container is added even if all three are missing, with an empty
        // list.
        items += listOfNotNull(
            marathonUiMapper.getChatActionUiModel(details)?.let { item ->
                MarathonActionAdapterModel(item).apply {
                    // Tracking happens even when chatLink is null, in which case nothing opens.
                    onActionClickListener = {
                        marathonEventsUseCase.trackMarathonChatLink(ChatEvent(details.title))
                        details.chatLink?.let { showChat(it) }
                    }
                }
            },
            marathonUiMapper.getMeasurementUiModel(details)?.let { item ->
                MarathonActionAdapterModel(item).apply {
                    // Measurements are shown in the profile screen, so this only tracks and
                    // navigates.
                    onActionClickListener = {
                        marathonEventsUseCase.trackMarathonMeasurementsLink(
                            MeasurementEvent(
                                details.title
                            )
                        )
                        router.open(
                            ProfileFragment
                        )
                    }
                }
            },
            details.formInfo?.let { formInfo ->
                val form = marathonUiMapper.getFormUiModel(formInfo)
                // The form opens for a result with code 1244 so that saving the form triggers a
                // reload through onActivityResult.
                MarathonActionAdapterModel(form).apply {
                    onActionClickListener = {
                        router.openForResult(
                            FormActivity,
                            FormInitialParams(
                                marathonTitle = details.title,
                                marathonFormId = formInfo.marathonFormId,
                                isFormFilled = formInfo.isFormFilled,
                                enabled = formInfo.enabled
                            ),
                            1244
                        )
                    }
                }
            }
        ).let(::SubHeaderContainerAdapterModel).also(items::add)

        // The share item needs both images; without either one the item is skipped and the flag is
        // set as if the marathon were incomplete.
        if (details.marathonFinishedImageFullscreen != null && details.marathonFinishedImageCompact != null) {
            // the story can be shared once every training of every category is done
            val isComplete = !details.categories.flatMap { category ->
                category.content.filter { it.training != null }
            }.any { !it.isDone }
            // Example: two categories whose trainings are all done give true; one undone training
            // gives false. A marathon with no trainings at all also counts as complete, since any
            // on an empty list is false.
            if (isComplete) {
                MarathonShareStoryAdapterItem(
                    user.name,
                    requireNotNull(details.marathonFinishedImageCompact),
                    details.marathonFinishedImageFullscreen
                ).apply {
                    // Clicking the item opens the share screen with the fullscreen image.
                    onClick = ::onShareStoryClick
                }.also {
                    items.add(it)
                    // The flag is true only if an earlier load did not show the item, so reaching
                    // completion after having been incomplete opens the share screen once
                    // automatically; resetting it stops later reloads from opening it again.
                    if (needToShowSharing) {
                        needToShowSharing = false
                        onShareStoryClick(details.marathonFinishedImageFullscreen)
                    }
                }
            } else {
                // Marks that the next load which finds the marathon complete should open sharing.
                needToShowSharing = true
            }
        } else {
            needToShowSharing = true
        }

        // Running section only appears when enabled; its history click and main click both end up
        // in openRunning.
        if (details.runningEnabled) {
            marathonUiMapper.getMarathonRunningItem(
                running = details.running,
                runningGoal = details.runningGoal,
                runningImage = details.runningFinishImage,
                onHistoryClickAction = {
                    router.setFragmentResultListener<InitialParams>(
                        "RunningHistoryFragment.REQUEST_KEY"
                    ) { _, _ ->
                        openRunning(details)
                    }
                    router.open(
                        screen = RunningHistoryFragment,
                        initialParams = RunningHistoryInitialParams(
                            marathonId = requireParams().id
                        )
                    )
                },
                onClickAction = { openRunning(details) }
            ).also(items::add)
        }

        // The divider and pinned pager always precede the per-category pagers, which are spread
        // into the same list so each category is its own item.
        items += listOf<AdapterItemModel>(
            MarathonDividerAdapterItem(),
            marathonUiMapper.getMarathonPinnedViewPagerListAdapterItem(
                details,
                openContent = { content ->
                    openContent(
                        marathonTitle = details.title,
                        content = content
                    )
                }
            ),
            *marathonUiMapper.getMarathonViewPagerListAdapterItems(
                details,
                openContent = { content ->
                    openContent(
                        marathonTitle = details.title,
                        content = content
                    )
                },
                openCourse = { category ->
                    openCourse(
                        marathonTitle = details.title,
                        category = category
                    )
                }
            ).toTypedArray()
        )

        if (details.programSwitchAvailable) {
            // The switch tab position becomes the new program; see updateProgram for how positions
            // map to genders.
            items += marathonUiMapper.getMarathonTrainingSwitchAdapterModel(details).apply {
                onTabSelected = { position ->
                    updateProgram(
                        marathonId = requireParams().id,
                        title = details.title,
                        updatedProgramPosition = position
                    )
                }
            }
        }

        // with lets the notification item get its listener and still be the value appended, since
        // the block returns the same item.
        items += with(marathonUiMapper.getMarathonNotificationAdapterItem(details)) {
            onClickListener = { isChecked ->
                updateNotification(
                    marathonId = requireParams().id,
                    title = details.title,
                    isChecked = isChecked
                )
            }
            return@with this
        }

        // Rules and privacy pages open in a web view added on top of the current screen, titled
        // from string resources and pointed at the links from the details.
        items += MarathonDocsAdapterItem(
            marathonUiMapper.getLicenseUiModel(
                rulesClickListener = {
                    router.open(
                        WebViewFragment,
                        WebViewFragment.WebParams(
                            resourceWrapper.getString(R.string.marathon_rules),
                            details.marathonRules
                        ),
                        ScreenAction.AddScreen
                    )
                },
                confidentialClickListener = {
                    router.open(
                        WebViewFragment,
                        WebViewFragment.WebParams(
                            resourceWrapper.getString(R.string.marathon_confidential),
                            details.marathonConfidential
                        ),
                        ScreenAction.AddScreen
                    )
                }
            )
        )

        // Partners are always appended last, whatever the partner list holds.
        items += PartnersAdapterModel(
            marathonUiMapper.getPartnerAdapterModels(
                details.partners
            )
        )

        return items
    }

    private fun openRunning(details: MarathonDetails) {
        // The listener is registered before the dialog opens so its result is not missed. When the
        // running screen reports back, the marathon reloads and a minute timer starts; each such
        // result starts one more timer, each reloading on its own.
        router.setFragmentResultListener<InitialParams>(
            "RunningFragment.REQUEST_KEY"
        ) { _, _ ->
            fetchData()
            observeSteps()
        }
        router.openDialog(
            screen = RunningFragment,
            initialParams = RunningInitialParams(
                marathonId = requireParams().id,
                runningGoal = details.runningGoal,
                finishImage = details.runningFinishImage
            )
        )
    }

    private fun showChat(link: String) {
        // If the activity reference is gone nothing happens; otherwise the link goes to whichever
        // app handles ACTION_VIEW for it.
        activityWeakReference.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun openContent(
        marathonTitle: String,
        content: MarathonContentModel
    ) {
        // Only home trainings with a training model and URL items with a URL open anything; other
        // types, or missing data, do nothing and send no event.
        when (content.type) {
            MarathonContentItemType.TRAINING_HOME -> {
                // The open is tracked before navigation, using the workout day id and title.
                content.training?.let { training ->
                    marathonEventsUseCase.trackMarathonTrainingOpen(
                        event = TrainingEvent(
                            marathonTitle = marathonTitle,
                            id = training.workOutDayId,
                            title = training.title
                        )
                    )
                    // Request code 1243 makes the return trigger a reload, so finished trainings
                    // show as done.
                    router.openForResult(
                        HomeTrainingTrainingProgramActivity,
                        HomeTrainingInitialParams(
                            workOutDayId = training.workOutDayId,
                            title = training.title,
                            trainingImage = training.trainingImage,
                            complexity = training.complexity,
                            state = training.state,
                            extraTrainingModel = ExtraTrainingModel.Marathon(
                                title = training.programTitle,
                                contentId = content.contentId,
                                marathonTitle = marathonTitle,
                                read = content.isRead
                            )
                        ),
                        1243
                    )
                }
            }

            // The article event marks completable articles as dynamic and always uses the marathon
            // source.
            MarathonContentItemType.URL -> {
                content.contentUrl?.let { url ->
                    marathonEventsUseCase.trackMarathonArticleOpen(
                        ArticleOpenEvent(
                            id = content.contentId,
                            title = content.title,
                            marathonTitle = marathonTitle,
                            isDynamic = content.isCompletable,
                            source = "marathon"
                        )
                    )
                    // The article screen gets done, completable and read flags so it can show
                    // current state; its return code 1241 leads to a reload.
                    router.openForResult(
                        MarathonContentActivity,
                        MarathonContentInitialParams.MarathonArticleInitialParams(
                            marathonTitle = marathonTitle,
                            contentId = content.contentId,
                            title = content.title,
                            contentUrl = url,
                            done = content.isDone,
                            completable = content.isCompletable,
                            read = content.isRead,
                        ),
                        1241
                    )
                }
            }

            else -> {
                /* do nothing */
            }
        }
    }

    /**
     * Courses open the same content activity with code 1241 as articles, so both trigger the same
     * reload when they return.
     */
    private fun openCourse(
        marathonTitle: String,
        category: MarathonCategoryModel,
    ) {
        router.openForResult(
            screen = MarathonContentActivity,
            initialParams = MarathonContentInitialParams.MarathonCourseInitialParams(
                marathonTitle = marathonTitle,
                courseId = category.id
            ),
            requestCode = 1241
        )
    }

    private fun handleError(
        throwable: Throwable,
        callback: () -> Unit
    ) {
        // A marathon that is gone or not found closes the whole activity instead of showing an
        // error state.
        if (throwable is GoneException || throwable is NotFoundException) {
            router.goBack(BackTransaction.ACTIVITY)
        } else {
            // Only the cause is checked for NoInternetException, not the error itself; every other
            // error gets the generic message. Both offer a retry that calls callback.
            val message = if (throwable.cause is NoInternetException) {
                StateView.State.Message(
                    R.string.error_no_internet_connection,
                    R.string.satellite_icon,
                    StateView.ButtonAction(R.string.try_again, callback)
                )
            } else {
                StateView.State.Message(
                    R.string.error_smth_went_wrong,
                    R.string.dont_know_women_icon,
                    StateView.ButtonAction(R.string.try_again, callback)
                )
            }
            view.showState(message)
        }
    }

    /**
     * Shared by all three request codes handled in onActivityResult.
     */
    private fun onContentActivityResult() {
        fetchData()
    }

    /**
     * A notification change does not reload the screen; the switch keeps the value the user set.
     * The push event is tracked only after the server call completes, and failures are only
     * logged.
     */
    private fun updateNotification(marathonId: String, title: String, isChecked: Boolean) {
        marathonUseCase.updateNotification(
            marathonId = marathonId,
            isEnabled = isChecked
        ).doOnComplete {
            marathonEventsUseCase.trackMarathonSettingPushChange(
                event = PushEvent(
                    marathonTitle = title,
                    enable = isChecked
                )
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { Timber.e(it) })
            .also { it.unsubscribeOnDestroy() }
    }

    private fun updateProgram(marathonId: String, title: String, updatedProgramPosition: Int) {
        // Position 0 means the male program; any other position, not just 1, means female.
        val newProgram = if (updatedProgramPosition == 0) {
            TrainingGender.MALE
        } else {
            TrainingGender.FEMALE
        }
        // Tracking runs on completion before switching to the main thread; the success handler
        // then scrolls to the top and reloads so the list shows the other program.
        marathonUseCase.updateProgram(
            marathonId = marathonId,
            gender = newProgram
        ).doOnComplete {
            marathonEventsUseCase.trackMarathonSettingSexChange(
                event = SexEvent(
                    marathonTitle = title,
                    value = if (newProgram == TrainingGender.MALE) "male" else "female"
                )
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                view.scrollToTop()
                fetchData()
            },
            { Timber.e(it) }
        ).also { it.unsubscribeOnDestroy() }
    }

    /**
     * Each call starts its own timer that reloads every minute until the presenter is destroyed.
     */
    private fun observeSteps() {
        Observable.interval(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fetchData() },
                { Timber.e(it) }
            ).unsubscribeOnDestroy()
    }

    /**
     * Resuming reloads so changes made elsewhere appear; this cancels any load started from
     * onViewAttached.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }

    /**
     * The user is fetched again to fill the share message with their name; the fullscreen image
     * goes to the share screen unchanged, even if null.
     */
    private fun onShareStoryClick(marathonFinishedImageFullscreen: String?) {
        userGetUseCase.getShortUser().map { user ->
            MarathonShareInitialParams(
                message = resourceWrapper.getString(R.string.marathon_share_to_stories_share_title, user.name),
                image = marathonFinishedImageFullscreen
            )
        }.subscribe(
            { marathonShareInitialParams ->
                router.open(
                    screen = MarathonShareFragment,
                    initialParams = marathonShareInitialParams
                )
            },
            {
                // A failed user load is only logged and the share screen does not open.
                Timber.e(it)
            }
        ).also { it.unsubscribeOnDestroy() }
    }
}
