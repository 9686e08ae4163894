/*
 * Drives the fasting progress screen. On every start it shows a loading state, loads the active
 * scheme and starts a one-second ticker combined with the active fasting record and its messages.
 * Each combined emission pushes values into two subjects: one feeds the mapped progress UI state
 * and the other feeds the clock display. The combined stream itself renders the plan's start and
 * end bounds. Taps on the action button, help, about or a message stop, end or cancel the fasting,
 * open stories or send analytics events through the router and use cases.
 */
package com.welvivex.fasting.ui.screen.progress

import com.welvivex.alternatives.api.RationGetUseCase
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.model.NutritionProgressModel
import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase
import com.welvivex.fasting.api.messages.FastingMessagesGetUseCase
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.FastingMessagesModel
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.ui.mapper.ClockMapper
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.fasting.FastingFragment
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultFragment
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultInitialParams
import com.welvivex.fasting.ui.screen.history.FastingHistoryResultInitialParams
import com.welvivex.fasting.ui.screen.history.HistoryActivity
import com.welvivex.fasting.ui.screen.history.HistoryResultFragment
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper
import com.welvivex.fasting.ui.screen.progress.models.FastingProgressPresenterModel
import com.welvivex.fasting.ui.screen.progress.models.FastingProgressUiState
import com.welvivex.fasting.ui.screen.progress.models.FastingState
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class FastingProgressPresenter @Inject constructor(
    private val fastingProgressUiMapper: FastingProgressUiMapper,
    private val activeFastingGetUseCase: ActiveFastingGetUseCase,
    private val activeFastingSetUseCase: ActiveFastingSetUseCase,
    private val clockMapper: ClockMapper,
    private val schemeGetUseCase: SchemeGetUseCase,
    private val progressTimeMapper: ProgressTimeMapper,
    private val fastingMessagesGetUseCase: FastingMessagesGetUseCase,
    private val storiesGetUseCase: StoriesGetUseCase,
    private val slideSubmitUseCase: SlideSubmitUseCase,
    private val rationGetUseCase: RationGetUseCase,
    private val fastingEventsUseCase: FastingEventsUseCase,
) : BasePresenter<FastingProgressView, FastingInitialParams>() {

    /**
     * Filled from the combiner in observeData and consumed by observeFasting. A PublishSubject
     * does not replay earlier values, so init subscribes observeFasting and observeTime before
     * observeData starts emitting.
     */
    private val fastingUpdateSubject = PublishSubject.create<FastingProgressPresenterModel>()
    /**
     * Carries the tick count, but observeTime uses it only as a trigger and ignores the value.
     */
    private val clockUpdateSubject = PublishSubject.create<Long>()

    /**
     * Each of these holds the latest request of its kind, so a repeat tap or restart can dispose
     * the earlier one before starting anew.
     */
    private var aboutDisposable: Disposable? = null
    private var helpDisposable: Disposable? = null
    private var dataDisposable: Disposable? = null

    /**
     * Runs on every start of the screen, not only the first.
     */
    override fun onStart() {
        super.onStart()
        init()
    }

    private fun init() {
        // The screen stays in Loading until the first mapped state reaches observeFasting's
        // subscriber, which switches it to Content.
        view.setState(StateView.State.Loading)
        initActiveScheme()
        observeFasting()
        observeTime()
        observeData()
    }

    private fun observeData() {
        // Disposing first keeps a restart from leaving two tickers running side by side.
        dataDisposable?.dispose()
        // combineLatest emits only after every source has emitted once. The two Singles are
        // fetched once per call, so ticks 0, 1, 2 produce three emissions that all carry the same
        // fasting model and messages. Only the tick changes, so the fasting data is never re-read
        // while the ticker runs.
        dataDisposable = Observable
            .combineLatest(
                Observable.interval(CLOCK_TIMER_INITIAL_DELAY, CLOCK_TIMER_INTERVAL, TimeUnit.SECONDS),
                Observable.fromSingle(activeFastingGetUseCase.getActiveFasting()),
                Observable.fromSingle(fastingMessagesGetUseCase.getMessages()),
                { tick: Long, model: ActiveFastingModel, messagesModel: List<FastingMessagesModel> ->
                    clockUpdateSubject.onNext(tick)
                    // These side effects run inside the combiner on the thread of the source that
                    // triggered it, before observeOnMainThread applies.
                    fastingUpdateSubject.onNext(
                        FastingProgressPresenterModel(
                            fastingProgressModel = model,
                            messages = messagesModel,
                        )
                    )
                    // The returned model is used only by the subscriber below to render the plan
                    // bounds.
                    model
                }
            )
            .observeOnMainThread()
            .subscribe({ activeFastingModel ->
                val startTime = activeFastingModel.startFastingPlanTimestamp
                val endTime = activeFastingModel.endFastingPlanTimestamp

                // Each timestamp is formatted twice: once as a time-of-day text and once as a day
                // label.
                val startTimeText = progressTimeMapper.getBoundsTime(startTime)
                val endTimeText = progressTimeMapper.getBoundsTime(endTime)
                val startTimeBounds = progressTimeMapper.getBoundsDay(startTime)
                val endTimeBounds = progressTimeMapper.getBoundsDay(endTime)
                view.showTimes(
                    startTime = startTimeText,
                    startDay = startTimeBounds,
                    endTime = endTimeText,
                    endDay = endTimeBounds
                )
            }, {
                // An error from any of the three sources terminates the combined stream, so the
                // ticker and both subjects stop updating until the next start calls observeData
                // again.
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    private fun initActiveScheme() {
        schemeGetUseCase.getActiveScheme()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Called once per start, since getActiveScheme is subscribed only from init.
                    view.showActiveScheme(it)
                }, {
                    Timber.e(it)
                }
            )
            .unsubscribeOnDestroy()
    }

    private fun observeFasting() {
        fastingUpdateSubject
            .subscribeOnIo()
            .map {
                // onMessageClick is passed as a callback so the mapped message items can report
                // taps back to analytics.
                fastingProgressUiMapper.getFastingProgressUiState(it, ::onMessageClick)
            }
            .doOnNext(object : Consumer<FastingProgressUiState> {
                // This flag belongs to this Consumer instance. Because init builds a new chain on
                // each start, the screen-open event can be sent once per start, not once per
                // presenter.
                var tracked = false

                override fun accept(state: FastingProgressUiState) {
                    // Returns early when no source was given or when the event was already sent.
                    val source = requireParams().source?.takeIf { !tracked } ?: return
                    // For example, a FASTING state with progress text T reports T as the fast hour
                    // and an empty eat hour. In EATING the same text goes to the eat hour instead.
                    val (type, time, diffTime) = when (state.state) {
                        FastingState.FASTING -> arrayOf("fasting", state.progressTimeText, "")
                        FastingState.EATING -> arrayOf("eating", "", state.progressTimeText)
                        FastingState.PLANNING -> arrayOf("planned", "", "")
                    }

                    fastingEventsUseCase.trackFasting2ScreenOpen(
                        source = source,
                        currentState = type,
                        currentFastHour = time,
                        currentEatHour = diffTime,
                    )
                    // The flag is set only after the call returns, so if tracking throws, the
                    // error ends this stream before it is marked.
                    tracked = true
                }
            })
            .observeOnMainThread()
            .subscribe({
                // Runs on every tick, so Content is set again each second.
                view.setFastingState(it)
                view.setDiskState(it)
                view.submitItems(it.messages)
                view.setState(StateView.State.Content)
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    private fun observeTime() {
        clockUpdateSubject
            .subscribeOnIo()
            .map { clockMapper.getTimeProgressValue() }
            .observeOnMainThread()
            .subscribe({
                view.setCurrentTime(it)
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    fun onActionBackClicked() {
        router.goBack()
    }

    fun onHistoryClicked() {
        router.open(HistoryActivity)
    }

    fun onActionButtonClick(state: FastingProgressUiState) {
        // The current state selects which finishing operation the single action button performs.
        when (state.state) {
            FastingState.FASTING -> {
                // The model emitted when fasting stops is handed unchanged to the result screen.
                activeFastingSetUseCase.stopFasting()
                    .observeOnMainThread()
                    .subscribe(
                        { activeFastingModel: ActiveFastingModel ->
                            router.open(FastingResultFragment, FastingResultInitialParams(activeFastingModel))
                        }, {
                            Timber.e(it)
                        }
                    )
                    .unsubscribeOnDestroy()
            }
            FastingState.EATING -> {
                // stopEating emits the fasting duration, which is carried into the history result
                // along with ration progress fetched afterwards.
                activeFastingSetUseCase.stopEating()
                    .observeOnMainThread()
                    .subscribe(
                        { fastingDuration: Long ->
                            rationGetUseCase.getProgress().onErrorReturn {
                                Timber.e(it)
                                val mapData: MutableMap<NutrientType, NutritionProgressModel> = mutableMapOf()

                                NutrientType.entries.forEach { type ->
                                    mapData[type] = NutritionProgressModel(0.toDouble(), 0.toDouble())
                                }

                                RationProgressModel(mapData)
                            }
                                .observeOnMainThread()
                                .subscribe({ progressModel ->
                                    router.open(FastingFragment, FastingInitialParams(), ScreenAction.RemoveLastScreen)
                                    router.open(HistoryResultFragment, FastingHistoryResultInitialParams(
                                        source = "eating_end",
                                        fastingDuration = fastingDuration,
                                        rationProgressModel = progressModel,
                                    ))
                                }, {
                                    Timber.e(it)
                                })
                                .unsubscribeOnDestroy()
                        }, {
                            Timber.e(it)
                        }
                    )
                    .unsubscribeOnDestroy()
            }
            FastingState.PLANNING -> {
                // Cancelling a planned fast goes back to a fresh fasting screen that replaces this
                // one.
                activeFastingSetUseCase.cancel()
                    .observeOnMainThread()
                    .subscribe(
                        {
                            router.open(FastingFragment, FastingInitialParams(), ScreenAction.RemoveLastScreen)
                        }, {
                            Timber.e(it)
                        }
                    )
                    .unsubscribeOnDestroy()
            }
        }
    }

    fun onHelpClick() {
        // Disposing an earlier unfinished request keeps quick double taps from opening the
        // tutorial twice. The analytics event below is sent even if the story never loads.
        helpDisposable?.dispose()
        helpDisposable = openStory("fasting_tutorial")
        fastingEventsUseCase.trackFasting2StoriesOpen("top_tutorial")
    }

    fun onFastingAboutClick() {
        // Same as onHelpClick but for the about story, with its own disposable so the two requests
        // do not cancel each other.
        aboutDisposable?.dispose()
        aboutDisposable = openStory("fasting")
        fastingEventsUseCase.trackFasting2StoriesOpen("bottom_about")
    }

    /**
     * Loads the story by slug, submits its slides, then opens StoryActivity with the event name,
     * id and slide count. The inner subscription is registered for destroy separately from the
     * returned outer one.
     */
    private fun openStory(slug: String): Disposable = storiesGetUseCase.getStory(slug)
        .observeOnMainThread()
        .subscribe({ storyModel ->
            slideSubmitUseCase.submitSlides(storyModel.slides)
                .observeOnMainThread()
                .subscribe({
                    router.open(
                        StoryActivity,
                        StoryInitialParams(storyModel.analyticsEventName, storyModel.id, storyModel.slides.size)
                    )
                }, {
                    Timber.e(it)
                })
                .unsubscribeOnDestroy()
        }, {
            Timber.e(it)
        })
        .unsubscribeOnDestroy()

    private fun onMessageClick(state: FastingState, text: String) {
        // Uses the same state-to-field mapping as the screen-open event in observeFasting, applied
        // to the tapped message's text.
        val (type, time, diffTime) = when (state) {
            FastingState.FASTING -> arrayOf("fasting", text, "")
            FastingState.EATING -> arrayOf("eating", "", text)
            FastingState.PLANNING -> arrayOf("planned", "", "")
        }

        fastingEventsUseCase.trackFasting2TappedMessages(
            currentState = type,
            currentFastHour = time,
            currentEatHour = diffTime,
        )
    }

    companion object {
        /**
         * A zero delay emits tick 0 at once, so content appears without waiting a full second.
         * After that, a tick fires every second.
         */
        private const val CLOCK_TIMER_INITIAL_DELAY = 0L
        private const val CLOCK_TIMER_INTERVAL = 1L
    }
}
