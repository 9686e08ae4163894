/*
 * Drives the trainings tab. On each start it requests six sources together: the plan, the online
 * statistic, the cardio model, the current cardio, today's steps and the step goal. It zips them
 * into one PlanLoadingUiModel through PlanUiMapper and hands that to PlanView. The mapper receives
 * this presenter's click handlers, so the cards it builds call back here to route to training,
 * cardio, steps, progress, planning and history screens. The last plan and the Google Fit flag are
 * kept in fields that later clicks read. Any failed load replaces the content with a state that
 * offers a retry.
 */
package com.welvivex.plan.ui.screen

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.cardio.api.CardioUseCase
import com.welvivex.cardio.api.model.CardioModel
import com.welvivex.cardio.api.model.CardioProgressModel
import com.welvivex.cardio.ui.CardioListFragment
import com.welvivex.cardio.ui.model.CardioInitialParams
import com.welvivex.cardio.ui.model.CardioListInitialParams
import com.welvivex.cardio.ui.training.CardioFragment
import com.welvivex.fit.api.StepGoalGetUseCase
import com.welvivex.fit.api.StepsGetUseCase
import com.welvivex.fit.api.StepsPermissionsUseCase
import com.welvivex.fit.api.model.FitStep
import com.welvivex.fit.ui.screen.FitActivity
import com.welvivex.gym.api.router.GymTrainingInitialParams
import com.welvivex.gym.ui.screen.GymTrainingActivity
import com.welvivex.history.api.model.HistoryTrainingModel
import com.welvivex.history.api.router.HistoryActivityInitialParams
import com.welvivex.history.api.router.HistoryInitialParams
import com.welvivex.history.api.router.TrainingPlaningInitialParams
import com.welvivex.history.ui.HistoryActivity
import com.welvivex.history.ui.screen.history.mapper.HistoryUiMapper
import com.welvivex.home.api.MainGetUse
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.online.api.OnlineUseCase
import com.welvivex.plan.api.PlanGetUseCase
import com.welvivex.plan.api.model.PlanModel
import com.welvivex.plan.ui.R
import com.welvivex.plan.ui.mapper.PlanUiMapper
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.rateapp.api.RateAppCheckUseCase
import com.welvivex.rateapp.api.RateAppSettingsUseCase
import com.welvivex.rateapp.ui.RateAppDialog
import com.welvivex.training.ui.screen.program.HomeTrainingInitialParams
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.training.api.model.PlanStateModel
import com.welvivex.trainingplan.ui.TrainingPlaningActivity
import com.welvivex.trainingprogress.ui.TrainingProgressContainerActivity
import com.welvivex.trainingprogress.ui.models.TrainingProgressContainerInitialParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function6
import com.welvivex.base.api.rx.Optional
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class PlanPresenter @Inject constructor(
    private val planGetUseCase: PlanGetUseCase,
    private val onlineUseCase: OnlineUseCase,
    private val cardioUseCase: CardioUseCase,
    private val stepsGetUseCase: StepsGetUseCase,
    private val stepGoalGetUseCase: StepGoalGetUseCase,
    private val stepsPermissionsUseCase: StepsPermissionsUseCase,
    private val rateAppCheckUseCase: RateAppCheckUseCase,
    private val rateAppSettingsUseCase: RateAppSettingsUseCase,
    private val userGetUseCase: UserGetUseCase,
    private val mainGetUse: MainGetUse,
    private val planUiMapper: PlanUiMapper,
    private val historyUiMapper: HistoryUiMapper
) : BasePresenter<PlanView, InitialParams>() {

    /**
     * Last plan emitted by the zip. It is kept so that a click on the next-training card can open
     * that training without loading again.
     */
    private var plan: PlanModel? = null
    /**
     * Whether Fit read permission was granted at the last load. It decides both whether steps are
     * requested and what a click on the steps widget does.
     */
    private var googleFitEnabled = false

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        // This runs only on the first attach, so the rate check happens once per presenter rather
        // than on every start.
        if (rateAppCheckUseCase.needToAskRate()) {
            router.openDialog(RateAppDialog)
        }
    }

    /**
     * Loaded on every start, so a training, cardio or planning done elsewhere shows on return; the
     * user is cached again too, as every sign-in ends on this tab (the tabs and the avatar read it).
     */
    override fun onStart() {
        super.onStart()
        // The loaded user is not used here; only an error is logged, and the subscription is
        // disposed with the presenter.
        mainGetUse.loadUser().observeOnMainThread().subscribe({}, Timber::e).unsubscribeOnDestroy()
        loadPlan()
    }

    private fun loadPlan() {
        // The activity is held weakly; if it is already gone, the permission counts as not granted
        // and steps fall back to zero.
        googleFitEnabled = activityWeakReference.get()?.let { stepsPermissionsUseCase.checkReadFitPermissions(it) } ?: false
        // No steps recorded today reads as zero; without Google Fit the count is not asked for.
        val steps = if (googleFitEnabled) {
            // A failing steps read turns into zero steps, so it cannot fail the whole zip and show
            // the error state.
            stepsGetUseCase.getDailyTotalStep().onErrorReturn { FitStep(System.currentTimeMillis(), 0, 0f) }
        } else {
            Single.just(FitStep(System.currentTimeMillis(), 0, 0f))
        }
        // zip waits for all six sources and fails as soon as any one fails. An error from the
        // plan, statistic, cardio or step goal therefore ends in showError. doFinally hides the
        // spinner on success, error or disposal.
        Single.zip(
            planGetUseCase.getPlan(),
            onlineUseCase.collectTrainingStatistic(),
            cardioUseCase.getCardioModel(),
            cardioUseCase.getCurrentCardio(),
            steps,
            stepGoalGetUseCase.getStepGoal(),
            Function6 { plan, online, cardio, currentCardio: Optional<CardioProgressModel>, fitSteps, goal ->
                this.plan = plan
                // currentCardio.value unwraps the Optional into a nullable cardio in progress. The
                // handlers passed here are what the built cards invoke.
                planUiMapper.getUiModel(
                    plan, online, cardio, currentCardio.value, fitSteps, goal, googleFitEnabled,
                    onTrainingProgressTitleItemClick = ::onProgressClick,
                    onTrainingClickListener = { onTrainingClick() },
                    onCardioClick = ::onCardioClick,
                    onStepsGoogleFitClick = ::onStepsClick,
                    onCompletedTrainingListener = ::onCompletedTrainingClick
                )
            }
        )
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnSubscribe { view.showLoading(true) }
            .doFinally { view.showLoading(false) }
            // A plan shown schedules the ask: a later trainings tab asks (at most once in two weeks).
            .subscribe({ view.showPlan(it); rateAppSettingsUseCase.scheduleAskRate() }, ::showError)
            .unsubscribeOnDestroy()
    }

    /**
     * Retry calls loadPlan directly, so permissions are read again and a new zip is subscribed.
     */
    private fun showError(throwable: Throwable) {
        // The network error may arrive wrapped, so the cause is checked one level down; anything
        // nested deeper gets the generic message.
        val noInternet = throwable is NoInternetException || throwable.cause is NoInternetException
        view.showState(
            StateView.State.Message(
                if (noInternet) R.string.error_no_internet_connection else R.string.error_smth_went_wrong,
                if (noInternet) R.string.satellite_icon else R.string.dont_know_women_icon,
                StateView.ButtonAction(R.string.try_again) { loadPlan() }
            )
        )
    }

    fun onCalendarClick() {
        router.open(TrainingPlaningActivity, TrainingPlaningInitialParams())
    }

    private fun onProgressClick() {
        router.open(TrainingProgressContainerActivity, TrainingProgressContainerInitialParams.Progress)
    }

    /** Gym trainings run in the gym workout, the others in the home training's program. */
    private fun onTrainingClick() {
        // The click does nothing until a plan has loaded, or when the plan has no next training.
        val training = plan?.nextTraining ?: return
        // Example: a completed gym training opens GymTrainingActivity with the completed flag
        // true, while a home training passes its state through unchanged.
        if (training.isGym) {
            router.open(
                GymTrainingActivity,
                GymTrainingInitialParams(training.id, training.title, training.state == PlanStateModel.COMPLETED, SOURCE)
            )
        } else {
            router.open(
                HomeTrainingTrainingProgramActivity,
                HomeTrainingInitialParams(
                    workOutDayId = training.id,
                    title = training.title,
                    trainingImage = training.image,
                    complexity = training.difficulty,
                    state = training.state,
                    screenSource = SOURCE
                )
            )
        }
    }

    /** The cardio going on opens its sheet; otherwise the list of cardio kinds. */
    private fun onCardioClick(cardio: CardioModel, currentCardio: CardioProgressModel?) {
        // The running cardio is matched by id among the available ones. If it is missing from that
        // list, the click falls back to the list screen, just as when no cardio is running.
        val current = currentCardio?.let { progress -> cardio.availableCardio.firstOrNull { it.id == progress.id } }
        if (current != null) {
            router.openDialog(CardioFragment, CardioInitialParams(current))
        } else {
            router.open(CardioListFragment, CardioListInitialParams(cardio.numberOfCardioThisWeek, cardio.availableCardio))
        }
    }

    /** With Google Fit connected the steps open their history and goal; otherwise Google is asked. */
    private fun onStepsClick() {
        // The flag comes from the last load, so a permission granted afterwards only takes effect
        // after the next loadPlan.
        if (googleFitEnabled) {
            router.open(FitActivity)
        } else {
            // If the activity is already gone, the permission request is skipped.
            activityWeakReference.get()?.let { stepsPermissionsUseCase.requestFitPermissions(it) }
        }
    }

    private fun onCompletedTrainingClick(training: HistoryTrainingModel) {
        // The first params slot stays null; the second carries the completed training's params,
        // built with the user's name.
        openHistory { name -> HistoryActivityInitialParams(null, historyUiMapper.getCompletedInitialParams(training, name, SOURCE)) }
    }

    /** The history section's title opens the list of every training done. */
    fun onHistoryClick() {
        // Here only the first slot is filled and the completed-training slot stays null.
        openHistory { name -> HistoryActivityInitialParams(HistoryInitialParams(name), null) }
    }

    /**
     * The user's name is fetched first because both kinds of history params need it. A failed
     * fetch still opens history, with an empty name instead.
     */
    private fun openHistory(params: (String) -> HistoryActivityInitialParams) {
        userGetUseCase.getShortUser()
            .map { it.name }
            .onErrorReturnItem("")
            .observeOnMainThread()
            .subscribe { name -> router.open(HistoryActivity, params(name)) }
            .unsubscribeOnDestroy()
    }

    private companion object {
        /**
         * Screen source passed to the gym, home training and completed-history params.
         */
        const val SOURCE = "plan"
    }
}
