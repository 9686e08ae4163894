/*
 * Holds the state of the home training being played and publishes it to the screens. Most calls
 * read the active training from TrainingCacheRepository and change it, or change the step maps
 * kept in memory. publishDetails then maps the stored training, with those maps laid over it plus
 * the current settings and extra model, into HomeTrainingDetailsModel and pushes it to the subject
 * that screens observe. In the methods returning Completable the changes run inside the chain, so
 * nothing changes until it is subscribed; the changeStep methods change at once and publish by
 * themselves. A first start, selectExercise and clearActiveTraining empty the maps, so the stored
 * done flags decide the state again.
 */
package com.welvivex.training.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeWithoutAction
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.model.ShortUserModel
import com.welvivex.training.api.FinishTrainingUseCase
import com.welvivex.training.api.PauseChangeStateUseCase
import com.welvivex.training.api.SpecialTrainingUseCase
import com.welvivex.training.api.TrainingChangeStateUseCase
import com.welvivex.training.api.TrainingGetUseCase
import com.welvivex.training.api.entity.FitnessResultEntity
import com.welvivex.training.api.entity.PauseDurationEntity
import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.api.model.FitnessResultModel
import com.welvivex.training.api.model.HomeTrainingDetailsModel
import com.welvivex.training.api.model.InternalStepModel
import com.welvivex.training.api.model.PrepareStepModel
import com.welvivex.training.api.model.RestStepModel
import com.welvivex.training.api.model.SelectorModel
import com.welvivex.training.api.model.TitleStepModel
import com.welvivex.training.api.model.TutorialModel
import com.welvivex.training.bl.mapper.DetailsMapper
import com.welvivex.training.bl.model.FitnessResultRequest
import com.welvivex.training.bl.model.TrainingResultRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * The active home training while it is played. What is done is kept in the database; the steps
 * started or finished since the training was loaded are kept here, by step id, and take the place
 * of the stored ones when the details are built.
 */
