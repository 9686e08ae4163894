/*
 * Drives the screen shown after a workout ends. When the view attaches, the presenter zips the
 * training details with the user (and, for gym training, the measurement unit) and maps them to a
 * UI model. Each resulting model stores the duration and analytics data, clears the active
 * training, renders the screen and runs the finish step for that training type. A muted background
 * video is set up on resume and released on detach. The score taps and the final button read that
 * stored state. `init` must be called before the view attaches, because `params` and `router` are
 * lateinit.
 */
package com.welvivex.trainingresult.ui

import android.content.Context
import android.view.View
import androidx.annotation.VisibleForTesting
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.gym.api.GymTrainingGetUseCase
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase
import com.welvivex.training.api.FinishTrainingUseCase
import com.welvivex.training.api.SpecialTrainingUseCase
import com.welvivex.training.api.TrainingChangeStateUseCase
import com.welvivex.training.api.TrainingGetUseCase
import com.welvivex.training.api.model.FitnessResultModel
import com.welvivex.trainingresult.ui.mapper.TrainingResultMapper
import com.welvivex.trainingresult.ui.model.ResultAnalyticsModel
import com.welvivex.trainingresult.ui.model.ResultInitialParams
import com.welvivex.trainingresult.ui.model.ResultTrainingTypeUiModel
import com.welvivex.trainingresult.ui.model.ResultUiModel
import com.welvivex.video.ui.player.Player2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class TrainingResultPresenter @Inject constructor(
    private val trainingGetUseCase: TrainingGetUseCase,
    private val trainingChangeStateUseCase: TrainingChangeStateUseCase,
    private val resultMapper: TrainingResultMapper,
    private val analyticsUseCase: AnalyticsUseCase,
    private val specialTrainingUseCase: SpecialTrainingUseCase,
    private val finishTrainingUseCase: FinishTrainingUseCase,
    private val gymTrainingGetUseCase: GymTrainingGetUseCase,
    private val settingsMeasurementsUseCase: SettingsMeasurementsUseCase,
    private val context: Context,
) : BasePresenter<TrainingResultView>() {
    /**
     * Copied from each UI model the details stream delivers and 0 until then. The finish call,
     * `sendResults` and every analytics event that reports total time read it.
     */
    private var durationInMills: Long = 0
    /**
     * Set inside the zip combiner before the model reaches the main thread. Until the first
     * emission it stays null, and each send*Event method then only logs an IllegalStateException.
     */
    private var analyticsModel: ResultAnalyticsModel? = null
    /**
     * Reading this before `init` throws UninitializedPropertyAccessException, so `onViewAttached`
     * depends on `init` having run first.
     */
    private lateinit var params: ResultInitialParams
    private lateinit var router: Router
    /**
     * The player is created on first use: `onResume`, `setPlayerView` or the `release` in
     * `onDetach`, whichever comes first.
     */
    private val player by lazy { Player2(context) }
    /**
     * Both scores start at the neutral `DEFAULT_RESULT_VALUE` of 3 and are sent unchanged unless
     * the user taps a score.
     */
    private var physicalScore: Int = DEFAULT_RESULT_VALUE
    private var emotionalScore: Int = DEFAULT_RESULT_VALUE

    init {
        // Makes one random background pick per presenter instance, so the first
        // `startPlayBackgroundVideo` uses it; `onActionVideoClicked` makes a new pick.
        resultMapper.updateRandomBackgroundVideoFileName()
    }

    fun init(router: Router, params: ResultInitialParams) {
        this.router = router
        this.params = params
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Subscribes again on every attach. Each subscription is tied to `unsubscribeOnDestroy`.
        observeTrainingDetails()
    }

    override fun onDetach() {
        super.onDetach()
        // Resets both scores to 3 on detach, so a view that attaches later starts from neutral
        // values rather than the earlier picks.
        physicalScore = DEFAULT_RESULT_VALUE
        emotionalScore = DEFAULT_RESULT_VALUE
        // onResume sets the player up again if the presenter is kept.
        player.release()
    }

    fun onResume() {
        startPlayBackgroundVideo()
    }

    fun setPlayerView(playerView: StyledPlayerView) {
        player.setPlayerView(playerView)
    }

    private fun finishTraining(sharable: Boolean) {
        // Only the Home branch calls the finish use case; the Gym and Marathon branches only show
        // the share control.
        when (params) {
            is ResultInitialParams.Gym -> {
                view?.setShareVisibility(true)
            }
            is ResultInitialParams.Home -> {
                // `params` is a mutable property, so Kotlin cannot smart-cast it inside the
                // `when`; an explicit cast is used instead.
                val params = params as ResultInitialParams.Home
                // Sends the current scores, which are 3 and 3 unless changed before this runs,
                // together with the stored duration. Only on success does it reveal the score
                // controls and apply `sharable` to the share control.
                finishTrainingUseCase.finish(
                    params.workOutDayId,
                    physicalScore,
                    emotionalScore,
                    durationInMills,
                ).observeOnMainThread()
                    // keeps retrying one second after each failure
                    .retryWhen { it.delay(1L, TimeUnit.SECONDS) }
                    .subscribe(
                        {
                            view?.setScoreVisibility(true)
                            view?.setShareVisibility(sharable)
                        },
                        {
                            Timber.e(it)
                        },
                    )
            }
            is ResultInitialParams.Marathon -> {
                view?.setShareVisibility(true)
            }
        }
    }

    private fun startPlayBackgroundVideo() {
        player.apply {
            // `getBackgroundVideo` reflects the most recent random pick, so calling this after
            // `updateRandomBackgroundVideoFileName` switches the clip.
            setMediaItem(MediaItem.fromUri(resultMapper.getBackgroundVideo().uri))
            // The clip plays muted and once, because looping is turned off.
            setVolume(0f)
            setLoop(false)
            init(true)
            play()
        }
    }

    private fun observeTrainingDetails() {
        when (params) {
            is ResultInitialParams.Gym -> {
                // Each source built with `Observable.fromSingle` emits one item, so this zip
                // yields at most one combined model per subscription.
                Observable.zip(
                    gymTrainingGetUseCase.observeTrainingDetails(),
                    settingsMeasurementsUseCase.getMeasurementUnit().toObservable(),
                    Observable.fromSingle(trainingGetUseCase.getUser()),
                    { training, unit, user ->
                        analyticsModel = resultMapper.getAnalyticsModel(training)
                        resultMapper.getResultUiModel(training, user.name, unit)
                    },
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The order matters: the duration must be stored before
                            // `updateScreenState` and `finishTraining`, which report and send it.
                            durationInMills = it.durationInMills
                            clearTraining()
                            updateScreenState(it)
                            // Gym results are always shareable.
                            finishTraining(true)
                        },
                        {
                            Timber.e(it)
                        },
                    ).unsubscribeOnDestroy()
            }
            is ResultInitialParams.Home,
            is ResultInitialParams.Marathon,
            -> {
                Observable.zip(
                    trainingGetUseCase.observeTrainingDetails(),
                    Observable.fromSingle(trainingGetUseCase.getUser()),
                    { training, user ->
                        analyticsModel = resultMapper.getAnalyticsModel(training)
                        resultMapper.getResultUiModel(
                            trainingDetailsModel = training,
                            userName = user.name,
                            callback = ::updateFitnessResultModel,
                        )
                    },
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            durationInMills = it.durationInMills
                            clearTraining()
                            updateScreenState(it)
                            // Only Home fitness tests are not shareable. For example, a Home model
                            // with `isFitnessTest` true gives false, while a Marathon model gives
                            // true.
                            val canBeShared = if (it.type is ResultTrainingTypeUiModel.Home) {
                                !it.type.isFitnessTest
                            } else {
                                true
                            }
                            finishTraining(canBeShared)
                        },
                        {
                            Timber.e(it)
                        },
                    ).unsubscribeOnDestroy()
            }
        }
    }

    private fun clearTraining() {
        // Errors are logged and then turned into completion by `onErrorComplete`, so
        // `clearSpecialTraining` runs whether or not clearing the active training succeeded.
        finishTrainingUseCase.clearActiveTraining()
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .subscribe(
                {
                    specialTrainingUseCase.clearSpecialTraining()
                },
                {
                    Timber.e(it)
                },
            )
            .unsubscribeOnDestroy()
    }

    private fun updateScreenState(uiModel: ResultUiModel) {
        // Renders the finished state first and then tracks the finish event, which needs
        // `analyticsModel` and `durationInMills` already set.
        view?.setFinishState(uiModel)
        sendFinishTrainingEvent()
    }

    @VisibleForTesting
    internal fun updateFitnessResultModel(resultModel: FitnessResultModel, value: Int) {
        // Clamps the value into the range min..max. For example, with min 0 and max 10, an input
        // of 12 becomes 10, -1 becomes 0 and 5 stays 5.
        val newValue = when {
            value < resultModel.min -> resultModel.min
            value > resultModel.max -> resultModel.max
            else -> value
        }
        // `copy` keeps every field except the clamped value before the model is saved.
        val updatedModel = resultModel.copy(value = newValue)
        trainingChangeStateUseCase.updateFitnessResult(updatedModel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                { Timber.e(it) },
            )
            .unsubscribeOnDestroy()
    }

    fun onActionVideoClicked() {
        // Picks a new clip, restarts playback with it and then tracks the background change.
        resultMapper.updateRandomBackgroundVideoFileName()
        startPlayBackgroundVideo()
        sendTrainingProcessFinishChangeBgEvent()
    }

    fun onActionStoryShareClicked(stickerView: WeakReference<View>) {
        // The sticker view is passed inside a WeakReference. The resulting intent goes to the view
        // on the main thread, and failures are logged only at debug level.
        resultMapper.getSharingIntent(stickerView)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.shareToStories(it) },
                { Timber.d(it) },
            ).unsubscribeOnDestroy()

        // Tracked as soon as the user taps, without waiting for the share intent to be built.
        sendTrainingProcessFinishSharedEvent()
    }

    private fun sendFinishTrainingEvent() {
        // Binding to a local `val` lets the `when` smart-cast the mutable property. Gym sends an
        // empty highlight string. Home joins its highlights with the default ", " separator, so
        // highlights ("Kcal", 120) and ("Reps", 40) become "Kcal 120, Reps 40".
        when (val model = analyticsModel) {
            is ResultAnalyticsModel.Gym -> {
                analyticsUseCase.trackTrainingFinishEvent(
                    trainingId = model.model.workOutDayId,
                    trainingTitle = model.model.title,
                    program = model.model.program,
                    totalTime = resultMapper.getTrainingDuration(durationInMills),
                    highlight = "",
                )
            }
            is ResultAnalyticsModel.Home -> {
                analyticsUseCase.trackTrainingFinishEvent(
                    trainingId = model.model.workOutDayId,
                    trainingTitle = model.model.title,
                    program = model.model.program,
                    totalTime = resultMapper.getTrainingDuration(durationInMills),
                    highlight = model.model.highlights.joinToString(
                        transform = { "${it.title} ${it.value}" },
                    ),
                )
            }
            // Reached when no details have been emitted yet; the error is logged, not thrown.
            null -> Timber.e(IllegalStateException("analytics model is null"))
        }
    }

    /**
     * Same payload as the finish event, plus the scores as they stand when the done button is
     * pressed.
     */
    private fun sendFinishTrainingDoneEvent() {
        when (val model = analyticsModel) {
            is ResultAnalyticsModel.Gym -> {
                analyticsUseCase.trackTrainingFinishScreenDone(
                    trainingId = model.model.workOutDayId,
                    trainingTitle = model.model.title,
                    program = model.model.program,
                    totalTime = resultMapper.getTrainingDuration(durationInMills),
                    highlight = "",
                    emotionalScore = emotionalScore,
                    physicalScore = physicalScore,
                )
            }
            is ResultAnalyticsModel.Home -> {
                analyticsUseCase.trackTrainingFinishScreenDone(
                    trainingId = model.model.workOutDayId,
                    trainingTitle = model.model.title,
                    program = model.model.program,
                    totalTime = resultMapper.getTrainingDuration(durationInMills),
                    highlight = model.model.highlights.joinToString(
                        transform = { "${it.title} ${it.value}" },
                    ),
                    physicalScore = physicalScore,
                    emotionalScore = emotionalScore,
                )
            }
            null -> Timber.e(IllegalStateException("analytics model is null"))
        }
    }

    /**
     * Only the training id, title and program are reported; Gym and Home pass the same fields.
     */
    private fun sendTrainingProcessFinishSharedEvent() {
        when (val model = analyticsModel) {
            is ResultAnalyticsModel.Gym -> {
                analyticsUseCase.trackTrainingProcessFinishShared(
                    trainingId = model.model.workOutDayId,
                    trainingTitle = model.model.title,
                    program = model.model.program,
                )
            }
            is ResultAnalyticsModel.Home -> {
                analyticsUseCase.trackTrainingProcessFinishShared(
                    trainingId = model.model.workOutDayId,
                    trainingTitle = model.model.title,
                    program = model.model.program,
                )
            }
            null -> Timber.e(IllegalStateException("analytics model is null"))
        }
    }

    /**
     * Mirrors the share event, but is fired by a background video change.
     */
    private fun sendTrainingProcessFinishChangeBgEvent() {
        when (val model = analyticsModel) {
            is ResultAnalyticsModel.Gym -> {
                analyticsUseCase.trackTrainingProcessFinishChangeBg(
                    trainingId = model.model.workOutDayId,
                    trainingTitle = model.model.title,
                    program = model.model.program,
                )
            }
            is ResultAnalyticsModel.Home -> {
                analyticsUseCase.trackTrainingProcessFinishChangeBg(
                    trainingId = model.model.workOutDayId,
                    trainingTitle = model.model.title,
                    program = model.model.program,
                )
            }
            null -> Timber.e(IllegalStateException("analytics model is null"))
        }
    }

    fun onActionDifficultyClick(physical: Int) {
        // The score is stored before `sendResults`, so the request carries the new physical value
        // together with the current emotional one.
        physicalScore = physical
        sendResults()
        analyticsUseCase.trackTrainingEmojiChange(
            type = "physical",
            score = physicalScore,
        )
    }

    fun onActionEmotionalClick(emotional: Int) {
        // Works like `onActionDifficultyClick`, but for the emotional score, tracked with the type
        // "emotional".
        emotionalScore = emotional
        sendResults()
        analyticsUseCase.trackTrainingEmojiChange(
            type = "emotional",
            score = emotionalScore,
        )
    }

    private fun sendResults() {
        // Only Home training sends scores to the backend; the Gym and Marathon branches do nothing
        // here.
        when (val value = params) {
            is ResultInitialParams.Gym -> {
            }
            is ResultInitialParams.Home -> {
                finishTrainingUseCase.sendResults(
                    workoutDayId = value.workOutDayId,
                    physicalScore = physicalScore,
                    emotionalScore = emotionalScore,
                    durationInMills = durationInMills,
                ).subscribe(
                    {},
                    { Timber.e(it) },
                ).unsubscribeOnDestroy()
            }
            is ResultInitialParams.Marathon -> {
            }
        }
    }

    fun onActionSendResultsClick() {
        // The done event is tracked before `goBack` force-closes the activity, while the stored
        // state is still available.
        sendFinishTrainingDoneEvent()
        router.goBack(BackTransaction.ACTIVITY_FORCE_CLOSE)
    }

    companion object {
        /**
         * A neutral midpoint default for both scores, restored on every detach.
         */
        private const val DEFAULT_RESULT_VALUE = 3
    }
}
