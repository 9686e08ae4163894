/*
 * Drives the cardio screen by loading the current cardio progress and mapping it, together with
 * the chosen duration, into a UI model for the view. loadUiState is the central refresh; attach,
 * resume, duration choices, a successful start and a per-minute timer during runs all call it.
 * Each new call disposes the previous load. selectedDuration is written by the click handlers and
 * read during background mapping. Start and finish post an empty fragment result under the
 * fragment's key, and onStop clears it.
 */
package com.welvivex.cardio.ui.training

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.cardio.api.CardioUseCase
import com.welvivex.cardio.api.analytics.CardioEventsUseCase
import com.welvivex.cardio.api.model.CardioType
import com.welvivex.cardio.ui.finish.CardioFinishActivity
import com.welvivex.cardio.ui.finish.CardioFinishInitialParams
import com.welvivex.cardio.ui.model.CardioDuration
import com.welvivex.cardio.ui.model.CardioInitialParams
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.profile.api.UserGetUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class CardioPresenter @Inject constructor(
    private val cardioUseCase: CardioUseCase,
    private val mapper: CardioUiMapper,
    private val userGetUseCase: UserGetUseCase,
    private val cardioEventsUseCase: CardioEventsUseCase,
) : BasePresenter<CardioView, CardioInitialParams>() {

    /**
     * Only the latest load is kept, so a newer refresh cancels one still in flight rather than
     * racing it.
     */
    private var loadUiStateDisposable: Disposable? = null
    @Volatile
    private var selectedDuration: CardioDuration? = null

    override fun onViewAttached() {
        super.onViewAttached()
        // The permission request needs an activity, so it is skipped if the weak reference has
        // been cleared.
        activityWeakReference.get()?.let { cardioUseCase.requestAlarmPermission(it) }
        loadUiState()
    }

    /**
     * Synchronized because the step timer calls this from a background thread while lifecycle
     * callbacks and clicks call it on the main thread, and the dispose and reassign steps must not
     * interleave.
     */
    @Synchronized
    private fun loadUiState() {
        loadUiStateDisposable?.dispose()
        loadUiStateDisposable =
            cardioUseCase.getCurrentCardio()
                .doOnSuccess {
                    // A non-null progress value counts as a session already in progress when the
                    // screen opens.
                    cardioEventsUseCase.trackCardioTypeOpen(
                        requireParams().cardio.analyticsId,
                        it.value != null,
                    )
                }
                .map { cardioProgress ->
                    val fitConnected = cardioUseCase.fitConnected()
                    // Mapping runs on the io scheduler, so it reads selectedDuration at that
                    // moment rather than when the refresh was requested.
                    mapper.getCardioIoModel(
                        requireParams().cardio,
                        cardioProgress.value,
                        fitConnected,
                        selectedDuration
                    )
                }
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({ uiModel ->
                    view.showState(uiModel)
                }, {
                    Timber.e(it)
                })
                .unsubscribeOnDestroy()
    }

    override fun onResume() {
        super.onResume()
        loadUiState()
    }

    override fun onStop() {
        router.clearFragmentResult(CardioFragment.UPDATE_REQUEST_KEY)
        super.onStop()
    }

    fun onStartClick() {
        // requireNotNull throws IllegalArgumentException before anything is subscribed if no
        // duration has been chosen yet.
        cardioUseCase.startCardio(requireParams().cardio.id, requireNotNull(selectedDuration?.duration), requireParams().cardio.type)
            .observeOnMainThread()
            .subscribe({
                router.setFragmentResult(CardioFragment.UPDATE_REQUEST_KEY, null)
                loadUiState()
                // Only run sessions start the periodic refresh.
                if (requireParams().cardio.type == CardioType.RUN) observeSteps()
                // The duration is stored in milliseconds, so 1 800 000 ms is reported as 30
                // minutes.
                cardioEventsUseCase.trackCardioBegin(
                    TimeUnit.MILLISECONDS.toMinutes(requireNotNull(selectedDuration?.duration)),
                    requireParams().cardio.analyticsId,
                )
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    fun connectFitAction() {
        activityWeakReference.get()?.let { cardioUseCase.connectToGoogleFit(it) }
    }

    fun onFinishClick() {
        // Finish parameters are built from the progress read before finish() ends the session.
        Single.zip(
            userGetUseCase.getShortUser(),
            cardioUseCase.getCurrentCardio()
        ) { user, currentCardio ->
            mapper.getCardioFinishInitialParams(user, requireParams(), currentCardio)
        }
            .flatMap { initParams ->
                cardioUseCase.finish()
                    .andThen(Single.just(initParams))
            }
            .observeOnMainThread()
            .subscribe({ initParams ->
                router.setFragmentResult(CardioFragment.UPDATE_REQUEST_KEY, null)
                router.goBack(BackTransaction.DIALOG)
                router.open(CardioFinishActivity, initParams)
                trackFinish(initParams)
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    private fun trackFinish(initParams: CardioFinishInitialParams) {
        cardioEventsUseCase.trackCardioFinish(
            initParams.analyticsPlanned,
            initParams.analyticsActual,
            initParams.analyticsId
        )
    }

    private fun observeSteps() {
        // The first tick comes after one minute, and ticks continue until the presenter is
        // destroyed.
        Observable.interval(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                loadUiState()
            }
            .subscribe(
                {
                },
                { error ->
                    Timber.e(error)
                }
            )
            ?.unsubscribeOnDestroy()

    }

    fun on30MinClick() {
        selectedDuration = CardioDuration.Minutes30
        loadUiState()
        cardioEventsUseCase.trackCardioChangeTime(
            30,
            "default_30",
            requireParams().cardio.analyticsId
        )
    }

    fun on60MinClick() {
        selectedDuration = CardioDuration.Minutes60
        loadUiState()
        cardioEventsUseCase.trackCardioChangeTime(
            60,
            "default_60",
            requireParams().cardio.analyticsId
        )
    }

    fun onOwnGoalClick(hour: Int, minute: Int) {
        // The two parts are summed in milliseconds; for example, 1 hour 15 minutes gives 3 600 000
        // + 900 000 = 4 500 000.
        val durationInMillis = TimeUnit.MINUTES.toMillis(minute.toLong()) +
                TimeUnit.HOURS.toMillis(hour.toLong())
        // A zero total is ignored, so nothing is selected, refreshed or tracked.
        if (durationInMillis != 0L) {
            selectedDuration = CardioDuration.Own(
                durationInMillis,
                mapper.formatDuration(durationInMillis)
            )
            loadUiState()
            // Analytics receives whole minutes; for the example above, 60 + 15 = 75.
            cardioEventsUseCase.trackCardioChangeTime(
                TimeUnit.HOURS.toMinutes(hour.toLong()) + minute,
                "custom",
                requireParams().cardio.analyticsId,
            )
        }
    }
}
