/*
 * Presenter for a training program screen: on first attach it loads the program with a loading
 * indicator and a retry-able error dialog, and on every attach it subscribes to a stream of
 * training details that it maps into clickable exercise items. The load's success handler does
 * nothing, so the list comes only from the observeTrainingDetails subscription. Cancelling asks
 * whether the training has started to choose between a cancel dialog and force-closing the
 * activity. The tutorial fetches a story, submits its slides, then opens the story screen. init
 * must run before any view attaches, because params and router are read there.
 */
package com.welvivex.gym.ui.screen.program

import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.gym.api.GymTrainingGetUseCase
import com.welvivex.gym.api.router.TrainingCancelInitialParams
import com.welvivex.gym.api.router.TrainingExerciseInitialParams
import com.welvivex.gym.api.router.TrainingProgramInitialParams
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.mapper.TrainingProgramMapper
import com.welvivex.gym.ui.screen.cancel.CancelDialog
import com.welvivex.gym.ui.screen.exercise.TrainingExerciseFragment
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoriesGetUseCase
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

@PerPresentation
class TrainingProgramPresenter @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val trainingProgramMapper: TrainingProgramMapper,
    private val gymTrainingGetUseCase: GymTrainingGetUseCase,
    private val storiesGetUseCase: StoriesGetUseCase,
    private val slideSubmitUseCase: SlideSubmitUseCase,
) :
    BasePresenter<TrainingProgramView>() {

    companion object {
        private const val GYM_TUTORIAL_SLUG = "gym_tutorial"
    }

    /**
     * Both are lateinit, so any attach or action before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var params: TrainingProgramInitialParams
    lateinit var router: Router

    fun init(router: Router, initialParams: TrainingProgramInitialParams) {
        this.router = router
        this.params = initialParams
    }

    /**
     * Runs once per presenter instance, so re-attaching the view does not trigger another network
     * load.
     */
    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        loadTrainingProgram()
    }

    /**
     * Each attach sets the title again and opens a fresh subscription, which is disposed only
     * through unsubscribeOnDestroy.
     */
    override fun onViewAttached() {
        super.onViewAttached()

        view?.initTitle(params.title)

        // Each exercise becomes an ExerciseAdapterModel whose click opens TrainingExerciseFragment
        // with params.trainingId and that exercise's uniqueId. Errors in this stream are only
        // logged, so the list simply stops updating.
        val trainingDisposable = gymTrainingGetUseCase
            .observeTrainingDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { trainingProgram ->
                    view?.submitItems(
                        trainingProgramMapper.getExercises(
                            trainingProgram
                        ).map { ExerciseAdapterModel(it) }
                            .onEach { adapterModel ->
                                adapterModel.onItemClickListener = { exercise ->
                                    router.open(
                                        screen = TrainingExerciseFragment,
                                        initialParams = TrainingExerciseInitialParams(
                                            trainingId = params.trainingId,
                                            exerciseId = exercise.uniqueId
                                        )
                                    )
                                }
                            }
                    )
                },
                { e ->
                    Timber.e(e)
                }
            ).unsubscribeOnDestroy()
    }

    /**
     * On failure the error dialog gets this method as its retry action, so each retry
     * re-subscribes the whole load, including the loading state toggles.
     */
    private fun loadTrainingProgram() {
        gymTrainingGetUseCase
            .getTrainingProgram(params.trainingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .doOnSubscribe { view?.setLoadingState(true) }
            .doOnTerminate { view?.setLoadingState(false) }

            .subscribe(
                { },
                { e ->
                    handleException(e) { loadTrainingProgram() }
                }
            ).unsubscribeOnDestroy()
    }

    /**
     * If getTrainingState emits true, the cancel dialog opens. If it emits false or fails, the
     * activity is force-closed, so the user can always leave the screen.
     */
    fun cancelTraining() {
        gymTrainingGetUseCase.getTrainingState(params.trainingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isTrainingStarted ->
                    if (isTrainingStarted) {
                        router.openDialog(
                            CancelDialog,
                            TrainingCancelInitialParams(
                                trainingId = params.trainingId,
                                specialId = params.specialId
                            )
                        )
                    } else {
                        router.goBack(BackTransaction.ACTIVITY_FORCE_CLOSE)
                    }
                },
                { e ->
                    Timber.e(e)
                    router.goBack(BackTransaction.ACTIVITY_FORCE_CLOSE)
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Any throwable other than NoInternetException gets the generic message, and both branches
     * pass the same retry action.
     */
    private fun handleException(throwable: Throwable, repeatAction: () -> Unit) {
        Timber.i(throwable)
        when (throwable) {
            is NoInternetException -> {
                val errorMessage =
                    resourceWrapper.getString(R.string.attention_dialog_no_internet_message)
                view?.showErrorDialog(errorMessage, repeatAction)
            }
            else -> {
                val errorMessage =
                    resourceWrapper.getString(R.string.attention_dialog_rest_message)
                view?.showErrorDialog(errorMessage, repeatAction)
            }
        }
    }

    fun openTutorial() {
        openStory(GYM_TUTORIAL_SLUG)
    }

    /**
     * The slide submission is subscribed inside the story callback, so the story screen opens only
     * after both steps succeed. A failure at either step is logged and nothing opens. The slide
     * count passed on is story.slides.size.
     */
    private fun openStory(slug: String) =
        storiesGetUseCase.getStory(slug)
            .observeOnMainThread()
            .subscribe({ story ->
                slideSubmitUseCase.submitSlides(story.slides)
                    .observeOnMainThread()
                    .subscribe({
                        router.open(
                            StoryActivity,
                            StoryInitialParams(story.analyticsEventName, story.id, story.slides.size)
                        )
                    }, { e -> Timber.e(e) })
                    .unsubscribeOnDestroy()
            }, { e -> Timber.e(e) })
            .unsubscribeOnDestroy()

}
