/*
 * Shows one exercise of a running gym training as a list made of an optional gym video card
 * followed by step items, and sends the user's actions back to the training state. After init
 * stores the router and params, onViewAttached subscribes to the training details. Each emission
 * picks the first unfinished step, chooses which exercise to show, rebuilds the adapter models and
 * scrolls to the active step when that step has changed. Weight edits and unit toggles go through
 * the change-state use case and then request the program again. Finishing or cancelling ends the
 * training and navigates away, and the tutorial fetches a story, submits its slides and then opens
 * it.
 */
package com.welvivex.gym.ui.screen.exercise

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.kotlin.addNotNull
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.gym.api.GymTrainingChangeStateUseCase
import com.welvivex.gym.api.GymTrainingGetUseCase
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.GymModel
import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.gym.api.model.PlaceholderModel
import com.welvivex.gym.api.model.StepModel
import com.welvivex.gym.api.router.TrainingExerciseInitialParams
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.mapper.TrainingProgramMapper
import com.welvivex.gym.ui.screen.exercise.model.DurationUiModel
import com.welvivex.gym.ui.screen.exercise.model.RepeatsUiModel
import com.welvivex.gym.ui.screen.exercise.model.RestUiModel
import com.welvivex.gym.ui.screen.exercise.model.StepUiModel
import com.welvivex.gym.ui.screen.exercise.model.WeightUiModel
import com.welvivex.gym.ui.screen.info.InfoStepDialog
import com.welvivex.gym.ui.screen.info.InfoStepInitialParams
import com.welvivex.history.api.PlanningUseCase
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.online.api.OnlineUseCase
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity
import com.welvivex.trainingresult.ui.TrainingResultActivity
import com.welvivex.trainingresult.ui.model.ResultInitialParams
import com.welvivex.video.ui.screen.FullScreenVideoActivity
import com.welvivex.video.ui.screen.FullScreenVideoInitialParams

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

