/*
 * Runs the exercise screen of a home or marathon training. After the view attaches, it starts the
 * training and observes its details. On each emission it rebuilds the step list, starts media for
 * the first unfinished step, and builds the panel, rest and selector states that the view renders.
 * Progress moves forward only through the training state use case: timers, skip and pause actions,
 * the selector and list clicks call it, and the next emission reshapes the screen. The host's
 * lifecycle drives onPause and onResume, which share the atomic pause flag with every timer and
 * list item. init must run before the view attaches, because the stream and all actions read
 * params and router.
 */
package com.welvivex.training.ui.screen.exercise

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.utils.getOrientation
import com.welvivex.marathon.api.MarathonContentUseCase
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
import com.welvivex.marathon.api.analytics.event.TrainingEvent
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.training.api.FinishTrainingUseCase
import com.welvivex.training.api.TrainingChangeStateUseCase
import com.welvivex.training.api.TrainingGetUseCase
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.ExerciseDetailsModel
import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.api.model.HomeTrainingDetailsModel
import com.welvivex.training.api.model.PrepareStepModel
import com.welvivex.training.api.model.RestStepModel
import com.welvivex.training.api.model.SelectorModel
import com.welvivex.training.api.model.TitleStepModel
import com.welvivex.training.api.router.ExerciseInitialParams
import com.welvivex.training.api.router.PauseActivityInitialParams
import com.welvivex.training.ui.AudioPlayerManager
import com.welvivex.training.ui.MusicPlayerManager
import com.welvivex.training.ui.VideoPlayerManager
import com.welvivex.training.ui.VoiceOverPlayerManager
import com.welvivex.training.ui.screen.exercise.mapper.ExerciseUiMapper
import com.welvivex.training.ui.screen.exercise.model.ShortExerciseUiModel
import com.welvivex.training.ui.screen.exercise.model.ShortStep
import com.welvivex.training.ui.screen.exercise.model.ShortTitleUiModel
import com.welvivex.training.ui.screen.pause.PauseActivity
import com.welvivex.training.ui.view.ExerciseRestView
import com.welvivex.training.ui.view.PanelView
import com.welvivex.training.ui.view.SelectorView
import com.welvivex.training.ui.view.Timer
import com.welvivex.trainingresult.ui.TrainingResultActivity
import com.welvivex.trainingresult.ui.model.ResultInitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

/**
 * Two managers share each type. videoPlayerManager plays the current step's video;
 * restPlayerManager plays a muted, looping preview of the next exercise during rest.
 * tickSoundManager plays the countdown tick of the prepare step, and finishSoundManager plays the
 * sound when a countdown ends.
 */
