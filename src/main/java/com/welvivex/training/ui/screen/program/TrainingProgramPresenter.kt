/*
 * Presenter for a training program screen. It shows the program, tracks whether the workout's
 * content is downloaded, and lets the user start downloading or start the training. `onStart`
 * launches three independent Rx chains. One builds the item list. One decides whether the content
 * is already local; if it is not, the presenter follows a progress stream shared with other
 * screens, filtered to this workout's id. One marks marathon content as read. Button clicks
 * re-check the subscription. If a paywall is needed, the requested action is parked until
 * `onActivityResult` reports success. `init` must run before anything else because `router` and
 * `initialParams` are lateinit, and `contentInfoModels` must be filled by `loadContent` before a
 * download or start uses it.
 */
package com.welvivex.training.ui.screen.program

import com.freshchat.consumer.sdk.Freshchat
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.network.exception.ForbiddenException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.excludeinventory.api.ExcludeInventoryEventUseCase
import com.welvivex.excludeinventory.ui.container.ExcludeInventoryContainerActivity
import com.welvivex.faq.ui.screen.faq.FaqActivity
import com.welvivex.marathon.api.MarathonContentUseCase
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
import com.welvivex.marathon.api.analytics.event.TrainingEvent
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.online.api.OnlineUseCase
import com.welvivex.online.api.model.OnlineStatistic
import com.welvivex.settings.api.model.TrainingSettingsParams
import com.welvivex.settings.ui.gym.TrainingSettingsFragment
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import com.welvivex.training.api.DataGetUseCase
import com.welvivex.training.api.DataLoadFlowUseCase
import com.welvivex.training.api.DataLoadUseCase
import com.welvivex.training.api.ProgramGetUseCase
import com.welvivex.training.api.model.DataInfoModel
import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.api.model.PlanStateModel
import com.welvivex.training.api.model.ProgramModel
import com.welvivex.training.api.model.TrainingDownloadModel
import com.welvivex.training.api.router.ExerciseInitialParams
import com.welvivex.training.api.router.ProgramInitialParams
import com.welvivex.training.ui.R
import com.welvivex.training.ui.mapper.ProgramUiMapper
import com.welvivex.training.ui.screen.exercise.ExerciseActivity
import com.welvivex.training.ui.view.ProgramButtonView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

/**
 * Per-presentation scoped, so one instance serves one screen. Every subscription it creates is
 * registered with `unsubscribeOnDestroy`, so none of them outlives the presenter.
 */
