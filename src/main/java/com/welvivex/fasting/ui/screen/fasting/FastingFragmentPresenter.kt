/*
 * Drives the screen where a user previews a fasting window on a ring and starts the fast. Each
 * start resets the window, shows loading, ticks a clock every minute and loads the active scheme.
 * Ring changes arrive through onSchemeChanged, which stores the window and feeds two 800 ms
 * debounced streams. One stream saves a custom duration in minutes, and the other reports
 * before/after times to analytics. Starting needs an active subscription, may first offer a dialog
 * that shifts the window by a day, and on success replaces this screen with the progress screen.
 */
package com.welvivex.fasting.ui.screen.fasting

import android.content.Intent

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase
import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.api.scheme.SchemeSetUseCase
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.mapper.ClockMapper
import com.welvivex.fasting.ui.mapper.PreviewUiMapper
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.history.HistoryActivity
import com.welvivex.fasting.ui.screen.progress.FastingProgressFragment
import com.welvivex.fasting.ui.screen.schemes.RhythmActivity
import com.welvivex.fasting.ui.view.progress.PreviewProgressView
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.ui.screen.PayWallDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Holds the chosen window in startTimestamp and endTimestamp, which only init, onSchemeChanged and
 * the day-shift choice write.
 */
@PerPresentation
class FastingFragmentPresenter @Inject constructor(
    private val clockMapper: ClockMapper,
    private val previewUiMapper: PreviewUiMapper,
    private val schemeGetUseCase: SchemeGetUseCase,
    private val schemeSetUseCase: SchemeSetUseCase,
    private val calendarUtils: CalendarUtils,
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val fastingSetUseCase: ActiveFastingSetUseCase,
    private val storiesGetUseCase: StoriesGetUseCase,
    private val slideSubmitUseCase: SlideSubmitUseCase,
    private val fastingEventsUseCase: FastingEventsUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
) : BasePresenter<FastingFragmentView, FastingInitialParams>() {

    /**
     * Pending story load for the help button; each tap disposes the previous one so at most the
     * latest request opens a story.
     */
    private var helpDisposable: Disposable? = null
    /**
     * Same role as helpDisposable, for the about button.
     */
    private var aboutDisposable: Disposable? = null
    /**
     * Carries the window length in milliseconds from each onSchemeChanged; it only has a
     * subscriber while the active scheme is custom, otherwise values are dropped.
     */
    private val searchSchemePublishSubject: PublishSubject<Long> = PublishSubject.create()
    private var searchSchemeDisposable: Disposable? = null
    /**
     * Last loaded scheme; its analytics name becomes oldRhythm when another scheme loads and is
     * sent as rhythm when fasting starts.
     */
    private var currentScheme: SchemeModel? = null
    /**
     * Window edges in epoch milliseconds; zero after each init until onSchemeChanged reports a
     * window.
     */
    private var startTimestamp: Long = 0L
    private var endTimestamp: Long = 0L
    private var imeEventDisposable: Disposable? = null
    private var timeDisposable: Disposable? = null
    /**
     * A BehaviorSubject so its current value can be read and copied before each emission, letting
     * drags, rhythm changes and resets merge into one model.
     */
    private val timeEventPublishSubject = BehaviorSubject.createDefault(FastingTimeEventAnalyticsModel())

    /**
     * Runs once per view: asks for alarm permission if the activity is still alive, and tracks the
     * screen opening only when the params carry a source.
     */
    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        activityWeakReference.get()?.let { fastingSetUseCase.requestAlarmPermission(it) }
        val source = requireParams().source ?: return
        fastingEventsUseCase.trackFasting2ScreenOpen(
            source = source,
            currentState = "not_started",
            currentFastHour = "",
            currentEatHour = "",
        )
    }

    fun onActionBackClicked() {
        router.goBack()
    }

    fun onHistoryClicked() {
        router.open(HistoryActivity)
    }

    fun onSchemeClicked() {
        // request code of the rhythm screen, checked again in onActivityResult
        router.openForResult(RhythmActivity, requestCode = RhythmActivity.SCHEME_REQUEST_CODE)
    }

    /**
     * Reloads on every start, so the scheme and clock are re-read each time the screen becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        init()
    }

    /**
     * Clearing the timestamps first keeps a stale window from being used before the ring reports a
     * new one; each observe method disposes its previous subscription before resubscribing.
     */
    private fun init() {
        startTimestamp = 0L
        endTimestamp = 0L
        view.setState(StateView.State.Loading)
        observeTime()
        initActiveScheme()
        observeAnalyticsTimes()
    }

    /**
     * Waits for 800 ms without changes, skips a model equal to the last one, and reports only when
     * readyToSend holds; e.g. moving start from 22:00 to 21:00 with end at 14:00 reports durations
     * of 16 and 17 hours.
     */
    private fun observeAnalyticsTimes() {
        imeEventDisposable?.dispose()
        imeEventDisposable = timeEventPublishSubject
            .subscribeOn(Schedulers.io())
            .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.readyToSend()) {
                    // Neither requireNotNull can throw here, because readyToSend already checked
                    // these fields.
                    val old = requireNotNull(it.old)
                    val new = requireNotNull(it.new)
                    fastingEventsUseCase.trackFasting2ChangedTime(
                        oldStartTime = dateFormatUtils.getFastingTimeEvent(old.startTime),
                        newStartTime = dateFormatUtils.getFastingTimeEvent(new.startTime),
                        oldEndTime = dateFormatUtils.getFastingTimeEvent(old.endTime),
                        newEndTime = dateFormatUtils.getFastingTimeEvent(new.endTime),
                        whatDragged = new.whatDragged,
                        oldRhythm = requireNotNull(it.oldRhythm),
                        newRhythm = requireNotNull(it.newRhythm),
                        oldDuration = dateFormatUtils.getTimeDuration(
                            timestamp = old.endTime - old.startTime,
                            withSeconds = false,
                        ),
                        newDuration = dateFormatUtils.getTimeDuration(
                            timestamp = new.endTime - new.startTime,
                            withSeconds = false,
                        ),
                    )
                    // Rolls the reported new times into old and clears new, so the next drag is
                    // compared with the latest window; this emission is not readyToSend, so it
                    // passes back through without reporting again.
                    timeEventPublishSubject.onNext(
                        requireNotNull(
                            timeEventPublishSubject.value?.copy(
                                old = timeEventPublishSubject.value?.new?.let { new ->
                                    FastingTimeOldModel(
                                        startTime = new.startTime,
                                        endTime = new.endTime,
                                    )
                                },
                                new = null,
                            )
                        )
                    )
                }
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * Debounced so only the length at the end of a drag is saved; e.g. 57,600,000 ms converts to
     * 960 minutes, and conversion truncates, so 59,999 ms becomes 0.
     */
    private fun observeTimestamps() {
        searchSchemeDisposable?.dispose()
        searchSchemeDisposable = searchSchemePublishSubject
            .subscribeOn(Schedulers.io())
            .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .map { TimeUnit.MINUTES.convert(it, TimeUnit.MILLISECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { schemeSetUseCase.updateToCustomScheme(it) }
            .subscribe({}, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * Initial delay 0 means the clock shows at once, then refreshes every minute with the mapper's
     * progress value.
     */
    private fun observeTime() {
        timeDisposable?.dispose()
        timeDisposable = Observable.interval(CLOCK_TIMER_INITIAL_DELAY, CLOCK_TIMER_INTERVAL, TimeUnit.MINUTES)
            .observeOnMainThread()
            .map { clockMapper.getTimeProgressValue() }
            .subscribe(::showCurrentTime, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * Runs again after each init, including after a successful return from the rhythm picker.
     */
    private fun initActiveScheme() {
        schemeGetUseCase.getActiveScheme()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Records the previous scheme's analytics name as oldRhythm before currentScheme
                // is replaced; on the first load there is none, so both rhythms equal the loaded
                // one.
                timeEventPublishSubject.value?.let { value ->
                    timeEventPublishSubject.onNext(
                        value.copy(
                            newRhythm = it.analyticsName,
                            oldRhythm = currentScheme?.analyticsName ?: it.analyticsName,
                        )
                    )
                }
                currentScheme = it
                showActiveScheme(it)
                // Resets the ring to its initial rotation, with a sweep derived from the scheme's
                // fasting minutes.
                view.setInitialFasting(
                    rotationAngle = previewUiMapper.getInitialRotationAngle(),
                    sweepAngle = previewUiMapper.getInitialSweepAngle(it.fastingMinutes),
                    custom = it.isCustom,
                )
                view.setState(StateView.State.Content)

                // Only a custom scheme follows ring drags; switching to a fixed scheme disposes
                // the stream, so later drags no longer rewrite the scheme.
                if (it.isCustom) {
                    observeTimestamps()
                } else {
                    searchSchemeDisposable?.dispose()
                }
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun showCurrentTime(timeProgress: Float) {
        view.setCurrentTime(timeProgress = timeProgress)
    }

    private fun showActiveScheme(scheme: SchemeModel) {
        view.setSchemeColor(color = scheme.color)
        view.setSchemeTitle(title = scheme.title)
    }

    /**
     * The first component of the subscription result tells whether a subscription is active.
     */
    fun onStartFastingClick() {
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe({ (hasActiveSubscription) ->
                if (hasActiveSubscription) {
                    val currentTime = calendarUtils.getCurrentTime()
                    // First case: now is at least 10 minutes past the planned start and before its
                    // end. The dialog asks whether to plan for the next day or count the fast as
                    // already running, with a shift of +1 day; e.g. a window of 20:00 to 12:00
                    // next day at 21:00.
                    if (currentTime in (startTimestamp + TimeUnit.MINUTES.toMillis(10L)) until endTimestamp) {
                        val startDate = dateFormatUtils.getFastingStartDialogTime(startTimestamp)
                        val timeIntervals = arrayOf(
                            resourceWrapper.getString(R.string.start_fasting_dialog_plan, startDate),
                            resourceWrapper.getString(R.string.start_fasting_dialog_already, startDate)
                        )
                        view.showSelectTimeDialog(timeIntervals, MILLS_IN_DAY)
                    } else if (currentTime in ((startTimestamp + TimeUnit.MINUTES.toMillis(10L)) - MILLS_IN_DAY) until (endTimestamp - MILLS_IN_DAY)) {
                        // Second case: the window moved back one day contains now. E.g. a window
                        // of tonight 20:00 to tomorrow 12:00 at 08:00 gives yesterday 20:10 to
                        // today 12:00, which holds 08:00, so the shift offered is -1 day.
                        val startDate = dateFormatUtils.getFastingStartDialogTime(startTimestamp)
                        val timeIntervals = arrayOf(
                            resourceWrapper.getString(R.string.start_fasting_dialog_plan_for_today, startDate),
                            resourceWrapper.getString(R.string.start_fasting_dialog_already_from_yesterday, startDate)
                        )
                        view.showSelectTimeDialog(timeIntervals, -MILLS_IN_DAY)
                    } else {
                        // Outside both ranges, including the first 10 minutes after start, the
                        // fast starts with the window unchanged.
                        startFasting()
                    }
                } else {
                    // Without an active subscription no fast starts; the paywall opens instead.
                    router.openDialog(
                        PayWallDialog,
                        PayWallDialogInitialParams(
                            buttonResId = R.string.pay_wall_dialog_fasting_button,
                            descriptionResId = R.string.pay_wall_dialog_fasting_description,
                            placement = PaywallPlacementModel.DIET,
                        )
                    )
                }
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    /**
     * Shifts only when the choice matches the sign of diff, index 0 with +1 day or index 1 with -1
     * day. Any other pick starts unshifted, e.g. index 1 in the first dialog keeps 20:00 today as
     * the start.
     */
    fun onTimeInDialogSelected(which: Int, diff: Long) {
        if ((which == PLAN_TO_TOMORROW_DIALOG_ID && diff > 0L) ||
            (which == ALREADY_FOR_YESTERDAY_DIALOG_ID && diff < 0L)) {
            startTimestamp += diff
            endTimestamp += diff
        }
        startFasting()
    }

    /**
     * The analytics event sits in doFinally, so it is tracked on success and on failure; option is
     * planned while start is still in the future.
     */
    private fun startFasting() {
        fastingSetUseCase.startFasting(startTimestamp = startTimestamp, endTimestamp = endTimestamp)
            .observeOnMainThread()
            .doFinally {
                fastingEventsUseCase.trackFasting2FastStarted(
                    option = if (startTimestamp > calendarUtils.getCurrentTime()) "planned" else "now",
                    startTime = dateFormatUtils.getFastingDiskTimeWithoutSeconds(startTimestamp),
                    endTime = dateFormatUtils.getFastingDiskTimeWithoutSeconds(endTimestamp),
                    rhythm = currentScheme?.analyticsName ?: "",
                )
            }
            .subscribe({
                // Only on success does the progress screen replace this one, removing it from the
                // back stack.
                router.open(
                    FastingProgressFragment,
                    initialParams = FastingInitialParams(),
                    action = ScreenAction.RemoveLastScreen,
                )
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloading picks up the scheme chosen in the rhythm picker.
        if (requestCode == RhythmActivity.SCHEME_REQUEST_CODE && resultCode == ResultCode.SUCCESS.key) {
            init()
        }
    }

    /**
     * If a baseline exists and a drag caused the change, only new is filled in and reported after
     * the debounce. Otherwise the model is reset so the current window becomes the baseline,
     * keeping both rhythms.
     */
    fun onSchemeChanged(startTimestamp: Long, endTimestamp: Long, dragEvent: PreviewProgressView.DragEvent?) {
        val model = if (timeEventPublishSubject.value?.old != null && dragEvent != null) {
            timeEventPublishSubject.value?.copy(
                new = FastingTimeEventModel(
                    startTime = startTimestamp,
                    endTime = endTimestamp,
                    whatDragged = when (dragEvent) {
                        PreviewProgressView.DragEvent.START -> "start"
                        PreviewProgressView.DragEvent.END -> "end"
                        // Dragging both edges, or none, is reported as moving the circle.
                        PreviewProgressView.DragEvent.BOTH, PreviewProgressView.DragEvent.NONE -> "circle"
                    }
                )
            )
        } else {
            FastingTimeEventAnalyticsModel(
                old = FastingTimeOldModel(startTime = startTimestamp, endTime = endTimestamp),
                newRhythm = timeEventPublishSubject.value?.newRhythm,
                oldRhythm = timeEventPublishSubject.value?.oldRhythm,
            )
        }
        // The model is null only when the subject holds no value.
        if (model != null) {
            timeEventPublishSubject.onNext(model)
        }
        this.startTimestamp = startTimestamp
        this.endTimestamp = endTimestamp
        // The length goes on to be saved as a custom duration, but only while the active scheme is
        // custom.
        searchSchemePublishSubject.onNext(endTimestamp - startTimestamp)
    }

    /**
     * Tracked on each tap, whether or not the story loads.
     */
    fun onHelpClick() {
        helpDisposable?.dispose()
        helpDisposable = openStory("fasting_tutorial")
        fastingEventsUseCase.trackFasting2StoriesOpen(
            stories = "top_tutorial"
        )
    }

    fun onFastingAboutClick() {
        aboutDisposable?.dispose()
        aboutDisposable = openStory("fasting")
        fastingEventsUseCase.trackFasting2StoriesOpen(
            stories = "bottom_about"
        )
    }

    /**
     * Loads the story by slug, submits its slides, and opens the story screen only after
     * submission completes; an error at either step is logged and nothing opens. The returned
     * disposable covers only the outer load.
     */
    private fun openStory(slug: String): Disposable {
        return storiesGetUseCase.getStory(slug)
            .observeOnMainThread()
            .subscribe({ story ->
                slideSubmitUseCase.submitSlides(story.slides)
                    .observeOnMainThread()
                    .subscribe({
                        router.open(
                            StoryActivity,
                            initialParams = StoryInitialParams(
                                analyticsEventName = story.analyticsEventName,
                                storyId = story.id,
                                slideCount = story.slides.size,
                            )
                        )
                    }, { Timber.e(it) })
                    .unsubscribeOnDestroy()
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    /**
     * Window after a change, plus which handle moved.
     */
    internal data class FastingTimeEventModel(
        val startTime: Long,
        val endTime: Long,
        val whatDragged: String,
    )

    /**
     * Baseline window that the next change is compared against.
     */
    internal data class FastingTimeOldModel(
        val startTime: Long,
        val endTime: Long,
    )

    /**
     * Model emitted on timeEventPublishSubject; a change is reported only once all four fields are
     * set.
     */
    internal data class FastingTimeEventAnalyticsModel(
        val new: FastingTimeEventModel? = null,
        val old: FastingTimeOldModel? = null,
        val newRhythm: String? = null,
        val oldRhythm: String? = null,
    ) {
        fun readyToSend() = new != null && old != null && newRhythm != null && oldRhythm != null
    }

    companion object {
        private const val CLOCK_TIMER_INITIAL_DELAY = 0L
        private const val CLOCK_TIMER_INTERVAL = 1L
        /**
         * Quiet period shared by both debounced streams.
         */
        private const val DEBOUNCE_MS = 800L
        /**
         * Item indexes in the select-time dialog, matched in onTimeInDialogSelected.
         */
        private const val PLAN_TO_TOMORROW_DIALOG_ID = 0
        private const val ALREADY_FOR_YESTERDAY_DIALOG_ID = 1
        /**
         * Shift applied when moving the window a day forward or back: 86,400,000 ms.
         */
        private val MILLS_IN_DAY = TimeUnit.DAYS.toMillis(1L)
    }
}