@PerPresentation
class ExercisePresenter @Inject constructor(
    private val trainingGetUseCase: TrainingGetUseCase,
    private val exerciseUiMapper: ExerciseUiMapper,
    private val trainingChangeStateUseCase: TrainingChangeStateUseCase,
    private val videoPlayerManager: VideoPlayerManager,
    private val finishSoundManager: AudioPlayerManager,
    private val tickSoundManager: AudioPlayerManager,
    private val restPlayerManager: VideoPlayerManager,
    private val musicPlayerManager: MusicPlayerManager,
    private val voiceOverPlayerManager: VoiceOverPlayerManager,
    private val finishTrainingUseCase: FinishTrainingUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val marathonUseCase: MarathonContentUseCase,
    private val marathonEventsUseCase: MarathonEventsUseCase,
) : BasePresenter<ExerciseView>() {

    /**
     * Set only by init and read by the details stream, analytics calls, the pause screen and the
     * finish flow, so init must come before onViewAttached.
     */
    private lateinit var params: ExerciseInitialParams

    /**
     * The last states built by submitItems, kept so invalidateStates can hand them to the view
     * again without a new emission.
     */
    private var panelState: PanelView.State? = null
    private var restState: ExerciseRestView.State? = null
    private var selectorState: SelectorView.State? = null

    /**
     * Set by onPause and consumed by the next onResume, so only a return after a real pause opens
     * the pause screen or restarts players; finishTraining clears it.
     */
    private var maybeOpenPause = false
    /**
     * Captured from the video player when pausing and passed to the pause screen.
     */
    private var lastFramePath: String? = null

    // Shared with timers and list items: pause flag and elapsed tick counter
    private val atomicPause = AtomicBoolean(false)
    /**
     * Reset to 0 whenever a new timed panel or rest state is built, incremented by that timer's
     * tick, and read live by each exercise list item.
     */
    private val atomicTick = AtomicLong(0)

    /**
     * Tell resumeExercise which players to restart; they are set as side effects while the panel,
     * rest and selector states are built.
     */
    private var videoCanPlay = false
    private var restCanPlay = false

    /**
     * True once the pause screen has been opened, either by the user's pause action or by
     * onResume. The following onResume then resumes playback instead of opening the pause screen
     * again.
     */
    private var pauseForceOpened = false
    private lateinit var router: Router

    /**
     * Replaced by a new list on every emission rather than cleared, so a list already handed to
     * the view is never mutated afterwards.
     */
    private var adapterModels = ArrayList<AdapterItemModel>()

    fun init(router: Router, params: ExerciseInitialParams) {
        this.router = router
        this.params = params
    }

    /**
     * The music player is initialised from the user before the training stream starts. Both
     * subscriptions are disposed on destroy.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        initMusicPlayer()
        observeTrainingDetails()
    }

    /**
     * Releases all six media managers when the view detaches.
     */
    override fun onDetach() {
        super.onDetach()
        videoPlayerManager.clear()
        finishSoundManager.clear()
        tickSoundManager.clear()
        restPlayerManager.clear()
        musicPlayerManager.clear()
        voiceOverPlayerManager.clear()
    }

    /**
     * The pause flag is cleared first so timers and list items run again. After a pause: if the
     * pause screen was already open, playback resumes. Otherwise, if a tutorial or the main step
     * is in progress, the pause screen opens and is marked as forced, so the return from it
     * resumes. In any other case, such as a title or prepare step, playback resumes directly. If
     * no details have been seen yet, nothing is restarted.
     */
    fun onResume() {
        atomicPause.set(false)
        if (maybeOpenPause) {
            maybeOpenPause = false
            if (!pauseForceOpened) {
                previousDetails?.let {
                    val tutorialInProgress = it.tutorial?.inProgress == true
                    val stepInProgress = it.step.inProgress
                    if (tutorialInProgress || stepInProgress) {
                        openPause()
                        pauseForceOpened = true
                    } else {
                        resumeExercise()
                    }
                }
            } else {
                resumeExercise()
            }
        }
    }

    /**
     * Pauses every player and the voice-over, and calls canPlay(false) on the music player, which
     * resumeExercise reverses. The last frame is read after the video is paused, for use by the
     * pause screen.
     */
    fun onPause() {
        atomicPause.set(true)

        videoPlayerManager.pause()
        restPlayerManager.pause()
        musicPlayerManager.pause()
        musicPlayerManager.canPlay(false)
        voiceOverPlayerManager.pauseVoiceOver()
        maybeOpenPause = true
        lastFramePath = videoPlayerManager.getLastFramePath()
    }

    /**
     * Sends the cached states and list to the view. Each null state is skipped, so before the
     * first emission only the list is sent.
     */
    fun invalidateStates() {
        panelState?.let { view?.setPanel(it) }
        restState?.let { view?.setRest(it) }
        selectorState?.let { view?.setSelector(it) }

        view?.submitItems(adapterModels)
    }

    fun setExercisePlayerView(playerView: StyledPlayerView) {
        videoPlayerManager.setPlayerView(playerView)
    }

    fun setRestPlayerView(playerView: StyledPlayerView) {
        restPlayerManager.setPlayerView(playerView)
    }

    /**
     * The music player needs the user's id; any error is only logged.
     */
    private fun initMusicPlayer() {
        unsubscribeOnDestroy(
            trainingGetUseCase.getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ musicPlayerManager.init(it.id) }, { Timber.e(it) })
        )
    }

    /**
     * Restarts music and voice-over every time, but each video player only if the last built state
     * allowed it. For example, during rest only the rest preview restarts.
     */
    private fun resumeExercise() {
        pauseForceOpened = false
        musicPlayerManager.canPlay(true)
        musicPlayerManager.play()
        voiceOverPlayerManager.resumeVoiceOver()
        if (videoCanPlay) videoPlayerManager.play()
        if (restCanPlay) restPlayerManager.play()
    }

    /**
     * The training is started before its details are observed, so the first emission already
     * reflects the started training. Once finished it is no longer played, and once every step is
     * done it is finished once, whatever emissions follow.
     */
    private fun observeTrainingDetails() {
        // takeUntil emits the matching item before it completes, so the all-done emission still
        // reaches updateScreenState. There no unfinished step exists, currentDetails is null and
        // finishTraining runs.
        unsubscribeOnDestroy(
            trainingGetUseCase.startTraining(params.workOutDayId)
                .andThen(trainingGetUseCase.observeTrainingDetails())
                .filter { !it.isFinished }
                .takeUntil { details -> details.details.all { it.isDone } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateScreenState, { Timber.e(it) })
        )
    }

    /**
     * The current step from the last emission whose step differed from the one before it. It
     * drives scrolling, onResume's choice, openPause's isLast and the source of skip analytics.
     * finishTraining resets it.
     */
    private var previousDetails: ExerciseDetailsModel? = null
    /**
     * Decides whether finishing goes through the marathon flow or the home flow.
     */
    private var extraTrainingModel: ExtraTrainingModel? = null

    private fun updateScreenState(trainingDetailsModel: HomeTrainingDetailsModel) {
        // The first step not yet done. It is null when every step is done or the list is empty,
        // which startExercise treats as the end of the training.
        val currentDetails = trainingDetailsModel.details.firstOrNull { !it.isDone }
        submitItems(trainingDetailsModel, currentDetails)
    }

    private fun submitItems(
        trainingDetailsModel: HomeTrainingDetailsModel,
        currentDetails: ExerciseDetailsModel?
    ) {
        adapterModels = arrayListOf()

        val shortSteps = ArrayList<ShortStep>()
        // Flattens the blocks into one list: each block's title comes first, then its mapped
        // exercises. The third argument is true for all but the last exercise in a block, and
        // steps the mapper maps to null are left out.
        trainingDetailsModel.blocks.forEach { block ->
            shortSteps.add(ShortTitleUiModel(block.title))
            block.details.forEachIndexed { index, detailsModel ->
                val exerciseUiModel = exerciseUiMapper.getExerciseUiModel(
                    detailsModel,
                    currentDetails,
                    index != block.details.lastIndex
                )
                if (exerciseUiModel != null) {
                    shortSteps.add(exerciseUiModel)
                }
            }
        }
        adapterModels.addAll(
            getAdapterModels(
                shortSteps,
                trainingDetailsModel.isFitnessTest
            )
        )

        view?.submitItems(adapterModels)

        // The offset counts the title rows before the mapper's current step, so that an index
        // counted among exercise rows alone can be turned into a list position.
        val currentShortExerciseUiModel = exerciseUiMapper.getCurrentShortExerciseUiModel(shortSteps)
        val offset = getActivePositionOffset(currentShortExerciseUiModel, shortSteps)

        // Scrolls only when the current step differs by equals from the last one. Re-emissions for
        // the same step leave the user's scroll position alone.
        if (previousDetails != currentDetails) {
            scrollToActiveStep(shortSteps, offset)
            previousDetails = currentDetails
        }

        // Stored before startExercise, because startExercise calls finishTraining on the final
        // emission, and that reads this value.
        extraTrainingModel = trainingDetailsModel.extraModel

        // startExercise starts a step only while it is not yet in progress. The states below need
        // it in progress, so a newly started step's panel shows up on the emission that follows.
        startExercise(currentDetails, trainingDetailsModel.needShowTutorial)

        // Besides returning states, these calls set videoCanPlay and restCanPlay and start
        // players, so each emission leaves the flags as the last of them set them.
        panelState = getPanelState(currentDetails)
        restState = getRestState(currentDetails)
        selectorState = getSelectorState(currentDetails)

        invalidateStates()
    }

    /**
     * Picks at most one thing to start, in this priority: a pending tutorial (only if the training
     * asks for one), the first unfinished internal step (title or prepare), the main exercise or
     * rest step, then an unfinished selector. Each branch acts only when its item is not yet in
     * progress, so repeated emissions for a running item do not restart its media. A null step
     * stops playback and finishes the training.
     */
    private fun startExercise(
        exerciseDetails: ExerciseDetailsModel?,
        needTutorial: Boolean
    ) {
        if (exerciseDetails == null) {
            videoCanPlay = false
            voiceOverPlayerManager.clear()
            stopVideo()
            finishTraining()
            return
        }
        val internalSteps = exerciseDetails.internalSteps
        val tutorial = exerciseDetails.tutorial
        val exercise = exerciseDetails.step
        val selector = exerciseDetails.selector

        // While a tutorial is still pending, this branch ignores internal and main steps, even
        // when the tutorial is already in progress.
        if (tutorial != null && !tutorial.isDone && needTutorial) {
            if (!tutorial.inProgress) {
                // Orientation falls back to 0 when the activity reference is gone.
                analyticsUseCase.trackExerciseStartEvent(
                    trainingId = params.workOutDayId,
                    trainingTitle = params.title,
                    exerciseId = exercise.originalId,
                    exerciseTitle = exercise.title,
                    type = TUTORIAL,
                    orientation = activityWeakReference.get()?.getOrientation() ?: 0
                )
                voiceOverPlayerManager.clear()
                stopVideo()
                // Tutorial, title and prepare videos do not loop. The tutorial ends through the
                // player's finished listener set in getPanelState, or through skip.
                prepareVideo(
                    data = tutorial.video,
                    position = getDiffFromStart(tutorial.startTimestamp),
                    loop = false
                )
                trainingChangeStateUseCase.startTutorial(tutorial)
            }
        } else {
            // Title and prepare steps must all be done before the main step starts.
            val internalStep = internalSteps.firstOrNull { !it.isDone }
            if (internalStep != null) {
                when (internalStep) {
                    is TitleStepModel -> {
                        if (!internalStep.inProgress) {
                            voiceOverPlayerManager.clear()
                            stopVideo()
                            prepareVideo(
                                data = internalStep.video,
                                position = getDiffFromStart(internalStep.startTimestamp),
                                loop = false
                            )
                            trainingChangeStateUseCase.startTitle(internalStep)
                        }
                    }

                    is PrepareStepModel -> {
                        if (!internalStep.inProgress) {
                            voiceOverPlayerManager.clear()
                            stopVideo()
                            prepareVideo(
                                data = internalStep.video,
                                position = getDiffFromStart(internalStep.startTimestamp),
                                loop = false
                            )
                            trainingChangeStateUseCase.startPrepare(internalStep)
                        }
                    }
                }
            } else {
                // A selector is considered only after the main step is done.
                if (!exercise.isDone) {
                    when (exercise) {
                        is ExerciseStepModel -> {
                            if (!exercise.inProgress) {
                                analyticsUseCase.trackExerciseStartEvent(
                                    trainingId = params.workOutDayId,
                                    trainingTitle = params.title,
                                    exerciseId = exercise.originalId,
                                    exerciseTitle = exercise.title,
                                    type = TASK,
                                    orientation = activityWeakReference.get()?.getOrientation() ?: 0
                                )
                                voiceOverPlayerManager.clear()
                                stopVideo()

                                // Only exercise steps carry voice-over clips; every other branch
                                // just clears the voice-over.
                                voiceOverPlayerManager.init(exercise.voices)
                                prepareVideo(
                                    data = exercise.video,
                                    position = getDiffFromStart(exercise.startTimestamp),
                                    loop = true
                                )
                                // Exercise and rest videos loop, because their end comes from
                                // repeats, a timer or skip, not from the video.
                                trainingChangeStateUseCase.startExercise(exercise)
                            }
                        }

                        is RestStepModel -> {
                            if (!exercise.inProgress) {
                                analyticsUseCase.trackExerciseStartEvent(
                                    trainingId = params.workOutDayId,
                                    trainingTitle = params.title,
                                    exerciseId = exercise.originalId,
                                    exerciseTitle = exercise.title,
                                    type = REST,
                                    orientation = activityWeakReference.get()?.getOrientation() ?: 0
                                )
                                voiceOverPlayerManager.clear()
                                stopVideo()

                                prepareVideo(
                                    data = exercise.video,
                                    position = getDiffFromStart(exercise.startTimestamp),
                                    loop = true
                                )
                                trainingChangeStateUseCase.startRest(exercise)
                            }
                        }
                    }
                } else if (selector != null && !selector.isDone) {
                    if (!selector.inProgress) {
                        voiceOverPlayerManager.clear()
                        stopVideo()
                        prepareVideo(
                            data = selector.video,
                            position = getDiffFromStart(selector.startTimestamp),
                            loop = true
                        )
                        trainingChangeStateUseCase.startSelector(selector)
                    }
                }
            }
        }
    }

    /**
     * Clears the pending pause so that leaving for the result screen does not open the pause
     * screen. It also forgets the current step.
     */
    fun finishTraining() {
        maybeOpenPause = false
        previousDetails = null

        if (extraTrainingModel is ExtraTrainingModel.Marathon) {
            finishMarathonTraining()
        } else {
            finishHomeTraining()
        }
    }

    /**
     * Builds the bottom panel and, as side effects, sets videoCanPlay and starts the video for a
     * tutorial or exercise. Priority: a tutorial in progress, then an internal step in progress,
     * then the main step if it is an exercise in progress. A rest step gives EMPTY here, because
     * getRestState shows rest.
     */
    private fun getPanelState(exerciseDetails: ExerciseDetailsModel?): PanelView.State {
        if (exerciseDetails == null) {
            return PanelView.State.EMPTY
        }
        val internalSteps = exerciseDetails.internalSteps
        val tutorial = exerciseDetails.tutorial
        val exercise = exerciseDetails.step

        return when {
            tutorial != null && tutorial.inProgress -> {
                // The tutorial ends either when its video finishes or when skip is pressed; both
                // paths mark it done.
                videoCanPlay = true
                videoPlayerManager.setFinishedListener {
                    trainingChangeStateUseCase.doneTutorial(tutorial)
                }
                videoPlayerManager.play()

                PanelView.State(
                    panelState = PanelView.PanelState.Tutorial,
                    skipAction = {
                        trainingChangeStateUseCase.doneTutorial(tutorial)
                    },
                    pauseAction = {
                        pauseForceOpened = true
                        lastFramePath = videoPlayerManager.getLastFramePath()
                        openPause()
                    },
                    timer = null
                )
            }

            else -> {
                // This uses inProgress, whereas startExercise uses isDone. A step that has been
                // started but has not yet reported in progress therefore shows no panel until the
                // next emission.
                val internalStep = internalSteps.firstOrNull { it.inProgress }
                if (internalStep != null) {
                    videoCanPlay = false
                    when (internalStep) {
                        is TitleStepModel -> {
                            atomicTick.set(0)
                            PanelView.State(
                                panelState = PanelView.PanelState.Title(
                                    title = internalStep.title,
                                    subtitle = internalStep.subtitle
                                ),
                                skipAction = {
                                    trainingChangeStateUseCase.stopTitle(internalStep)
                                },
                                pauseAction = {
                                    trainingChangeStateUseCase.stopTitle(internalStep)
                                },
                                timer = Timer.createCountDown(
                                    startTimestamp = internalStep.startTimestamp,
                                    duration = internalStep.duration,
                                    callback = {
                                        trainingChangeStateUseCase.stopTitle(internalStep)
                                    },
                                    pause = {
                                        atomicPause.get()
                                    },
                                    tick = {
                                        atomicTick.incrementAndGet()
                                    }
                                )
                            )
                        }

                        is PrepareStepModel -> {
                            atomicTick.set(0)
                            PanelView.State(
                                panelState = PanelView.PanelState.Prepare,
                                skipAction = {
                                    trainingChangeStateUseCase.stopPrepare(internalStep)
                                },
                                pauseAction = {
                                    trainingChangeStateUseCase.stopPrepare(internalStep)
                                },
                                timer = Timer.createCountDown(
                                    startTimestamp = internalStep.startTimestamp,
                                    duration = TimeUnit.MILLISECONDS.toSeconds(internalStep.duration),
                                    next = {
                                        tickSoundManager.init(exerciseUiMapper.getTickAudio())
                                        tickSoundManager.play()
                                    },
                                    callback = {
                                        finishSoundManager.init(exerciseUiMapper.getFinishAudio())
                                        finishSoundManager.play()

                                        trainingChangeStateUseCase.stopPrepare(internalStep)
                                    },
                                    pause = {
                                        atomicPause.get()
                                    },
                                    tick = {
                                        atomicTick.incrementAndGet()
                                    },
                                    timeUnit = TimeUnit.SECONDS,
                                    period = 1L
                                )
                            )
                        }

                        else -> PanelView.State.EMPTY
                    }
                } else {
                    if (exercise.inProgress) {
                        when (exercise) {
                            is ExerciseStepModel -> {
                                // Repeats take priority over duration. A repeat exercise has no
                                // timer and ends only through skip, which is tracked as a done
                                // event. A timed exercise logs the done event only when its timer
                                // runs out, not on skip.
                                val repeats = exercise.repeats
                                val duration = exercise.duration

                                videoCanPlay = true
                                videoPlayerManager.play()
                                atomicTick.set(0)
                                when {
                                    repeats != null -> {
                                        PanelView.State(
                                            panelState = PanelView.PanelState.Repeats(repeats.toString(), ""),
                                            skipAction = {
                                                analyticsUseCase.trackExerciseDoneEvent(
                                                    params.workOutDayId,
                                                    params.title,
                                                    exercise.originalId,
                                                    exercise.title,
                                                    TASK,
                                                    "from_portrait"
                                                )
                                                doneExercise(exercise)
                                            },
                                            pauseAction = {
                                                pauseForceOpened = true
                                                lastFramePath = videoPlayerManager.getLastFramePath()
                                                openPause()
                                            },
                                            timer = null
                                        )
                                    }

                                    duration != null -> {
                                        PanelView.State(
                                            panelState = PanelView.PanelState.Duration(""),
                                            skipAction = {
                                                doneExercise(exercise)
                                            },
                                            pauseAction = {
                                                pauseForceOpened = true
                                                lastFramePath = videoPlayerManager.getLastFramePath()
                                                openPause()
                                            },
                                            timer = Timer.createCountDown(
                                                startTimestamp = exercise.startTimestamp,
                                                duration = duration,
                                                callback = {
                                                    analyticsUseCase.trackExerciseDoneEvent(
                                                        params.workOutDayId,
                                                        params.title,
                                                        exercise.originalId,
                                                        exercise.title,
                                                        TASK,
                                                        "from_portrait"
                                                    )
                                                    finishSoundManager.init(exerciseUiMapper.getFinishAudio())
                                                    finishSoundManager.play()
                                                    doneExercise(exercise)
                                                },
                                                pause = {
                                                    atomicPause.get()
                                                },
                                                tick = {
                                                    atomicTick.incrementAndGet()
                                                }
                                            )
                                        )
                                    }

                                    else -> PanelView.State.EMPTY
                                }
                            }

                            else -> PanelView.State.EMPTY
                        }
                    } else {
                        PanelView.State.EMPTY
                    }
                }
            }
        }
    }

    /**
     * Shows the rest view only when the current step is rest in progress and the next step is an
     * exercise. The rest player then plays that exercise's video looped and muted as a preview,
     * while the main video is marked not to resume. In every other case restCanPlay is cleared and
     * the rest view is empty.
     */
    private fun getRestState(exerciseDetails: ExerciseDetailsModel?): ExerciseRestView.State {
        val exercise = exerciseDetails?.step
        val nextExercise = exerciseDetails?.nextExercise?.step
        val tutorial = exerciseDetails?.nextExercise?.tutorial

        return if (exercise is RestStepModel && exercise.inProgress && nextExercise is ExerciseStepModel) {
            videoCanPlay = false
            restCanPlay = true
            restPlayerManager.init(nextExercise.video, true)
            restPlayerManager.setVolume(0f)
            restPlayerManager.play()
            atomicTick.set(0)
            ExerciseRestView.State(
                restState = ExerciseRestView.RestState.InProgress(
                    title = nextExercise.title,
                    action = {
                        analyticsUseCase.trackExerciseSkipEvent(
                            trainingId = params.workOutDayId,
                            trainingTitle = params.title,
                            fromExerciseId = exercise.originalId,
                            fromExerciseTitle = exercise.title,
                            fromType = REST,
                            toExerciseId = nextExercise.originalId,
                            toExerciseTitle = nextExercise.title,
                            toType = exerciseUiMapper.getNextStepType(nextExercise, tutorial),
                            source = "from_pause"
                        )
                        doneRest(exercise)
                    }
                ),
                pauseAction = {
                    pauseForceOpened = true
                    lastFramePath = videoPlayerManager.getLastFramePath()
                    openPause()
                },
                timer = Timer.createCountDown(
                    startTimestamp = exercise.startTimestamp,
                    duration = exercise.duration,
                    callback = {
                        analyticsUseCase.trackExerciseDoneEvent(
                            params.workOutDayId,
                            params.title,
                            exercise.originalId,
                            exercise.title,
                            REST,
                            "from_portrait"
                        )
                        finishSoundManager.init(exerciseUiMapper.getFinishAudio())
                        finishSoundManager.play()
                        doneRest(exercise)
                    },
                    pause = {
                        atomicPause.get()
                    },
                    tick = {
                        atomicTick.incrementAndGet()
                    }
                )
            )
        } else {
            restCanPlay = false
            ExerciseRestView.State.EMPTY
        }
    }

    /**
     * Shows the selector while it is in progress. The chosen value is applied to a copy of the
     * selector, which is then marked done.
     */
    private fun getSelectorState(exerciseDetails: ExerciseDetailsModel?): SelectorView.State {
        val selector = exerciseDetails?.selector
        return if (selector != null && selector.inProgress) {
            videoCanPlay = false
            SelectorView.State.InProgress(
                selector.title,
                selector.min,
                selector.max,
                selector.value
            ) {
                val updatedSelector = selector.copy(value = it)
                doneSelector(updatedSelector)
            }
        } else {
            SelectorView.State.Empty
        }
    }

    /**
     * Loads the media and seeks to the elapsed time but does not play it. Playback starts when a
     * state built from an in-progress step calls play.
     */
    private fun prepareVideo(data: DataModel, position: Long, loop: Boolean) {
        videoPlayerManager.pause()
        videoPlayerManager.init(data, loop)
        videoPlayerManager.seekTo(position)
    }

    /**
     * Pauses both video players so that no earlier media keeps running when a new item starts.
     */
    private fun stopVideo() {
        videoPlayerManager.pause()
        restPlayerManager.pause()
    }

    /**
     * The done calls subscribe and ignore the completion. Their effect reaches the screen only
     * through the next emission of the details stream, and errors are only logged.
     */
    private fun doneExercise(exerciseStepModel: ExerciseStepModel) {
        unsubscribeOnDestroy(
            trainingChangeStateUseCase.doneExercise(exerciseStepModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
        )
    }

    private fun doneRest(restStepModel: RestStepModel) {
        unsubscribeOnDestroy(
            trainingChangeStateUseCase.doneRest(restStepModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
        )
    }

    private fun doneSelector(selectorModel: SelectorModel) {
        unsubscribeOnDestroy(
            trainingChangeStateUseCase.doneSelector(selectorModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
        )
    }

    /**
     * The step counts as last when the current step has no next exercise. The request code records
     * this, FINISH_REQUEST_CODE for the last step and CANCEL_REQUEST_CODE otherwise, so the pause
     * screen's result can be told apart.
     */
    private fun openPause() {
        val isLast = previousDetails?.nextExercise == null
        val pauseParams = PauseActivityInitialParams(
            params.workOutDayId,
            params.title,
            params.complexity,
            lastFramePath,
            isLast
        )
        router.openForResult(
            screen = PauseActivity,
            initialParams = pauseParams,
            requestCode = if (isLast) FINISH_REQUEST_CODE else CANCEL_REQUEST_CODE
        )
    }

    /**
     * Reached only from finishTraining after the Marathon check. The content is marked done, the
     * completion event is tracked once that succeeds, and then the training is finished. The
     * result screen replaces this one, and a failure at any step is only logged and opens nothing.
     */
    private fun finishMarathonTraining() {
        val marathon = (extraTrainingModel as ExtraTrainingModel.Marathon)

        unsubscribeOnDestroy(
            marathonUseCase.doneContent(marathon.contentId)
                .doOnComplete {
                    marathonEventsUseCase.trackMarathonTrainingCompleted(
                        TrainingEvent(marathon.title, params.workOutDayId, params.workOutDayId)
                    )
                }
                .andThen(finishTrainingUseCase.finishTraining())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        router.open(
                            screen = TrainingResultActivity,
                            initialParams = ResultInitialParams.Marathon(params.workOutDayId),
                            action = ScreenAction.RemoveLastScreen
                        )
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Finishes the training, then replaces this screen with the home result screen. On error it
     * only logs.
     */
    private fun finishHomeTraining() {
        unsubscribeOnDestroy(
            finishTrainingUseCase.finishTraining()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        router.open(
                            screen = TrainingResultActivity,
                            initialParams = ResultInitialParams.Home(params.workOutDayId),
                            action = ScreenAction.RemoveLastScreen
                        )
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Converts a stored start time into a seek position. For example, a start at 1,000,000 ms read
     * at 1,004,200 ms seeks to 4200 ms. A zero start timestamp means the item has not started yet,
     * so playback starts from 0.
     */
    private fun getDiffFromStart(startTimestamp: Long): Long =
        if (startTimestamp != 0L) System.currentTimeMillis() - startTimestamp else 0L

    /**
     * Wraps each short step in an adapter item; titles and exercises are the only kinds kept.
     * Exercise items get lambdas that read the shared pause flag and tick counter each time they
     * are called, so they follow whichever timer is running.
     */
    private fun getAdapterModels(
        shortSteps: List<ShortStep>,
        isFitness: Boolean
    ): List<AdapterItemModel> {
        val models = mutableListOf<AdapterItemModel>()

        shortSteps.forEach { shortStep ->
            val model: AdapterItemModel? = when (shortStep) {
                is ShortTitleUiModel -> TitleAdapterModel(shortStep)
                is ShortExerciseUiModel -> {
                    ExerciseAdapterModel(shortStep).apply {
                        // List clicks jump to another exercise only outside a fitness test. The
                        // skip event records the current step as its source, and is not sent if no
                        // step has been seen yet.
                        onExerciseClickListener = { exerciseId, exerciseTitle, type ->
                            if (isFitness.not()) {
                                showNextStepBySelectedExercise(exerciseId)
                                previousDetails?.let {
                                    analyticsUseCase.trackExerciseSkipEvent(
                                        trainingId = params.workOutDayId,
                                        trainingTitle = params.title,
                                        fromExerciseId = it.step.originalId,
                                        fromExerciseTitle = it.step.title,
                                        fromType = exerciseUiMapper.getCurrentStepType(it.step, it.tutorial),
                                        toExerciseId = exerciseId,
                                        toExerciseTitle = exerciseTitle,
                                        toType = type,
                                        source = "from_pause"
                                    )
                                }
                            }
                        }
                        pauseState = {
                            atomicPause.get()
                        }
                        tick = {
                            atomicTick.get()
                        }
                    }
                }
                else -> null
            }

            if (model != null) {
                models.add(model)
            }
        }

        return models
    }

    /**
     * Asks the use case to move to the chosen exercise. The screen updates only through the next
     * details emission.
     */
    private fun showNextStepBySelectedExercise(exerciseId: String) {
        unsubscribeOnDestroy(
            trainingChangeStateUseCase.selectExercise(exerciseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
        )
    }

    /**
     * Scrolls to the in-progress exercise: its index among exercise rows plus the number of title
     * rows before it. For example, with rows [Title A, ex1, ex2, Title B, ex3] and ex3 in
     * progress, 2 + 2 scrolls to position 4. Nothing happens when no exercise is in progress.
     */
    private fun scrollToActiveStep(shortSteps: List<ShortStep>, offset: Int) {
        shortSteps.filterIsInstance<ShortExerciseUiModel>()
            .indexOfFirst { it.inProgress }
            .takeIf { it >= 0 }
            ?.let { index ->
                view?.scrollToPosition(index + offset)
            }
    }

    // Number of non-exercise items (block titles) placed before the current step
    private fun getActivePositionOffset(
        currentShortStep: ShortStep?,
        shortSteps: List<ShortStep>,
    ): Int {
        // Example: with rows [T, E, E, T, E] and the current step at index 4, the first four rows
        // contain two titles, so the offset is 2. A null current step gives 0.
        return currentShortStep?.let { step ->
            shortSteps.subList(0, shortSteps.indexOf(step))
                .filter { it !is ShortExerciseUiModel }
                .count()
        } ?: 0
    }

    companion object {
        /**
         * Step type labels sent with analytics events.
         */
        private const val TUTORIAL = "tutorial"
        private const val TASK = "task"
        private const val REST = "rest"

        /**
         * Request codes used by openPause to tell the last step apart from the others.
         */
        const val CANCEL_REQUEST_CODE = 42
        const val FINISH_REQUEST_CODE = 43
    }
}