@PerPresentation
class TrainingProgramPresenter @Inject constructor(
    private val programGetUseCase: ProgramGetUseCase,
    private val programUiMapper: ProgramUiMapper,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val toggleGetUseCase: ToggleGetUseCase,
    internal val analyticsUseCase: AnalyticsUseCase,
    private val dataGetUseCase: DataGetUseCase,
    private val dataLoadUseCase: DataLoadUseCase,
    internal val dataLoadFlowUseCase: DataLoadFlowUseCase,
    private val onlineUseCase: OnlineUseCase,
    private val marathonContentUseCase: MarathonContentUseCase,
    private val excludeInventoryEventUseCase: ExcludeInventoryEventUseCase,
    internal val marathonEventsUseCase: MarathonEventsUseCase,
) : BasePresenter<TrainingProgramView>() {
    private lateinit var router: Router
    internal lateinit var initialParams: ProgramInitialParams
    /**
     * Empty until `getDataInfo` succeeds in `loadContent`. `downloadContent` and `startTraining`
     * pass whatever is here, so a click that arrives before that load finishes passes an empty
     * list.
     */
    private var contentInfoModels: List<DataInfoModel> = listOf()
    /**
     * Set only when a non-marathon user without a subscription is sent to the paywall. It runs at
     * most once, on a successful result with request code 10, and is then cleared. Any other
     * result leaves it stored, and the next paywall trip overwrites it.
     */
    private var pendingActionAfterSubscription: (() -> Unit)? = null
    /**
     * Kept so that a repeated `observeLoadingProgress` call can dispose the previous progress
     * stream before subscribing again; otherwise two streams would drive the same button.
     */
    private var progressDisposable: Disposable? = null
    /**
     * Must be called before `onViewAttached` or `onStart`; reading either lateinit property
     * earlier throws `UninitializedPropertyAccessException`.
     */
    fun init(router: Router, initialParams: ProgramInitialParams) {
        this.router = router
        this.initialParams = initialParams
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Code 10 is the request code used by `openForResult` in `doIfHasActiveSubscription`;
        // results for other requests or non-success codes are ignored.
        if (requestCode != 10 || resultCode != ResultCode.SUCCESS.key) return
        // Invoked before clearing, so the action runs with the subscription flag captured at click
        // time, not a fresh one.
        pendingActionAfterSubscription?.invoke()
        pendingActionAfterSubscription = null
    }

    override fun onViewAttached() {
        // The open event is tracked only when a screen source was supplied; with a null source
        // nothing is sent.
        initialParams.screenSource?.let { screenSource ->
            analyticsUseCase.trackOpenPlanEvent(
                screenSource,
                initialParams.workOutDayId,
                "home",
            )
        }
        setContentImage()
        checkHasActiveSubscription()
    }

    fun onStart() {
        // Pending first, so the button stays inert until `loadContent` decides on `Done` or the
        // progress stream emits; clicks in `Pending` fall through to `Unit` in
        // `onStartLoadingContentClick`.
        view?.setProgressState(ProgramButtonView.ProgramButtonState.Pending)
        loadProgram()
        loadContent()
        readContent()
    }

    private fun readContent() {
        (initialParams.extra as? ExtraTrainingModel.Marathon)?.let { extra ->
            if (extra.read) return@let
            val readContentDisposable = marathonContentUseCase.readContent(extra.contentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Timber.e(it) })
            unsubscribeOnDestroy(readContentDisposable)
        }
    }

    private fun setContentImage() {
        // `isNotBlank` means an empty or whitespace-only image URL falls back to the bundled
        // header drawable.
        if (initialParams.trainingImage.isNotBlank()) {
            view?.showProgramImage(initialParams.trainingImage)
        } else {
            view?.showProgramImage(R.drawable.image_fitness_header)
        }
    }

    fun openFaq() {
        router.open(FaqActivity)
    }

    fun openSupport() {
        analyticsUseCase.trackOpenSupportChatEvent("training")
        // The activity is held weakly; if it has already been collected, the chat is not opened
        // but the event above is still tracked.
        activityWeakReference.get()?.let { Freshchat.showConversations(it) }
    }

    fun onStartLoadingContentClick(state: ProgramButtonView.ProgramButtonState) {
        // Subscription status is queried on every click rather than cached, so a purchase made
        // elsewhere is honoured immediately.
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe(
                { (hasActiveSubscription) ->
                    when (initialParams.state) {
                        // Only an available plan reacts to the button state; rest, completed and
                        // unavailable plans show their dialog whatever the button shows.
                        PlanStateModel.AVAILABLE -> {
                            when (state) {
                                is ProgramButtonView.ProgramButtonState.NotStarted -> {
                                    // `NotStarted` means the content is not local yet, so the
                                    // click starts a download, possibly after the paywall.
                                    doIfHasActiveSubscription(hasActiveSubscription) {
                                        downloadContent(hasActiveSubscription)
                                    }
                                }

                                is ProgramButtonView.ProgramButtonState.Done -> {
                                    // `Done` means the content is already local, so the click goes
                                    // straight to starting the training, subject to the same
                                    // subscription gate.
                                    doIfHasActiveSubscription(hasActiveSubscription) {
                                        startTraining()
                                    }
                                }
                                is ProgramButtonView.ProgramButtonState.InProgress -> Unit
                                ProgramButtonView.ProgramButtonState.Pending -> Unit
                            }
                        }

                        PlanStateModel.REST -> {
                            view?.needShowDialog(R.string.program_load_rest)
                        }

                        PlanStateModel.COMPLETED -> {
                            view?.needShowDialog(R.string.program_load_completed)
                        }

                        PlanStateModel.UNAVAILABLE -> {
                            view?.needShowDialog(R.string.program_load_unavailable)
                        }
                    }
                },
                {
                    Timber.e(it)
                },
            )
            .also(::unsubscribeOnDestroy)
    }

    internal fun observeLoadingProgress(hasSubscription: Boolean) {
        // Computed once per subscription; the marathon flag and `hasSubscription` together decide
        // the lock flag on every state this stream produces.
        val isMarathon = initialParams.extra is ExtraTrainingModel.Marathon
        progressDisposable?.dispose()
        dataLoadFlowUseCase.subscribeOnProgressChanged()
            .map { it.progress }
            // Until a download has been started the flow holds no model: nothing loading.
            .startWithItem(DataProgressModel.None)
            .filter {
                when (it) {
                    is DataProgressModel.Error -> it.workOutDayId == initialParams.workOutDayId
                    is DataProgressModel.Finished -> it.workOutDayId == initialParams.workOutDayId
                    is DataProgressModel.Loading -> it.workOutDayId == initialParams.workOutDayId
                    DataProgressModel.None -> true
                    is DataProgressModel.Started -> it.workOutDayId == initialParams.workOutDayId
                }
            }
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe(
                { dataProgressModel ->
                    updateStateWithProgress(dataProgressModel, hasSubscription, isMarathon)
                },
                { error ->
                    Timber.e(error)
                    // A failure of the stream itself resets the button to `NotStarted` with the
                    // lock flag false, regardless of subscription.
                    view?.setProgressState(ProgramButtonView.ProgramButtonState.NotStarted(R.string.program_load_training, false))
                },
            )
            .also { progressDisposable = it }
            .also(::unsubscribeOnDestroy)
    }

    /**
     * Maps one progress model to a button state. The second constructor argument of `NotStarted`
     * and `Done` is `true` only for a non-marathon user without a subscription. Example:
     * `hasSubscription=false, isMarathon=false` gives true; a marathon gives false either way.
     */
    internal fun updateStateWithProgress(
        dataProgressModel: DataProgressModel,
        hasSubscription: Boolean,
        isMarathon: Boolean,
    ) {
        when (dataProgressModel) {
            is DataProgressModel.Error -> onError(dataProgressModel.throwable, hasSubscription, isMarathon)

            // `None` is the seed emitted before any real progress, so a workout with nothing
            // downloading shows the load button.
            DataProgressModel.None -> {
                view?.setProgressState(
                    ProgramButtonView.ProgramButtonState.NotStarted(
                        R.string.program_load_training,
                        !hasSubscription && !isMarathon,
                    ),
                )
            }

            is DataProgressModel.Finished -> {
                (initialParams.extra as? ExtraTrainingModel.Marathon)?.let { extra ->
                    marathonEventsUseCase.trackMarathonTrainingDownloadFinish(
                        TrainingEvent(
                            marathonTitle = extra.marathonTitle,
                            id = initialParams.workOutDayId,
                            title = initialParams.title,
                        ),
                    )
                }
                // Tracked for every training; the marathon-specific event above is sent in
                // addition only when the extra is a marathon.
                analyticsUseCase.trackFinishDownloadEvent(
                    trainingId = initialParams.workOutDayId,
                    trainingTitle = initialParams.title,
                    complexity = initialParams.complexity,
                )
                view?.setProgressState(
                    ProgramButtonView.ProgramButtonState.Done(
                        R.string.program_start_training,
                        !(hasSubscription || isMarathon),
                    ),
                )
            }

            is DataProgressModel.Loading -> {
                view?.setProgressState(ProgramButtonView.ProgramButtonState.InProgress(dataProgressModel.progress))
            }

            is DataProgressModel.Started -> {
                // `Started` has no percentage yet, so the bar is shown at zero until the first
                // `Loading` arrives.
                view?.setProgressState(ProgramButtonView.ProgramButtonState.InProgress(0f))
            }
        }
    }

    private fun loadProgram() {
        // No extra means a regular training. It fetches an uncached program together with the
        // online statistic; `zip` waits for both, and if either fails nothing is submitted and the
        // error is only logged.
        if (initialParams.extra == null) {
            Single.zip(
                programGetUseCase.getProgramModel(initialParams.workOutDayId, cache = false),
                onlineUseCase.collectTrainingStatistic(),
                { programModel, statistic -> Pair(programModel, statistic) },
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (programModel, statistic) ->
                        submitProgram(programModel, statistic)
                    },
                    { error -> Timber.e(error) },
                )
                .also(::unsubscribeOnDestroy)
        } else {
            // Trainings with an extra use the cached program and no statistic, so their list has
            // no users-count row.
            programGetUseCase.getProgramModel(initialParams.workOutDayId, cache = true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model -> submitProgram(model, null) },
                    { error -> Timber.e(error) },
                )
                .also(::unsubscribeOnDestroy)
        }
    }

    private fun loadContent() {
        // The second argument is true whenever any extra is present, marathon or not.
        dataGetUseCase.getDataInfo(initialParams.workOutDayId, initialParams.extra != null)
            .doOnSuccess {
                // Stored before `isDataLoaded` runs, so the list is available to later clicks even
                // if that check fails.
                contentInfoModels = it
            }
            .flatMap { infoModels ->
                dataLoadUseCase.isDataLoaded(infoModels)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isContentLoaded ->
                    subscriptionsInfoUseCase.hasActiveSubscription()
                        .map { (hasActiveSubscription) ->
                            hasActiveSubscription to (initialParams.extra is ExtraTrainingModel.Marathon)
                        }
                        .subscribeOnIo()
                        .observeOnMainThread()
                        .subscribe(
                            { (hasActiveSubscription, isMarathon) ->
                                if (isContentLoaded) {
                                    // Already downloaded content goes straight to `Done` without
                                    // subscribing to the progress stream.
                                    view?.setProgressState(
                                        ProgramButtonView.ProgramButtonState.Done(
                                            R.string.program_start_training,
                                            !hasActiveSubscription && !isMarathon,
                                        ),
                                    )
                                } else {
                                    // Not downloaded yet: the progress stream starts with `None`
                                    // (load button), or shows a download for this workout that is
                                    // still running.
                                    observeLoadingProgress(hasActiveSubscription)
                                }
                            },
                            { error -> Timber.e(error) },
                        )
                        .also(::unsubscribeOnDestroy)
                },
                { error -> Timber.e(error) },
            )
            .also(::unsubscribeOnDestroy)
    }

    /**
     * Publishes a `Started` model to the shared flow before loading, so any screen observing this
     * workout switches to `InProgress(0f)`. The success callback does nothing; this presenter
     * moves the button to `Done` only through a `Finished` model in `updateStateWithProgress` or
     * through `loadContent`.
     */
    internal fun downloadContent(hasSubscription: Boolean) {
        val isMarathon = initialParams.extra is ExtraTrainingModel.Marathon
        val startDownloadProgress = DataProgressModel.Started(initialParams.workOutDayId)
        dataLoadFlowUseCase.setDataProgress(
            TrainingDownloadModel(
                workOutDayId = initialParams.workOutDayId,
                title = initialParams.title,
                trainingImage = initialParams.trainingImage,
                complexity = initialParams.complexity,
                state = initialParams.state,
                screenSource = initialParams.screenSource,
                extraTrainingModel = initialParams.extra,
                progress = startDownloadProgress,
            ),
        )
        dataLoadUseCase.startLoadingTraining(
            initialParams.workOutDayId,
            initialParams.title,
            contentInfoModels,
            {},
            { error -> onError(error, hasSubscription, isMarathon) },
        )
    }

    /**
     * Shared by the progress stream's `Error` model and the loader's error callback. It resets the
     * button to the load state with the same lock rule as `None`, then shows one dialog.
     */
    private fun onError(throwable: Throwable, hasSubscription: Boolean, isMarathon: Boolean) {
        Timber.e(throwable)
        view?.setProgressState(
            ProgramButtonView.ProgramButtonState.NotStarted(
                R.string.program_load_training,
                !hasSubscription && !isMarathon,
            ),
        )
        // A `ForbiddenException` gets its own message; every other throwable gets the generic
        // failure message.
        when (throwable) {
            is ForbiddenException -> {
                view?.needShowDialog(R.string.program_load_forbidden)
            }

            else -> {
                view?.needShowDialog(R.string.program_load_failed)
            }
        }
    }

    private fun checkHasActiveSubscription() {
        // The FAQ menu item is added for users without a subscription, and for subscribers only
        // when the FEEDBACK toggle is not ON. If the toggle lookup fails, no item is added.
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe(
                { (hasActiveSubscription) ->
                    if (hasActiveSubscription) {
                        toggleGetUseCase.getToggleValue(ToggleName.FEEDBACK)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { toggleValue ->
                                    if (toggleValue != ToggleValue.ON) view?.addFaqMenuItem()
                                },
                                { Timber.e(it) },
                            )
                            .also(::unsubscribeOnDestroy)
                    } else {
                        view?.addFaqMenuItem()
                    }
                },
                { error -> Timber.e(error) },
            )
            .also(::unsubscribeOnDestroy)
    }

    /**
     * Builds the whole list in a fixed order: optional users row, highlights, setting highlights,
     * a title, then each block with its title, optional cycle titles and exercises. The result is
     * submitted in one call.
     */
    private fun submitProgram(programModel: ProgramModel, statistic: OnlineStatistic?) {
        view?.showTitle(programModel.trainingTitle)
        val items = mutableListOf<AdapterItemModel>()
        if (statistic != null) {
            items.add(
                UsersCountAdapterItem(
                    statistic.avatars.map { UserAvatarAdapterItem(it) } +
                        UserExtraAdapterItem(statistic.usersCount - statistic.avatars.size),
                ).also {
                    it.onClickListener = { analyticsUseCase.trackOnlineCounterTap() }
                },
            )
        }
        items.addAll(programUiMapper.getHighlights(programModel).map { InfoAdapterModel(it) })
        items.addAll(
            programUiMapper.getSettingHighlights(
                programModel,
                { onEquipmentClick() },
                { onExerciseClick() },
            ),
        )
        items.add(TitleAdapterModel())
        programModel.blocks.forEach { block ->
            items.add(BlockTitleAdapterModel(programUiMapper.getBlockTitleUiModel(block.blockTitle)))
            block.rounds.forEach { round ->
                round.cycleTitle?.let {
                    items.add(CycleTitleAdapterModel(programUiMapper.getCycleTitleUiModel(it)))
                }
                items.addAll(
                    programUiMapper.getExerciseUiModels(round.isCycle, round.exerciseInfo)
                        .map { ExerciseAdapterModel(it) },
                )
            }
        }
        view?.submitItems(items)
    }

    internal fun onEquipmentClick() {
        excludeInventoryEventUseCase.trackTrainingsEquipmentOpen("trainings")
        router.open(ExcludeInventoryContainerActivity)
    }

    internal fun onExerciseClick() {
        router.open(TrainingSettingsFragment, TrainingSettingsParams("training"))
    }

    internal fun startTraining() {
        // Gets the locally stored data for the known content and initializes the training with it.
        // The online start is added only for regular trainings, then the MUBERT toggle is read.
        // Any failure along the chain is only logged and the screen stays open.
        dataLoadUseCase.getLoadedData(contentInfoModels)
            .flatMapCompletable { localVideos ->
                programGetUseCase.initializeTraining(
                    initialParams.workOutDayId,
                    localVideos,
                    initialParams.title,
                )
            }
            .andThen(
                if (initialParams.extra == null) {
                    onlineUseCase.startTraining(initialParams.workOutDayId)
                } else {
                    Completable.complete()
                },
            )
            .andThen(toggleGetUseCase.getToggleValue(ToggleName.MUBERT))
            .doOnSuccess { dataLoadFlowUseCase.setDataProgress(DataProgressModel.None) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { muberToggle ->
                    analyticsUseCase.trackTrainingStartEvent(
                        trainingId = initialParams.workOutDayId,
                        trainingTitle = initialParams.title,
                        complexity = initialParams.complexity,
                        generative = muberToggle == ToggleValue.ON,
                    )
                    // Removing the last screen means back from the exercise screen does not return
                    // here.
                    router.open(
                        ExerciseActivity,
                        ExerciseInitialParams(
                            initialParams.workOutDayId,
                            initialParams.title,
                            initialParams.complexity,
                        ),
                        ScreenAction.RemoveLastScreen,
                    )
                },
                { error -> Timber.e(error) },
            )
            .also(::unsubscribeOnDestroy)
    }

    /**
     * Runs `block` at once for subscribers and for marathon trainings. Everyone else gets a
     * blocking paywall, and `block` is parked in `pendingActionAfterSubscription` for
     * `onActivityResult`, which matches request code 10 used below.
     */
    private fun doIfHasActiveSubscription(
        hasActiveSubscription: Boolean,
        block: () -> Unit,
    ) {
        if (!hasActiveSubscription) {
            if (initialParams.extra is ExtraTrainingModel.Marathon) {
                block()
            } else {
                pendingActionAfterSubscription = block
                router.openForResult(
                    PayWallActivity,
                    PayWallInitialParams(
                        isBlocking = true,
                        placement = PaywallPlacementModel.TRAINING,
                    ),
                    requestCode = 10,
                )
            }

        } else {
            block()
        }
    }
}
