/*
 * Drives the marathon running sheet. It reads the Fit connection status and the run details for
 * the marathon in the params on an io thread, maps them to a UI model and shows it on the main
 * thread. The state is reloaded on attach, on resume, after steps are recorded, after a run
 * starts, and every minute once a run has started. The start and finish actions call the running
 * use case and send analytics events. On finish, the presenter also closes the dialog and opens
 * the finish screen.
 */
package com.welvivex.running.ui.screen

import android.app.Activity
import android.content.Intent
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.marathon.api.MarathonRunningUseCase
import com.welvivex.marathon.api.analytics.RunningEventsUseCase
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.running.ui.screen.finish.RunningFinishFragment
import com.welvivex.running.ui.screen.model.RunningInitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

@PerPresentation
class RunningPresenter @Inject constructor(
    private val marathonRunningUseCase: MarathonRunningUseCase,
    private val runningUiMapper: RunningUiMapper,
    private val userGetUseCase: UserGetUseCase,
    private val runningEventsUseCase: RunningEventsUseCase,
    private val calendarUtils: CalendarUtils,
) : BasePresenter<RunningView, RunningInitialParams>() {

    /**
     * Holds the latest UI load, so each reload cancels the previous one before an older result can
     * replace a newer state.
     */
    private var loadUiStateDisposable: Disposable? = null
    /**
     * Lets the run-open analytics event be sent at most once per presenter instance, even though
     * loadUiState runs many times.
     */
    private val runOpenTracked = AtomicBoolean(false)

    override fun onViewAttached() {
        super.onViewAttached()

        loadUiState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 25: request code of the Google Fit connection flow
        if (resultCode == Activity.RESULT_OK && requestCode == 25) {
            // Steps are recorded only when that flow returns a successful result. After recording,
            // the listener under the update key is notified and the screen is reloaded. Errors are
            // only logged.
            marathonRunningUseCase.recordSteps()
                .observeOnMainThread()
                .subscribe(
                    {
                        router.setFragmentResult(
                            RunningFragment.UPDATE_MARATHON_REQUEST_KEY,
                            null,
                        )
                        loadUiState()
                    },
                    { Timber.e(it) },
                )
                .unsubscribeOnDestroy()
        }
    }

    private fun loadUiState() {
        loadUiStateDisposable?.dispose()
        loadUiStateDisposable = Single.fromCallable {
            val isFitConnected = marathonRunningUseCase.fitConnected()
            val runningDetails = marathonRunningUseCase
                .getMarathonRunningDetails(requireParams().marathonId)
            // compareAndSet turns false into true in one atomic step, so only the first load to
            // reach this point tracks, even if two loads overlap on io threads. The goal is
            // rounded to whole metres, so 5000.6 becomes 5001.
            if (runOpenTracked.compareAndSet(false, true)) {
                runningEventsUseCase.trackMarathonRunOpen(
                    goalInM = requireParams().runningGoal.roundToInt(),
                    healthAccess = isFitConnected,
                )
            }

            runningUiMapper.getRunningUiModel(
                runningGoal = requireParams().runningGoal,
                running = runningDetails,
                fitConnected = isFitConnected,
            )
        }
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe(
                { view.showState(it) },
                { Timber.e(it) },
            )
            .unsubscribeOnDestroy()
    }

    fun connectFitAction() {
        // The activity is held by a weak reference. If it has already been collected, the
        // connection request is skipped without any notice.
        val activity = activityWeakReference.get()
        if (activity != null) {
            marathonRunningUseCase.connectToGoogleFit(activity)
        }
    }

    fun runningFinishAction() {
        Single.fromCallable {
            // If no details come back, this throws, so the error is only logged and no tracking,
            // finishing or navigation happens.
            requireNotNull(marathonRunningUseCase.getMarathonRunningDetails(requireParams().marathonId))
        }.doOnSuccess {
            // The duration is the current time minus the run's start time in milliseconds, cut
            // down to whole seconds. For example, 125900 ms becomes 125 s.
            runningEventsUseCase.trackMarathonRunFinish(
                distanceInM = it.distance.roundToInt(),
                stepsCount = it.stepsCount,
                timeInSec = TimeUnit.MILLISECONDS.toSeconds(
                    calendarUtils.getCurrentTime() - it.startTime,
                ),
            )
        }
            .subscribeOnIo()
            .flatMap {
                // The run is finished first, and then the details read before finishing are
                // emitted again. They are zipped with the short user profile to build the params
                // for the finish screen.
                Single.zip(
                    marathonRunningUseCase.finishRunning(requireParams().marathonId)
                        .andThen(Single.just(it)),
                    userGetUseCase.getShortUser(),
                ) { marathonRunning, user ->
                    runningUiMapper.getRunningFinishInitialParams(
                        user = user,
                        running = marathonRunning,
                        runningGoal = requireParams().runningGoal,
                        finishImage = requireParams().finishImage,
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The running dialog is closed before the finish screen is opened, so the
                    // finish screen takes its place.
                    router.goBack(BackTransaction.DIALOG)
                    router.open(RunningFinishFragment, it)
                },
                { Timber.e(it) },
            )
            .unsubscribeOnDestroy()
    }

    fun runningStartAction() {
        marathonRunningUseCase
            .startRunning(requireParams().marathonId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Listeners are told the marathon changed and the state is reloaded. The
                    // per-minute refresh also starts only after the start has succeeded.
                    router.setFragmentResult(RunningFragment.UPDATE_MARATHON_REQUEST_KEY, null)
                    loadUiState()
                    observeSteps()
                },
                { Timber.e(it) },
            )
            .unsubscribeOnDestroy()

        // This event is tracked as soon as the action is called, whether or not startRunning later
        // succeeds.
        runningEventsUseCase.trackMarathonRunStart()
    }

    private fun observeSteps() {
        // The first tick comes one minute after subscribing, and then one comes every minute until
        // the presenter is destroyed. Each tick reloads the state.
        Observable.interval(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOnMainThread()
            .subscribe(
                { loadUiState() },
                { Timber.e(it) },
            )
            .unsubscribeOnDestroy()
    }

    override fun onResume() {
        super.onResume()

        loadUiState()
    }

}
