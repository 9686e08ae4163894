/*
 * Presenter for a gym training screen that turns each training-details emission into a
 * control-panel state and runs the panel's actions. On first attach it logs an open event, opens
 * the program fragment and subscribes to training details. Each emission is paired with a fresh
 * subscription check to build the button title, action, color and timer. Actions start, advance or
 * finish the training through the change-state use case, and they mirror start and end to the
 * online use case only when specialId is null. An action blocked by a missing subscription waits
 * while the paywall is open and runs when that paywall succeeds.
 */
package com.welvivex.gym.ui.screen

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.gym.api.GymTrainingChangeStateUseCase
import com.welvivex.gym.api.GymTrainingGetUseCase
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.gym.api.model.PrepareStepModel
import com.welvivex.gym.api.model.RestStepModel
import com.welvivex.gym.api.model.TypeModel
import com.welvivex.gym.api.router.GymTrainingInitialParams
import com.welvivex.gym.api.router.TrainingExerciseInitialParams
import com.welvivex.gym.api.router.TrainingProgramInitialParams
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.TrainingExerciseFragment
import com.welvivex.gym.ui.screen.info.InfoStepDialog
import com.welvivex.gym.ui.screen.info.InfoStepInitialParams
import com.welvivex.gym.ui.screen.program.TrainingProgramFragment
import com.welvivex.gym.ui.view.PanelTimer
import com.welvivex.gym.ui.view.TrainingControlPanel
import com.welvivex.gym.ui.view.TrainingControlPanel.State
import com.welvivex.history.api.PlanningUseCase
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.online.api.OnlineUseCase
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.trainingresult.ui.TrainingResultActivity
import com.welvivex.trainingresult.ui.model.ResultInitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.SerialDisposable
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