@PerDomain
internal class TrainingInteractor @Inject constructor(
    private val trainingRepository: TrainingRepository,
    private val trainingCacheRepository: TrainingCacheRepository,
    private val settingsRepository: TrainingSettingsRepository,
    private val detailsMapper: DetailsMapper
) : TrainingGetUseCase, TrainingChangeStateUseCase, PauseChangeStateUseCase, FinishTrainingUseCase,
    SpecialTrainingUseCase {

    /**
     * Titles and prepares share this map, so a title and a prepare step with the same id would
     * replace each other.
     */
    private val internalSteps = ConcurrentHashMap<String, InternalStepModel>()
    private val tutorials = ConcurrentHashMap<String, TutorialModel>()
    private val exerciseSteps = ConcurrentHashMap<String, ExerciseStepModel>()
    private val restSteps = ConcurrentHashMap<String, RestStepModel>()
    private val selectors = ConcurrentHashMap<String, SelectorModel>()

    /**
     * A late subscriber gets the details published last; getResultRequest also reads its current
     * value for the fitness results.
     */
    private val detailsSubject = BehaviorSubject.create<HomeTrainingDetailsModel>()

    /**
     * Passed to the mapper on each publish; setting or clearing it shows only at the next publish.
     */
    @Volatile
    private var extraModel: ExtraTrainingModel? = null

    /**
     * Null while no pause is running; a second startPause before endPause moves the start later
     * and the earlier part is never recorded.
     */
    @Volatile
    private var pauseStart: Long? = null

    /**
     * The first start of a training stamps its start time; starting it again, after the app was
     * closed for example, carries on where it was.
     */
    override fun startTraining(workOutDayId: String): Completable =
        trainingCacheRepository.getActiveTraining()
            .flatMapCompletable { training ->
                if (training.startTime != null) {
                    // The steps kept in memory stay, so a screen that reopens shows the same
                    // progress.
                    Completable.complete()
                } else {
                    // Cleared before stamping, so steps of a training played earlier in this
                    // instance do not overlay the new one.
                    clearSteps()
                    trainingCacheRepository.updateActiveTraining(training.copy(startTime = System.currentTimeMillis()))
                }
            }
            .andThen(publishDetails())

    /**
     * hide keeps callers from pushing their own details into the subject.
     */
    override fun observeTrainingDetails(): Observable<HomeTrainingDetailsModel> = detailsSubject.hide()

    /**
     * defer resolves ProfileDependencies at subscription rather than when this method is called.
     */
    override fun getUser(): Single<ShortUserModel> =
        Single.defer { ProfileDependencies.get().provideUserGetUseCase().getShortUser() }

    /**
     * The changeStep methods return nothing and publish without waiting; a start stamps
     * startTimestamp, while a done keeps whatever startTimestamp the passed copy carries.
     */
    override fun startTutorial(tutorial: TutorialModel) =
        changeStep { tutorials[tutorial.id] = tutorial.copy(inProgress = true, startTimestamp = System.currentTimeMillis()) }

    override fun doneTutorial(tutorial: TutorialModel) =
        changeStep { tutorials[tutorial.id] = tutorial.copy(inProgress = false, isDone = true) }

    override fun startTitle(title: TitleStepModel) =
        changeStep { internalSteps[title.id] = title.copy(inProgress = true, startTimestamp = System.currentTimeMillis()) }

    override fun stopTitle(title: TitleStepModel) =
        changeStep { internalSteps[title.id] = title.copy(inProgress = false, isDone = true) }

    override fun startPrepare(prepare: PrepareStepModel) =
        changeStep { internalSteps[prepare.id] = prepare.copy(inProgress = true, startTimestamp = System.currentTimeMillis()) }

    override fun stopPrepare(prepare: PrepareStepModel) =
        changeStep { internalSteps[prepare.id] = prepare.copy(inProgress = false, isDone = true) }

    override fun startExercise(exercise: ExerciseStepModel) =
        changeStep { exerciseSteps[exercise.id] = exercise.copy(inProgress = true, startTimestamp = System.currentTimeMillis()) }

    /**
     * Unlike titles, prepares and tutorials, a done exercise is also written to the database, so
     * it stays done after clearSteps.
     */
    override fun doneExercise(exercise: ExerciseStepModel): Completable = Completable.defer {
        exerciseSteps[exercise.id] = exercise.copy(inProgress = false, isDone = true)
        setExerciseDone(exercise.blockId, exercise.id)
    }.andThen(publishDetails())

    override fun startRest(rest: RestStepModel) =
        changeStep { restSteps[rest.id] = rest.copy(inProgress = true, startTimestamp = System.currentTimeMillis()) }

    /**
     * A rest is marked done through the same stored exercise list, looked up by the rest's own id
     * within its block.
     */
    override fun doneRest(rest: RestStepModel): Completable = Completable.defer {
        restSteps[rest.id] = rest.copy(inProgress = false, isDone = true)
        setExerciseDone(rest.blockId, rest.id)
    }.andThen(publishDetails())

    override fun startSelector(selector: SelectorModel) =
        changeStep { selectors[selector.id] = selector.copy(inProgress = true, startTimestamp = System.currentTimeMillis()) }

    /**
     * The chosen value is stored as the fitness result of the selector.
     */
    override fun doneSelector(selector: SelectorModel): Completable = Completable.defer {
        // The map write and the save both run at subscription; the result is saved under the
        // active training's workOutDayId.
        selectors[selector.id] = selector.copy(inProgress = false, isDone = true)
        trainingCacheRepository.getActiveTraining().flatMapCompletable { training ->
            trainingCacheRepository.saveFitnessResult(
                training.workOutDayId,
                FitnessResultEntity(
                    selectorId = selector.id,
                    exerciseId = selector.originalExerciseId,
                    title = selector.title,
                    min = selector.min,
                    max = selector.max,
                    value = selector.value,
                    isDuration = selector.isDuration
                )
            )
        }
    }.andThen(publishDetails())

    /**
     * Everything before the exercise becomes done and the exercise and everything after it not
     * done; the steps kept here are dropped, so each step is built again from that.
     */
    override fun selectExercise(exerciseId: String): Completable =
        trainingCacheRepository.getActiveTraining()
            .flatMapCompletable { training ->
                clearSteps()
                // Exercises of every block in block order, so positions count across blocks.
                val exercises = training.blocks.flatMap { it.exercises }
                // With ids A, B, C and B chosen, index is 1: A becomes done and B and C not done.
                // An unknown id gives -1, so every exercise becomes not done.
                val index = exercises.indexOfFirst { it.content.id == exerciseId }
                // The updates run one after another; an error in one stops the rest and the
                // publish.
                Completable.concat(
                    exercises.mapIndexedNotNull { position, exercise ->
                        val isDone = position < index
                        // Only exercises whose flag changes are written.
                        if (exercise.isDone != isDone) {
                            trainingCacheRepository.updateExercise(exercise.copy(isDone = isDone))
                        } else {
                            null
                        }
                    }
                )
            }
            .andThen(publishDetails())

    /**
     * Saves with the same shape as doneSelector but leaves the selectors map as it is.
     */
    override fun updateFitnessResult(result: FitnessResultModel): Completable =
        trainingCacheRepository.getActiveTraining()
            .flatMapCompletable { training ->
                trainingCacheRepository.saveFitnessResult(
                    training.workOutDayId,
                    FitnessResultEntity(
                        selectorId = result.id,
                        exerciseId = result.exerciseId,
                        title = result.title,
                        min = result.min,
                        max = result.max,
                        value = result.value,
                        isDuration = result.isDuration
                    )
                )
            }
            .andThen(publishDetails())

    /**
     * Nothing is stored or published here; the pause is recorded only by endPause.
     */
    override fun startPause() {
        pauseStart = System.currentTimeMillis()
    }

    /**
     * The time since startPause is added to the training's pauses.
     */
    override fun endPause(): Completable = Completable.defer {
        // Without a running pause nothing is written and nothing is published.
        val start = pauseStart ?: return@defer Completable.complete()
        // Cleared before the write, so calling endPause again cannot add the same pause twice. A
        // pause from 1000 to 4000 ms is stored as those two stamps.
        pauseStart = null
        trainingCacheRepository.getActiveTraining()
            .flatMapCompletable { training ->
                trainingCacheRepository.addPause(
                    training.workOutDayId,
                    PauseDurationEntity(startTimestamp = start, endTimestamp = System.currentTimeMillis())
                )
            }
            .andThen(publishDetails())
    }

    /**
     * Nothing is published, so observers keep the last details; extraModel is left as it is.
     */
    override fun clearActiveTraining(): Completable = Completable.defer {
        clearSteps()
        pauseStart = null
        trainingCacheRepository.clearActiveTraining()
    }

    /**
     * Called twice, the end time is stamped again with the later time.
     */
    override fun finishTraining(): Completable =
        trainingCacheRepository.getActiveTraining()
            .flatMapCompletable { training ->
                trainingCacheRepository.updateActiveTraining(
                    training.copy(isFinished = true, endTime = System.currentTimeMillis())
                )
            }
            .andThen(publishDetails())

    /**
     * The fitness results come from the details published last, read when the chain is subscribed.
     */
    override fun finish(
        workoutDayId: String,
        physicalScore: Int,
        emotionalScore: Int,
        durationInMills: Long
    ): Completable =
        Completable.defer {
            trainingRepository.finishTraining(
                getResultRequest(workoutDayId, physicalScore, emotionalScore, durationInMills)
            )
        }

    /**
     * Once the scores are sent the training, while still kept, is marked so. The result screen
     * forgets the active training as soon as it shows it, so the request is made from the details
     * last shown (their fitness results) rather than from the kept training.
     */
    override fun sendResults(
        workoutDayId: String,
        physicalScore: Int,
        emotionalScore: Int,
        durationInMills: Long
    ): Completable =
        Completable.defer {
            // If the request fails the chain stops before resultSend is set; an error while
            // setting it, such as no active training, is dropped.
            trainingRepository.sendResults(
                getResultRequest(workoutDayId, physicalScore, emotionalScore, durationInMills)
            )
        }.andThen(
            trainingCacheRepository.getActiveTraining()
                .flatMapCompletable { trainingCacheRepository.updateActiveTraining(it.copy(resultSend = true)) }
                .onErrorComplete()
        )

    /**
     * Takes effect only at the next publish.
     */
    override fun setSpecialTrainingModel(model: ExtraTrainingModel) {
        extraModel = model
    }

    override fun clearSpecialTraining() {
        extraModel = null
    }

    /**
     * The change is made before the publish subscribes, so the published details already contain
     * it.
     */
    private fun changeStep(change: () -> Unit) {
        change()
        publishDetails().subscribeWithoutAction()
    }

    /**
     * Only memory is cleared; done flags and results in the database stay.
     */
    private fun clearSteps() {
        internalSteps.clear()
        tutorials.clear()
        exerciseSteps.clear()
        restSteps.clear()
        selectors.clear()
    }

    /**
     * A step's id is the id of its content; blockId tells apart a content used in several blocks.
     */
    private fun setExerciseDone(blockId: String, stepId: String): Completable =
        trainingCacheRepository.getActiveTraining()
            .flatMapCompletable { training ->
                training.blocks.filter { it.id == blockId }
                    .flatMap { it.exercises }
                    .firstOrNull { it.content.id == stepId && !it.isDone }
                    ?.let { trainingCacheRepository.updateExercise(it.copy(isDone = true)) }
                    ?: Completable.complete()
            }

    /**
     * Both the training and the first settings value must arrive, or the Completable fails and
     * nothing is pushed. The maps are copied at mapping time, so later step changes do not alter
     * the published details.
     */
    private fun publishDetails(): Completable =
        trainingCacheRepository.getActiveTraining()
            .zipWith(settingsRepository.observeSettings().firstOrError()) { training, settings ->
                detailsMapper.getTrainingDetails(
                    activeTrainingEntity = training,
                    additionalInternalStepMap = internalSteps.toMap(),
                    additionalTutorialMap = tutorials.toMap(),
                    additionalExerciseStepMap = exerciseSteps.toMap(),
                    additionalRestStepMap = restSteps.toMap(),
                    additionalSelectorMap = selectors.toMap(),
                    needTutorial = settings.isTutorialEnabled,
                    extraModel = extraModel
                )
            }
            .doOnSuccess { detailsSubject.onNext(it) }
            .ignoreElement()

    /**
     * Before any details were published, the request carries no fitness results.
     */
    private fun getResultRequest(
        workoutDayId: String,
        physicalScore: Int,
        emotionalScore: Int,
        durationInMills: Long
    ) = TrainingResultRequest(
        workOutDayId = workoutDayId,
        physicalScore = physicalScore,
        emotionalScore = emotionalScore,
        duration = durationInMills,
        fitnessResults = detailsSubject.value?.fitnessResults.orEmpty().map {
            // Only the id, exercise id and value of each result are sent.
            FitnessResultRequest(selectorId = it.id, exerciseId = it.exerciseId, value = it.value)
        }
    )
}