@PerPresentation
internal class TrainingExercisePresenter @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val trainingProgramMapper: TrainingProgramMapper,
    private val gymTrainingGetUseCase: GymTrainingGetUseCase,
    private val gymTrainingChangeStateUseCase: GymTrainingChangeStateUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val onlineUseCase: OnlineUseCase,
    private val planningUseCase: PlanningUseCase,
    private val storiesGetUseCase: StoriesGetUseCase,
    private val slideSubmitUseCase: SlideSubmitUseCase
) : BasePresenter<TrainingExerciseView>() {

    /**
     * Set in init. Both params and router are lateinit, so init must run before onViewAttached or
     * any click handler, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var params: TrainingExerciseInitialParams
    /**
     * The step last scrolled to. It lets the list scroll only when the current step changes, not
     * on every emission.
     */
    private var previousCurrentStep: StepModel? = null
    /**
     * Keeps the title and tutorial from being set again on each emission for the same exercise.
     */
    private var previousExerciseId: String? = null
    private lateinit var router: Router

    /**
     * When non-null it pins the screen to this exercise unique id, even after the current step
     * moves on. When null the screen follows the current step's exercise.
     */
    private var selectedExerciseId: String? = null

    /**
     * Shared by every step item. The info dialog opens only when the placeholder has both a title
     * and a description; otherwise the tap does nothing.
     */
    private val infoClickListener: ((PlaceholderModel) -> Unit) = { placeholder ->
        if (placeholder.title != null && placeholder.description != null) {
            router.openDialog(
                InfoStepDialog,
                InfoStepInitialParams(
                    title = placeholder.title,
                    description = placeholder.description
                )
            )
        }
    }

    fun init(router: Router, initialParams: TrainingExerciseInitialParams) {
        this.router = router
        params = initialParams
        selectedExerciseId = initialParams.exerciseId
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Lives until destroy, and each emission redraws the screen. An error is only logged, and
        // it ends the stream, so no later updates arrive.
        gymTrainingGetUseCase.observeTrainingDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateScreenState, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    /**
     * Cancelling runs the finish chain with isCanceled true. That closes the activity on success
     * and only logs a failure, with no retry.
     */
    fun cancelTraining() {
        finishTraining(params.trainingId, true)
    }

    private fun updateScreenState(trainingDetailsModel: GymTrainingDetailsModel) {
        // The current step is the first step in list order that is not done. It is null once every
        // step is done.
        val currentStep = trainingDetailsModel.steps.find { !it.isDone }
        // Example: if init gave exercise "A" and the current step belongs to "B", "A" is still
        // shown.
        val selectedUniqueExerciseId = selectedExerciseId ?: currentStep?.exerciseUniqueId
        submitItemsByExercise(trainingDetailsModel, selectedUniqueExerciseId, currentStep)
    }

    private fun submitItemsByExercise(
        trainingDetailsModel: GymTrainingDetailsModel,
        uniqueExerciseId: String?,
        currentStep: StepModel?
    ) {
        val selectedExercise =
            trainingDetailsModel.exercises.find { it.uniqueId == uniqueExerciseId }

        // If no exercise matches the id, the view is left as it was.
        selectedExercise?.let { selectedExerciseModel ->
            if (previousExerciseId != selectedExerciseModel.exerciseId) {
                previousExerciseId = selectedExerciseModel.exerciseId

                view?.setTitle(selectedExerciseModel.title)
                view?.setTutorial(selectedExerciseModel.tutorial)
            }

            val items = mutableListOf<AdapterItemModel>()

            // When present, the gym card goes in before the steps. That is why the scroll position
            // needs an offset.
            items.addNotNull(selectedExerciseModel.gym?.let(::getGymAdapterModel))

            val selectedSteps = trainingDetailsModel.steps
                .filter { it.exerciseUniqueId == uniqueExerciseId }

            // scrollToActiveStep later looks for the step flagged inProgress among these models.
            val steps = trainingProgramMapper.getSteps(selectedSteps, currentStep)
            items.addAll(getAdapterModels(steps))

            view?.submitItems(items)

            val offset = getActivePositionOffset(items)

            // The comparison uses equals, so repeated emissions with an equal current step don't
            // scroll again. A change to or from null scrolls once.
            if (previousCurrentStep != currentStep) {
                scrollToActiveStep(steps, offset)
                previousCurrentStep = currentStep
            }
        }
    }

    private fun scrollToActiveStep(stepUiModels: List<StepUiModel>, offset: Int) {
        // Example: with a gym card the offset is 1, so an in-progress step at index 1 scrolls to
        // position 2. Nothing scrolls when no step is in progress.
        val activeIndex = stepUiModels.indexOfFirst { it.inProgress }
        if (activeIndex >= 0) {
            view?.scrollToPosition(activeIndex + offset)
        }
    }

    // Number of items in the list that are not step items
    private fun getActivePositionOffset(adapterModels: List<AdapterItemModel>): Int {
        // Counts every item that is not a step item. With the list built above, that is 1 with a
        // gym card and 0 without.
        return adapterModels.filter { adapterModel ->
            adapterModel !is DurationAdapterModel &&
                    adapterModel !is RepeatsAdapterModel &&
                    adapterModel !is WeightAdapterModel &&
                    adapterModel !is RestAdapterModel
        }.size
    }

    /**
     * A tap records the analytics event, then opens the full-screen video for the gym's remoteUrl.
     */
    private fun getGymAdapterModel(gymModel: GymModel) = GymAdapterModel(gymModel).apply {
        onClickListener = { gym ->
            analyticsUseCase.trackTrainingProcessGymVideoMachine()
            router.open(
                FullScreenVideoActivity,
                FullScreenVideoInitialParams(videoUrl = gym.remoteUrl)
            )
        }
    }

    /**
     * Step types other than these four are dropped from the list. Rest items get no listeners.
     */
    private fun getAdapterModels(steps: List<StepUiModel>): List<AdapterItemModel> {
        return steps.mapNotNull { step ->
            when (step) {
                is DurationUiModel -> DurationAdapterModel(step).apply {
                    onInfoClickListener = infoClickListener
                }
                is RepeatsUiModel -> RepeatsAdapterModel(step).apply {
                    onInfoClickListener = infoClickListener
                }
                is WeightUiModel -> WeightAdapterModel(step).apply {
                    onInfoClickListener = infoClickListener

                    // Each weight change goes straight to modifyWeight with no reload; submitting
                    // is handled separately below.
                    onWeightChangeListener = { weight, exerciseStepModel ->
                        gymTrainingChangeStateUseCase.modifyWeight(weight, exerciseStepModel)
                    }

                    onWeightMeasurementChangeListener = { exerciseStepModel ->
                        sendNewWeightUnit(exerciseStepModel)
                    }

                    onWeightSubmitListener = { exerciseStepModel ->
                        sendNewWeight(exerciseStepModel)
                    }
                }
                is RestUiModel -> RestAdapterModel(step)
                else -> null
            }
        }
    }

    /**
     * Switches between imperial and metric; a null unit stays null. The copied model carries the
     * new unit, then the program is requested again. Its result is ignored and errors are only
     * logged.
     */
    private fun sendNewWeightUnit(exerciseStepModel: ExerciseStepModel) {
        val changedUnit = when (exerciseStepModel.measurementUnit) {
            MeasurementUnit.IMPERIAL -> MeasurementUnit.METRIC
            MeasurementUnit.METRIC -> MeasurementUnit.IMPERIAL
            null -> null
        }

        gymTrainingChangeStateUseCase.modifyWeightUnit(
            exerciseStepModel.copy(measurementUnit = changedUnit)
        )
            .andThen(gymTrainingGetUseCase.getTrainingProgram(params.trainingId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    /**
     * Same pattern as the unit toggle: submit, request the program again, and only log a failure.
     */
    private fun sendNewWeight(exerciseStepModel: ExerciseStepModel) {
        gymTrainingChangeStateUseCase.submitWeight(exerciseStepModel)
            .andThen(gymTrainingGetUseCase.getTrainingProgram(params.trainingId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    /**
     * First the training state is finished. The online session is ended only when there is no
     * specialId. Today's planning notification is removed only for a real finish, inside
     * doOnComplete and before switching to the main thread.
     */
    internal fun finishTraining(trainingProgramId: String, isCanceled: Boolean) {
        gymTrainingChangeStateUseCase.finishTraining(trainingProgramId, isCanceled)
            .andThen(
                if (params.specialId == null) {
                    onlineUseCase.endTraining(trainingProgramId)
                } else {
                    Completable.complete()
                }
            )
            .doOnComplete {
                if (!isCanceled) planningUseCase.removeNotificationForToday()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Cancel force-closes the activity. A finish records the "gym" finish event and
                // opens the result screen in place of this one.
                if (isCanceled) {
                    router.goBack(BackTransaction.ACTIVITY_FORCE_CLOSE)
                } else {
                    analyticsUseCase.trackTrainingFinishEvent(
                        trainingProgramId,
                        "gym"
                    )

                    router.open(
                        TrainingResultActivity,
                        ResultInitialParams.Gym,
                        ScreenAction.RemoveLastScreen
                    )
                }
            }, {
                // A failed real finish offers a retry dialog. The retry runs the whole chain
                // again, starting with the state change.
                if (!isCanceled) {
                    handleException(it) { finishTraining(trainingProgramId, isCanceled) }
                } else {
                    Timber.e(it)
                }
            })
            .unsubscribeOnDestroy()
    }

    /**
     * Logged at info level. No internet gets its own message; every other error gets the general
     * one. Both dialogs carry the same retry action.
     */
    internal fun handleException(throwable: Throwable, repeatAction: () -> Unit) {
        Timber.i(throwable)

        when (throwable) {
            is NoInternetException -> {
                view?.showErrorDialog(
                    message = resourceWrapper.getString(R.string.attention_dialog_no_internet_message),
                    repeatAction = repeatAction
                )
            }

            else -> {
                view?.showErrorDialog(
                    message = resourceWrapper.getString(R.string.attention_dialog_rest_message),
                    repeatAction = repeatAction
                )
            }
        }
    }

    fun openTutorial() {
        openStory(GYM_TUTORIAL_SLUG)
    }

    /**
     * The slides are submitted before the story screen opens. If fetching or submitting fails, the
     * error is only logged and the story does not open. Both subscriptions are disposed on
     * destroy, and openTutorial ignores the returned Disposable.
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
                            StoryInitialParams(
                                analyticsEventName = story.analyticsEventName,
                                storyId = story.id,
                                slideCount = story.slides.size
                            )
                        )
                    }, { Timber.e(it) })
                    .unsubscribeOnDestroy()
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    companion object {
        /**
         * The slug passed to getStory when opening the gym tutorial story.
         */
        private const val GYM_TUTORIAL_SLUG = "gym_tutorial"
    }

}
