/*
 * Connects the fasting screen to its use cases. After init supplies the router and initial params,
 * attaching a view starts a stream of active fasting models, and each model is mapped into cycle,
 * message, about and push-settings updates on the main thread. Each model also stores isFinished,
 * and the user actions read it to pick a dialog or an analytics event. Start, edit, finish and
 * notification calls go through the use cases, and their results are ignored except for logged
 * errors. Every subscription is handed to unsubscribeOnDestroy.
 */
package com.welvivex.fasting.ui.screen

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.fasting.api.FastingGetUseCase
import com.welvivex.fasting.api.FastingSettingsUseCase
import com.welvivex.fasting.api.FastingStateUseCase
import com.welvivex.fasting.api.router.FastingInitialParams
import com.welvivex.fasting.ui.screen.mapper.ActiveFastingMapper
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class FastingPresenter @Inject constructor(
    private val fastingGetUseCase: FastingGetUseCase,
    private val fastingStateUseCase: FastingStateUseCase,
    private val activeFastingMapper: ActiveFastingMapper,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val fastingSettingsUseCase: FastingSettingsUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val dateFormatUtils: DateFormatUtils
) : BasePresenter<FastingView>() {

    /**
     * Set only by init, so init must run before onFirstViewAttached reads it; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var initialParams: FastingInitialParams
    private var router: Router? = null
    /**
     * Starts true, so before any model arrives startFasting shows the start dialog and the start
     * methods track a repeat. Later it is true when the latest model is finished or has no cycle.
     */
    private var isFinished: Boolean = true

    fun init(
        router: Router,
        initialParams: FastingInitialParams
    ) {
        this.router = router
        this.initialParams = initialParams
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        analyticsUseCase.trackOpenFasting(initialParams.screenSource)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Each attach adds new subscriptions. The stream is set up before the fetch so that the
        // view has a listener first.
        observeActiveFasting()
        checkPushEnabled()
        getActiveFasting()
    }

    private fun observeActiveFasting() {
        val disposable = fastingGetUseCase.subscribeActiveFasting()
            .doOnNext { activeFastingModel ->
                this.isFinished = activeFastingModel.isFinished || activeFastingModel.cycle == null
            }
            .switchMap { activeFastingModel ->
                // Re-emit the same model periodically so the displayed state keeps refreshing
                if (activeFastingModel.isFinished || activeFastingModel.cycle != null) {
                    // The interval's first tick comes one period after subscribing, so a new model
                    // reaches the view about 500 ms late. switchMap drops the previous ticker
                    // whenever a new model arrives.
                    Observable.interval(
                        EMIT_INTERVAL,
                        TimeUnit.MILLISECONDS,
                        Schedulers.computation()
                    ).map {
                        activeFastingModel
                    }
                } else {
                    // Reached only for an unfinished model with a null cycle, which is shown once
                    // without refreshing.
                    Observable.just(activeFastingModel)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { activeFastingModel ->
                    view?.setStarvationMultiplier(activeFastingModel.starvation.toFloat() / activeFastingModel.interval)
                    // Floating division: starvation 8 and interval 16 give 0.5, and an interval of
                    // 0 gives infinity or NaN rather than an exception.
                    view?.setCycleState(activeFastingMapper.getCycleState(activeFastingModel))
                    view?.showMessage(activeFastingMapper.getMessageUiModel(activeFastingModel.message))
                    view?.showAboutFasting(activeFastingMapper.getAboutUiModel(activeFastingModel.about))
                    // Push settings stay visible only while the fasting is not finished.
                    view?.showPushSettings(!activeFastingModel.isFinished)
                },
                { Timber.e(it) }
            )
        unsubscribeOnDestroy(disposable)
    }

    private fun checkPushEnabled() {
        view?.setPushEnabled(fastingSettingsUseCase.isPushNotificationsEnabled())
    }

    fun onResume() {
        invalidateFastingData()
    }

    /**
     * The only path for resume, which repeats the same fetch done on attach.
     */
    private fun invalidateFastingData() {
        getActiveFasting()
    }

    private fun getActiveFasting() {
        // The emitted value is discarded; the view changes only through observeActiveFasting.
        val disposable = fastingGetUseCase.getActiveFasting()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                },
                { Timber.e(it) }
            )
        unsubscribeOnDestroy(disposable)
    }

    fun switchPushSettings() {
        // The switch returns the new state, which then goes to analytics and the view before
        // notifications are started or cancelled to match it.
        val pushEnabled = fastingSettingsUseCase.switchPushNotifications()
        analyticsUseCase.trackNotificationSettingsChanged(pushEnabled)
        view?.setPushEnabled(pushEnabled)
        val disposable = fastingStateUseCase.startOrCancelNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                },
                { Timber.e(it) }
            )
        unsubscribeOnDestroy(disposable)
    }

    fun startFasting() {
        // The paywall shows only when there is no active subscription and no trial is available.
        // Otherwise isFinished picks the start dialog or the cancel dialog.
        subscriptionsInfoUseCase.hasActiveSubscription { hasActiveSubscription, trialAvailable ->
            if (!hasActiveSubscription && !trialAvailable) {
                view?.showPayWallDialog()
            } else {
                if (isFinished) {
                    view?.showStartDialog()
                } else {
                    view?.showCancelDialog()
                }
            }
        }
    }

    fun startNow() {
        val date = Date()
        // With isFinished true this tracks a repeat, otherwise a start. Both use the source "now"
        // and the same timestamp later passed to startFasting.
        if (isFinished) {
            analyticsUseCase.trackFastingRepeat(
                "now",
                dateFormatUtils.getFastingAnalyticsDate(date.time)
            )
        } else {
            analyticsUseCase.trackFastingStart(
                "now",
                dateFormatUtils.getFastingAnalyticsDate(date.time)
            )
        }
        startFasting(date)
    }

    /**
     * With the default argument this behaves like startNow but reports "planned".
     */
    fun startDelayed(
        date: Date = Date()
    ) {
        if (isFinished) {
            analyticsUseCase.trackFastingRepeat(
                "planned",
                dateFormatUtils.getFastingAnalyticsDate(date.time)
            )
        } else {
            analyticsUseCase.trackFastingStart(
                "planned",
                dateFormatUtils.getFastingAnalyticsDate(date.time)
            )
        }
        startFasting(date)
    }

    fun editStartTime(
        date: Date
    ) {
        editFasting(date)
    }

    /**
     * The stop is tracked before the finish request is sent, so it is recorded even if that
     * request fails.
     */
    fun finish() {
        analyticsUseCase.trackFastingStop()
        finishFasting()
    }

    private fun startFasting(
        date: Date
    ) {
        val disposable = fastingStateUseCase.startFasting(date)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                },
                { Timber.e(it) }
            )
        unsubscribeOnDestroy(disposable)
    }

    private fun editFasting(
        date: Date
    ) {
        val disposable = fastingStateUseCase.editFasting(date)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                },
                { Timber.e(it) }
            )
        unsubscribeOnDestroy(disposable)
    }

    private fun finishFasting() {
        val disposable = fastingStateUseCase.finishFasting()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                },
                { Timber.e(it) }
            )
        unsubscribeOnDestroy(disposable)
    }

    companion object {
        /**
         * In milliseconds, so the view is refreshed twice per second.
         */
        private const val EMIT_INTERVAL = 500L
    }
}