internal class GymTrainingActivityPresenter @Inject constructor(
    private val analyticsUseCase: AnalyticsUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val gymTrainingGetUseCase: GymTrainingGetUseCase,
    private val gymTrainingChangeStateUseCase: GymTrainingChangeStateUseCase,
    private val onlineUseCase: OnlineUseCase,
    private val planningUseCase: PlanningUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase
) : BasePresenter<GymTrainingActivityView>() {

    /**
     * Both lateinit fields must be set by init before onFirstViewAttached, because that method
     * reads them at once.
     */
    private lateinit var router: Router
    private lateinit var params: GymTrainingInitialParams

    /**
     * Holds at most one action deferred by the paywall. A newer paywall request overwrites it, and
     * it is left in place when the paywall returns without success.
     */
    private var pendingActionAfterSubscription: (() -> Unit)? = null

    /**
     * Holds only the latest subscription-status query, since setting a new one disposes the
     * previous one.
     */
    private val screenStateQuery = SerialDisposable()

    fun init(router: Router, initialParams: GymTrainingInitialParams) {
        this.router = router
        this.params = initialParams
    }

    /**
     * Request code 10 matches the code passed to openForResult in doIfHasActiveSubscription, and
     * other codes are ignored. The action is cleared after it runs, so a repeated success result
     * does not run it twice.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            10 -> {
                if (resultCode == ResultCode.SUCCESS.key) {
                    pendingActionAfterSubscription?.invoke()
                    pendingActionAfterSubscription = null
                }
            }
        }
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        // The open event is sent before any navigation, using the params given to init.
        analyticsUseCase.trackOpenPlanEvent(
            screenSource = params.screenSource,
            trainingId = params.id,
            trainingTitle = "gym"
        )
        router.open(
            screen = TrainingProgramFragment,
            initialParams = TrainingProgramInitialParams(
                params.id,
                params.title,
                params.isCompleted,
                params.specialId
            )
        )
        // Details are observed on the main thread because updateScreenState ends in view calls. An
        // error is only logged, and under Rx rules it also ends this stream, so the panel stops
        // updating after that.
        gymTrainingGetUseCase.observeTrainingDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateScreenState(trainingDetailsModel = it)
            }, {
                Timber.e(it)
            }).unsubscribeOnDestroy()
        // Registering the SerialDisposable disposes whatever query it holds when the presenter is
        // destroyed.
        screenStateQuery.unsubscribeOnDestroy()
    }

    /**
     * Cancelling finishes by params.id with isCanceled true, which closes the activity instead of
     * showing results.
     */
    fun cancelTraining() {
        finishTraining(params.id, true)
    }

    private fun updateScreenState(trainingDetailsModel: GymTrainingDetailsModel) {
        // Subscription status is queried again on every emission of training details, so the panel
        // state always pairs fresh details with the current subscription value. A newer update
        // drops the query of the one before, so an older state never lands last.
        screenStateQuery.set(subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe({ hasActiveSubscription ->
                val hasActiveSubscriptionValue = hasActiveSubscription.component1()
                // The first component of the emitted value is taken as the subscription flag.
                val state = getState(trainingDetailsModel, hasActiveSubscriptionValue)
                view?.changeState(state)
            }, {
                Timber.e(it)
            }))
    }

    private fun getState(
        trainingDetails: GymTrainingDetailsModel,
        hasActiveSubscription: Boolean
    ): State {
        // isFinished is checked first, so a finished training gives an empty panel even when
        // inProgress is still true.
        return when {
            trainingDetails.isFinished -> TrainingControlPanel.State.EMPTY
            trainingDetails.inProgress -> getInProgressState(trainingDetails)
            !trainingDetails.inProgress -> getNotInProgressState(
                trainingDetails,
                hasActiveSubscription
            )
            else -> TrainingControlPanel.State.EMPTY
        }
    }

    /**
     * Which branch runs depends on params.isCompleted from the initial params, not on the live
     * details.
     */
    private fun getNotInProgressState(
        trainingDetails: GymTrainingDetailsModel,
        hasActiveSubscription: Boolean
    ) = if (params.isCompleted) {
        // Duration is end minus start in milliseconds. For example, start 1,000 and end 1,601,000
        // give 1,600,000, which is shown as a static timer. If either date is null, no timer is
        // shown.
        val duration: Long?
        if (trainingDetails.startDate != null && trainingDetails.endDate != null) {
            duration = (trainingDetails.endDate!!.time - trainingDetails.startDate!!.time)
        } else {
            duration = null
        }
        State(
            resourceWrapper.getString(R.string.button_repeat),
            {
                // Repeat and Start both start the training only through the subscription gate.
                // showLock marks the button when there is no active subscription.
                doIfHasActiveSubscription(hasActiveSubscription) {
                    startTraining(trainingDetails.workOutDayId)
                }
            },
            showLock = !hasActiveSubscription,
            timer = duration?.let { PanelTimer.createStatic(it) }
        )
    } else {
        State(
            resourceWrapper.getString(R.string.button_start),
            {
                doIfHasActiveSubscription(hasActiveSubscription) {
                    startTraining(trainingDetails.workOutDayId)
                }
            },
            showLock = !hasActiveSubscription
        )
    }

    /**
     * Without a subscription the action is stored and the paywall opens with request code 10.
     * onActivityResult later runs the action on success.
     */
    private fun doIfHasActiveSubscription(hasActiveSubscription: Boolean, action: () -> Unit) {
        if (hasActiveSubscription) {
            action.invoke()
        } else {
            pendingActionAfterSubscription = action
            router.openForResult(
                PayWallActivity,
                PayWallInitialParams(true, PaywallPlacementModel.TRAINING),
                10
            )
        }
    }

    private fun getInProgressState(trainingDetails: GymTrainingDetailsModel): State {
        // The current step is the first step in list order that is not done. If every step is
        // done, the panel switches to the Complete button.
        val currentStep = trainingDetails.steps.firstOrNull { !it.isDone }
        val state = if (currentStep != null) {
            when (currentStep) {
                is PrepareStepModel -> {
                    // A prepare step shows no title and a no-op click. Its countdown starts at 0
                    // and, when it ends, stops the prepare step and then opens the exercise screen
                    // or moves on.
                    State(
                        null,
                        {},
                        R.color.accent,
                        PanelTimer.createCountDown(
                            startTime = 0,
                            callback = {
                                gymTrainingChangeStateUseCase.stopPrepare(currentStep)
                                openExerciseOrDoAction()
                            },
                            duration = currentStep.duration
                        )
                    )
                }
                is RestStepModel -> {
                    // The same lambda serves as both the Next button and the countdown callback.
                    // Tapping early and letting the timer expire have the same effect: the rest
                    // stops and the exercise screen opens if it is not shown.
                    val action = {
                        gymTrainingChangeStateUseCase.stopRest(currentStep)
                        openExerciseOrDoAction()
                    }
                    State(
                        resourceWrapper.getString(R.string.button_next),
                        action,
                        R.color.rest_state,
                        timer = PanelTimer.createCountDown(
                            currentStep.startTimestamp,
                            action,
                            currentStep.duration
                        )
                    )
                }
                is ExerciseStepModel -> {
                    getStateByExerciseStep(currentStep, trainingDetails)
                }
                else -> TrainingControlPanel.State.EMPTY
            }
        } else {
            //All steps are done
            State(
                resourceWrapper.getString(R.string.button_complete),
                {
                    // Finishing uses workOutDayId with isCanceled false, which leads to the result
                    // screen.
                    finishTraining(trainingDetails.workOutDayId, false)
                },
                R.color.accent,
                getTimerFromStartTime(trainingDetails.startDate)
            )
        }
        return state
    }

    private fun getStateByExerciseStep(
        currentStep: ExerciseStepModel,
        trainingDetails: GymTrainingDetailsModel
    ): State {
        val nextStep = currentStep.nextStep
        val routineDuration = currentStep.duration
        val startDate = trainingDetails.startDate
        // The action depends on the step after the current one. With a prepare step next, the step
        // is completed and the prepare step started only while the exercise screen is already
        // shown. Otherwise the action just opens that screen and leaves the step incomplete.
        val action = when (nextStep) {
            is PrepareStepModel -> {
                {
                    openExerciseOrDoAction {
                        completeStep(currentStep)
                        gymTrainingChangeStateUseCase.startPrepare(nextStep)
                    }
                }
            }
            is RestStepModel -> {
                {
                    // Before a rest step, the exercise is completed and the rest started whatever
                    // screen is shown, and only then is the exercise screen opened if missing.
                    completeStep(currentStep)
                    gymTrainingChangeStateUseCase.startRest(nextStep)
                    openExerciseOrDoAction()
                }
            }
            else -> {
                { openExerciseOrDoAction { completeStep(currentStep) } }
            }
        }

        // A hidden countdown is used only when the start date is known and the routine duration is
        // above zero, and it fires the same action as the button. Otherwise the timer counts up
        // from the training start, or is null when there is no start date.
        val timer = when {
            startDate != null
                    && routineDuration != null
                    && routineDuration > 0
            -> PanelTimer.createHiddenCountDown(
                startTime = startDate.time,
                callback = action,
                duration = routineDuration
            )

            else -> getTimerFromStartTime(startDate)
        }

        val titleTextResId = when (nextStep) {
            is RestStepModel -> R.string.button_to_rest
            else -> R.string.button_next
        }
        val buttonAvailable = trainingDetails.steps.any { !it.isDone }

        return if (buttonAvailable) {
            State(
                resourceWrapper.getString(titleTextResId),
                action,
                R.color.accent,
                timer
            )
        } else {
            State.EMPTY
        }
    }

    /**
     * A null date gives a null timer, so the panel shows no timer.
     */
    private fun getTimerFromStartTime(date: Date?): PanelTimer?  =
        date?.let { PanelTimer.createTimer(it.time) }

    private fun completeStep(currentStep: ExerciseStepModel) {

        // For WEIGHT exercises the training program is fetched again after the step completes.
        // Only completion matters here, since the fetched value is discarded.
        gymTrainingChangeStateUseCase.completeStep(currentStep).andThen(
            if (currentStep.exerciseType == TypeModel.WEIGHT) {
                gymTrainingGetUseCase.getTrainingProgram(params.id).ignoreElement()
            } else
                Completable.complete()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.enableControlButton(false) }
            .doFinally { view?.enableControlButton(true) }
            .subscribe({

            }, {
                // An IllegalArgumentException only shows the weight dialog, with no retry. Any
                // other error offers a retry that completes the same step again.
                when (it) {
                    is IllegalArgumentException -> {
                        showEnteredWeightInvalidError()
                    }
                    else -> handleException(it) {
                        completeStep(currentStep)
                    }
                }
            })
            .unsubscribeOnDestroy()
    }

    private fun showEnteredWeightInvalidError() {
        router.openDialog(
            screen = InfoStepDialog,
            initialParams = InfoStepInitialParams(
                title = null,
                description = resourceWrapper.getString(R.string.info_dialog_enter_weight)
            )
        )
    }

    /**
     * NoInternetException picks the no-internet message, and every other error gets the generic
     * message. The retry lambda is handed to the view's dialog.
     */
    private fun handleException(throwable: Throwable, repeatAction: () -> Unit) {
        Timber.i(throwable)
        val text = if (throwable is NoInternetException) {
            resourceWrapper.getString(R.string.attention_dialog_no_internet_message)
        } else {
            resourceWrapper.getString(R.string.attention_dialog_rest_message)
        }
        view?.showErrorDialog(text, repeatAction)
    }

    /**
     * The training is finished locally first, and the online end is chained after it only when
     * specialId is null.
     */
    private fun finishTraining(trainingProgramId: String, isCanceled: Boolean) {
        gymTrainingChangeStateUseCase.finishTraining(trainingProgramId, isCanceled)
            .andThen(
                if (params.specialId == null) {
                    onlineUseCase.endTraining(trainingProgramId)
                } else {
                    Completable.complete()
                }
            )
            .doOnComplete {
                // The notification is removed only for a non-cancelled finish. It runs in
                // doOnComplete before observeOn, so it runs on the upstream thread.
                if (!isCanceled) {
                    planningUseCase.removeNotificationForToday()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A cancel force-closes the activity. A normal finish logs the finish event and
                // opens the result screen in place of the last screen.
                if (isCanceled) {
                    router.goBack(BackTransaction.ACTIVITY_FORCE_CLOSE)
                } else {
                    analyticsUseCase.trackTrainingFinishEvent(trainingProgramId, "gym")
                    router.open(TrainingResultActivity, ResultInitialParams.Gym, ScreenAction.RemoveLastScreen)
                }
            }, {
                // Errors on cancel are only logged. A normal finish offers a retry that repeats
                // the whole chain.
                if (!isCanceled) {
                    handleException(it) {
                        finishTraining(trainingProgramId, isCanceled)
                    }
                } else {
                    Timber.e(it)
                }
            }).unsubscribeOnDestroy()
    }

    /**
     * The training is started locally, then online when specialId is null. After both succeed, the
     * start event is logged and the exercise screen replaces the current one.
     */
    private fun startTraining(trainingProgramId: String) {
        gymTrainingChangeStateUseCase.startTraining(trainingProgramId)
            .andThen(
                if (params.specialId == null) {
                    onlineUseCase.startTraining(trainingProgramId)
                } else {
                    Completable.complete()
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.enableControlButton(false) }
            .doFinally { view?.enableControlButton(true) }
            .subscribe({
                analyticsUseCase.trackTrainingStartEvent(trainingProgramId, "gym")
                openExerciseScreen()
            }, {
                handleException(it) {
                    startTraining(trainingProgramId)
                }
            }).unsubscribeOnDestroy()
    }

    /**
     * Each opening sends the gym-next analytics event, even when it is reached through
     * openExerciseOrDoAction.
     */
    private fun openExerciseScreen() {
        analyticsUseCase.trackTrainingProcessGymNext(params.id)
        router.open(
            screen = TrainingExerciseFragment,
            initialParams =
            TrainingExerciseInitialParams(params.id, null, params.specialId),
            action = ScreenAction.ReplaceScreen
        )
    }

    private fun openExerciseOrDoAction(action: (() -> Unit)? = null) {
        val openedScreenParams = TrainingExerciseInitialParams(params.id, null, params.specialId)
        // This check uses the same params that openExerciseScreen opens with. The action runs only
        // when that screen is already shown; otherwise the screen opens and the action is dropped.
        if (router.isOnScreen(TrainingExerciseFragment, openedScreenParams)) {
            action?.invoke()
        } else {
            openExerciseScreen()
        }
    }
}
