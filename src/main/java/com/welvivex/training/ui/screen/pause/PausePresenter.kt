/*
 * Runs the workout pause screen: it shows the elapsed training time, the current step or tutorial,
 * and a preview of the next step, and it handles resuming, skipping ahead, opening settings and
 * cancelling the workout. `init` must run before the view attaches, because `router` and `params`
 * are lateinit and used from `onViewAttached` on. Attaching subscribes to the training-details
 * stream and then starts the pause, and each emission rebuilds the screen through
 * `updateScreenState`. Tutorial video playback is tracked by `isTutorialRun`, which the lifecycle
 * callbacks and the player's finished listener read and reset.
 */
package com.welvivex.training.ui.screen.pause

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.dialog.AlertDialog
import com.welvivex.base.presentation.utils.getOrientation
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.observer.common.rx.addTo
import com.welvivex.online.api.OnlineUseCase
import com.welvivex.training.api.FinishTrainingUseCase
import com.welvivex.training.api.PauseChangeStateUseCase
import com.welvivex.training.api.TrainingChangeStateUseCase
import com.welvivex.training.api.TrainingGetUseCase
import com.welvivex.training.api.model.ExerciseDetailsModel
import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.HomeTrainingDetailsModel
import com.welvivex.training.api.model.RestStepModel
import com.welvivex.training.api.model.StepModel
import com.welvivex.training.api.model.TutorialModel
import com.welvivex.training.api.router.PauseInitialParams
import com.welvivex.training.api.router.SettingsInitialParams
import com.welvivex.training.ui.R
import com.welvivex.training.ui.VideoPlayerManager
import com.welvivex.training.ui.screen.exercise.mapper.ExerciseUiMapper
import com.welvivex.training.ui.screen.settings.TrainingSettingsFragment
import com.welvivex.training.ui.view.PauseCurrentExerciseView
import com.welvivex.training.ui.view.PauseNextExerciseView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@PerPresentation
class PausePresenter @Inject constructor(
    private val pauseChangeStateUseCase: PauseChangeStateUseCase,
    private val trainingChangeStateUseCase: TrainingChangeStateUseCase,
    private val trainingGetUseCase: TrainingGetUseCase,
    private val pausePlayerManager: VideoPlayerManager,
    private val dateFormatUtils: DateFormatUtils,
    private val finishTrainingUseCase: FinishTrainingUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val exerciseUiMapper: ExerciseUiMapper,
    private val onlineUseCase: OnlineUseCase,
) : BasePresenter<PauseView>() {

    private lateinit var router: Router
    private lateinit var params: PauseInitialParams
    /**
     * True while the tutorial video is shown in place of the preview. `onStart` reads it to decide
     * whether to resume playback, and it is reset on detach, on stop-tutorial and when the video
     * finishes.
     */
    private var isTutorialRun: Boolean = false

    /**
     * Holds only the training-details subscription, kept apart from `unsubscribeOnDestroy` so it
     * can be cleared on its own, on detach or when the user skips ahead.
     */
    private val trainingDisposable = CompositeDisposable()
    /**
     * Latest first unfinished entry from the details stream, or null until the first emission
     * arrives.
     */
    private var currentDetails: ExerciseDetailsModel? = null

    fun init(router: Router, params: PauseInitialParams) {
        this.router = router
        this.params = params
    }

    override fun onViewAttached() {
        super.onViewAttached()
        view?.setFinishState(params.isLastExercise)
        // Subscribes before `startPause` so the emission caused by the pause state change is not
        // missed.
        observePause()
        pauseChangeStateUseCase.startPause()
    }

    override fun onDetach() {
        super.onDetach()
        isTutorialRun = false
        pausePlayerManager.clear()
        trainingDisposable.clear()
    }

    fun onStop() {
        pausePlayerManager.pause()
    }

    fun onStart() {
        // Playback resumes only if the tutorial was running when the screen stopped, so a plain
        // preview never starts the video.
        if (isTutorialRun) {
            pausePlayerManager.play()
        }
    }

    fun onFinishTrainingClick(isSpecial: Boolean) {
        // On the last exercise, finishing needs no confirmation and returns SUCCESS. Otherwise the
        // cancel dialog decides.
        if (params.isLastExercise) {
            router.goBack(resultCode = ResultCode.SUCCESS)
        } else {
            cancelTraining(isSpecial = isSpecial)
        }
    }

    fun setTutorialView(tutorialView: StyledPlayerView) {
        pausePlayerManager.setPlayerView(tutorialView)
    }

    fun continueTraining() {
        pauseChangeStateUseCase
            .endPause()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The resume event is skipped if no details have been emitted yet.
                    currentDetails?.let { details ->
                        sendFinishPauseAnalytics(
                            exerciseId = details.step.originalId,
                            exerciseTitle = details.step.title,
                            type = exerciseUiMapper.getCurrentStepType(details.step, details.tutorial)
                        )
                    }
                    router.goBack()
                },
                { Timber.e(it) }
            )
            .unsubscribeOnDestroy()
    }

    fun openSettings() {
        router.open(
            screen = TrainingSettingsFragment,
            initialParams = SettingsInitialParams(
                currentDetails?.step?.originalId.orEmpty()
            )
        )
    }

    private fun sendStartPauseAnalytics(exerciseId: String, exerciseTitle: String, type: String) {
        val workout = params.workOutDayId
        val workoutTitle = params.title
        // Orientation is reported as 0 when the activity is already gone.
        val orientation = activityWeakReference.get()?.getOrientation() ?: 0
        analyticsUseCase.trackTrainingPauseEvent(
            trainingId = workout,
            trainingTitle = workoutTitle,
            exerciseId = exerciseId,
            exerciseTitle = exerciseTitle,
            orientation = orientation,
            type = type,
        )
    }

    private fun sendFinishPauseAnalytics(exerciseId: String, exerciseTitle: String, type: String) {
        val workout = params.workOutDayId
        val workoutTitle = params.title
        val orientation = activityWeakReference.get()?.getOrientation() ?: 0
        analyticsUseCase.trackTrainingPlayEvent(
            trainingId = workout,
            trainingTitle = workoutTitle,
            exerciseId = exerciseId,
            exerciseTitle = exerciseTitle,
            orientation = orientation,
            type = type,
        )
    }

    private fun observePause() {
        trainingGetUseCase
            .observeTrainingDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateScreenState(it) },
                { Timber.e(it) }
            )
            .addTo(trainingDisposable)
    }

    private fun updateScreenState(trainingDetails: HomeTrainingDetailsModel) {
        // Active time leaves out paused time. For example, a start 30 minutes ago with 5 minutes
        // of pauses gives 25 minutes.
        val trainingTime = System.currentTimeMillis() - trainingDetails.startTime - trainingDetails.pauseDuration
        view?.setTrainingTime(dateFormatUtils.getHomeTrainingDurationTime(trainingTime))

        // Expects at least one entry not marked done. `first` throws when none is left.
        val currentDetails = trainingDetails.details.first { !it.isDone }.apply {
            this@PausePresenter.currentDetails = this
        }

        val currentTutorial = currentDetails.tutorial
        val currentStep = currentDetails.step
        val nextStep = currentDetails.nextExercise

        // A tutorial in progress takes priority over the step. If neither is in progress, the
        // title and current-exercise area are left unchanged.
        if (currentTutorial?.inProgress == true) {
            setTutorial(currentTutorial)
        } else if (currentStep.inProgress) {
            setExercise(currentStep, currentTutorial)
        }

        // Runs on every emission, so each update of the details stream tracks another pause event.
        sendStartPauseAnalytics(
            exerciseId = currentStep.originalId,
            exerciseTitle = currentStep.title,
            type = exerciseUiMapper.getCurrentStepType(currentStep, currentTutorial)
        )

        // Fitness tests never show the next step. Null falls into the Empty state.
        if (!trainingDetails.isFitnessTest) {
            setNextExercise(nextStep?.step)
        } else {
            setNextExercise(null)
        }

        // The skip event is tracked when the next-step action is tapped, which ends the pause and
        // selects the step. This also runs for fitness tests, whose next-step preview is hidden.
        if (nextStep != null) {
            // Each emission re-registers the next-step action, so the captured ids and titles come
            // from the latest details.
            nextExercise(nextStep.step, nextStep.nextExercise?.step, nextStep.tutorial)
        }

        view?.setSpecialState(trainingDetails.extraModel != null)
    }

    /**
     * The values below are read once, when the action is registered, not when it is tapped.
     */
    private fun nextExercise(currentStep: StepModel, nextStep: StepModel?, tutorial: TutorialModel?) {
        val workout = params.workOutDayId
        val workoutTitle = params.title
        val exerciseId = currentStep.originalId
        val exerciseTitle = currentStep.title
        val currentStepType = exerciseUiMapper.getCurrentStepType(currentStep, tutorial)
        val nextStepId = nextStep?.originalId.orEmpty()
        val nextStepTitle = nextStep?.title.orEmpty()

        view?.setNextStepAction {
            analyticsUseCase.trackExerciseSkipEvent(
                trainingId = workout,
                trainingTitle = workoutTitle,
                fromExerciseId = exerciseId,
                fromExerciseTitle = exerciseTitle,
                fromType = currentStepType,
                toExerciseId = nextStepId,
                toExerciseTitle = nextStepTitle,
                toType = exerciseUiMapper.getNextStepType(currentStep, tutorial),
                source = "from_pause",
            )
            // Stops further details emissions first, so that ending the pause and changing the
            // selection cannot re-render this screen while it is leaving.
            trainingDisposable.clear()
            // The selection change runs only after `endPause` completes. On any error, the screen
            // stays and the error is logged.
            pauseChangeStateUseCase
                .endPause()
                .andThen(trainingChangeStateUseCase.selectExercise(currentStep.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { router.goBack(BackTransaction.FRAGMENT_WITH_ON_BACK_DISPATCH) },
                    { Timber.e(it) },
                )
                .unsubscribeOnDestroy()
        }
    }

    private fun setTutorial(tutorial: TutorialModel) {
        view?.showTitle(tutorial.title)
        // Tutorials always show the static preview image. The `false` flag marks that no tutorial
        // can be started from it.
        view?.showCurrentExerciseMode(PauseCurrentExerciseView.Mode.PreviewMode(params.previewImagePath, false))
    }

    private fun setExercise(step: StepModel, tutorial: TutorialModel?) {
        // Step types other than exercise and rest leave the view unchanged.
        when (step) {
            is ExerciseStepModel -> {
                view?.showTitle(step.title)
                setCurrentExerciseState(params.previewImagePath, tutorial, step.originalId, step.title)
            }
            is RestStepModel -> {
                view?.showTitle(step.title)
                // Rest shows its full configured duration formatted as a countdown.
                view?.showCurrentRest(dateFormatUtils.getRestDurationCountDownTimer(step.duration))
            }
        }
    }

    /**
     * Switches the current-exercise area between the playing tutorial and the preview. The
     * preview's tap handler starts the video only when the tutorial has a video.
     */
    private fun setCurrentExerciseState(previewPath: String?, tutorial: TutorialModel?, exerciseId: String, exerciseTitle: String) {
        if (isTutorialRun) {
            view?.showCurrentExerciseMode(
                PauseCurrentExerciseView.Mode.TutorialMode { stopTutorial(tutorial, exerciseId, exerciseTitle) }
            )
            // Re-entering while the tutorial is flagged as running, for example after an emission,
            // keeps the video playing.
            pausePlayerManager.play()
        } else {
            view?.showCurrentExerciseMode(
                PauseCurrentExerciseView.Mode.PreviewMode(previewPath, tutorial != null, {
                    tutorial?.video?.let {
                        view?.showCurrentExerciseMode(
                            PauseCurrentExerciseView.Mode.TutorialMode { stopTutorial(tutorial, exerciseId, exerciseTitle) }
                        )
                        // The player is prepared without autoplay and then started explicitly.
                        pausePlayerManager.init(it, playWhenReady = false)
                        pausePlayerManager.play()
                        isTutorialRun = true
                        analyticsUseCase.trackExerciseRepeatEvent(
                            trainingId = params.workOutDayId,
                            trainingTitle = params.title,
                            exerciseId = exerciseId,
                            exerciseTitle = exerciseTitle
                        )
                    }
                })
            )
        }
        // Re-registered on every call. When the video ends, the area returns to the preview with
        // the same arguments.
        pausePlayerManager.setFinishedListener {
            isTutorialRun = false
            setCurrentExerciseState(previewPath, tutorial, exerciseId, exerciseTitle)
        }
    }

    private fun stopTutorial(tutorial: TutorialModel?, exerciseId: String, exerciseTitle: String) {
        // Pauses rather than clears, so the player keeps the prepared video if the tutorial is
        // restarted.
        pausePlayerManager.pause()
        isTutorialRun = false
        setCurrentExerciseState(params.previewImagePath, tutorial, exerciseId, exerciseTitle)
    }

    private fun setNextExercise(step: StepModel?) {
        when (step) {
            is ExerciseStepModel -> {
                view?.showNextExerciseState(PauseNextExerciseView.State.Exercise(step.title, step.previewUrl))
            }
            is RestStepModel -> {
                view?.showNextExerciseState(PauseNextExerciseView.State.Rest(step.title, dateFormatUtils.getRestDurationCountDownTimer(step.duration)))
            }
            else -> {
                view?.showNextExerciseState(PauseNextExerciseView.State.Empty)
            }
        }
    }

    private fun cancelTraining(isSpecial: Boolean) {
        // Without a live activity, no dialog is shown and nothing happens.
        activityWeakReference.get()?.let { activity ->
            AlertDialog.Builder(activity)
                .setTitle(R.string.pause_dialog_cancel_title)
                .setMessage(R.string.pause_dialog_cancel_message)
                .setButtonPositive(R.string.pause_dialog_cancel_yes) { _, _ ->
                    val clearActive = finishTrainingUseCase.clearActiveTraining()
                    // Special workouts skip the online end call and only clear the locally active
                    // training.
                    val onlineFinish = if (!isSpecial) {
                        onlineUseCase.endTraining(params.workOutDayId)
                    } else {
                        Completable.complete()
                    }
                    // The online end call runs only after the active training has been cleared. If
                    // either step fails, the error is logged and the screen stays.
                    clearActive
                        .andThen(onlineFinish)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                router.goBack(resultCode = ResultCode.SUCCESS)
                                analyticsUseCase.trackTrainingCancelEvent(
                                    trainingId = params.workOutDayId,
                                    trainingTitle = params.title,
                                    complexity = params.complexity
                                )
                            },
                            { Timber.e(it) }
                        )
                }
                .setButtonNegative(R.string.pause_dialog_cancel_no) { _, _ -> }
                .show()
        }
    }
}
