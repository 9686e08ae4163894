/*
 * Runs the result screen shown after a workout. When the view attaches, it subscribes to training
 * details. Each emission records the duration, clears the active and special training, fills the
 * view's titles and result list, sends a finish analytics event and starts finishing the workout
 * with the current scores. The emoji handlers change the two scores, detach resets them to 3, and
 * the send action submits them with the duration and then closes the activity through the router.
 * Every subscription is handed to unsubscribeOnDestroy, and init must be called before the view
 * attaches because params and router are lateinit.
 */
package com.welvivex.training.ui.screen.result

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.training.api.FinishTrainingUseCase
import com.welvivex.training.api.SpecialTrainingUseCase
import com.welvivex.training.api.TrainingChangeStateUseCase
import com.welvivex.training.api.TrainingGetUseCase
import com.welvivex.training.api.model.FitnessResultModel
import com.welvivex.training.api.model.TrainingDetailsModel
import com.welvivex.training.api.router.ResultInitialParams
import com.welvivex.training.ui.R
import com.welvivex.training.ui.VideoPlayerManager
import com.welvivex.training.ui.screen.result.mapper.ResultMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class ResultPresenter @Inject constructor(
    private val trainingGetUseCase: TrainingGetUseCase,
    private val resultPlayerManager: VideoPlayerManager,
    private val trainingChangeStateUseCase: TrainingChangeStateUseCase,
    private val resultMapper: ResultMapper,
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val analyticsUseCase: AnalyticsUseCase,
    private val specialTrainingUseCase: SpecialTrainingUseCase,
    private val finishTrainingUseCase: FinishTrainingUseCase
) : BasePresenter<ResultView>() {

    /**
     * These are set only by init, so updateScreenState, finishTraining or onActionSendResultsClick
     * would throw UninitializedPropertyAccessException if they ran before it.
     */
    private lateinit var params: ResultInitialParams
    private lateinit var router: Router

    /**
     * Elapsed workout time taken from each training-details emission; it stays 0 until the first
     * emission, so anything sent earlier reports zero.
     */
    private var durationInMills: Long = 0L

    /**
     * Both scores start at 3 and are overwritten by the click handlers; finishTraining and
     * sendResults read whatever values are current when they run.
     */
    private var physicalScore = DEFAULT_RESULT_VALUE
    private var emotionalScore = DEFAULT_RESULT_VALUE

    init {
        // Chooses a background video name before the first onResume reads
        // resultMapper.backgroundVideo.
        resultMapper.updateRandomBackgroundVideoFileName()
    }

    fun init(router: Router, params: ResultInitialParams) {
        this.router = router
        this.params = params
    }

    override fun onViewAttached() {
        super.onViewAttached()

        observeTrainingDetails()
    }

    override fun onDetach() {
        super.onDetach()

        // A reattached view starts again from the default scores, while durationInMills keeps its
        // last value until the next emission.
        physicalScore = DEFAULT_RESULT_VALUE
        emotionalScore = DEFAULT_RESULT_VALUE
    }

    fun onResume() {
        // Re-initialises the player with the current file on every resume, so a file chosen by
        // onActionVideoClicked survives returning to the screen.
        startPlayBackgroundVideo()
    }

    fun setPlayerView(playerView: PlayerView) {
        resultPlayerManager.setPlayerView(playerView)
    }

    /**
     * Runs after every details emission, so unless the user has already tapped an emoji it sends
     * the default scores. The score controls are hidden on subscribe and shown again only on
     * success; on error they stay hidden and the error is only logged.
     */
    private fun finishTraining() {
        val disposable = finishTrainingUseCase.finish(
            params.workOutDayId,
            physicalScore,
            emotionalScore,
            durationInMills
        )
            .observeOnMainThread()
            .doOnSubscribe { view?.setScoreVisibility(false) }
            .subscribe(
                { view?.setScoreVisibility(true) },
                { Timber.e(it) }
            )

        unsubscribeOnDestroy(disposable)
    }

    private fun startPlayBackgroundVideo() {
        // init comes before play so that the player holds the currently chosen file when playback
        // starts.
        resultPlayerManager.init(resultMapper.backgroundVideo, false)
        resultPlayerManager.play()
    }

    private fun observeTrainingDetails() {
        // Each emission repeats the whole sequence; the duration is stored first because
        // updateScreenState, both analytics events and finishTraining read durationInMills.
        val disposable = trainingGetUseCase.observeTrainingDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ trainingDetailsModel ->
                durationInMills = resultMapper.getTrainingTimeStamp(trainingDetailsModel)
                clearTraining()
                updateScreenState(trainingDetailsModel)
                finishTraining()
            }, {
                Timber.e(it)
            })

        unsubscribeOnDestroy(disposable)
    }

    private fun clearTraining() {
        // Errors from clearing the active training are logged and then turned into completion, so
        // clearSpecialTraining still runs when that step fails.
        val disposable = finishTrainingUseCase.clearActiveTraining()
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .subscribe({ specialTrainingUseCase.clearSpecialTraining() }, { Timber.e(it) })

        unsubscribeOnDestroy(disposable)
    }

    private fun updateScreenState(trainingDetailsModel: TrainingDetailsModel) {
        val title: String
        val subtitle: String
        val trainingTitle: String

        // Branch order matters: a model with extraModel takes the first branch even when
        // isFitnessTest is true, getting the user-name title and extraModel.title as subtitle.
        when {
            trainingDetailsModel.extraModel != null -> {
                val extraModel = requireNotNull(trainingDetailsModel.extraModel)

                title = resourceWrapper.getString(R.string.results_title, params.userName)
                trainingTitle = trainingDetailsModel.title
                subtitle = extraModel.title
            }
            trainingDetailsModel.isFitnessTest -> {
                title = resourceWrapper.getString(R.string.results_title_fitness_test)
                trainingTitle = trainingDetailsModel.title
                // The subtitle is today's date from the device clock, not a time taken from the
                // training.
                subtitle = dateFormatUtils.getHomeTrainingDate(System.currentTimeMillis())
            }
            else -> {
                title = resourceWrapper.getString(R.string.results_title, params.userName)
                trainingTitle = trainingDetailsModel.title
                subtitle = dateFormatUtils.getHomeTrainingDate(System.currentTimeMillis())
            }
        }

        view?.setTitle(title)
        view?.setIsFitnessTest(trainingDetailsModel.isFitnessTest)
        view?.setTrainingSubtitle(subtitle)
        view?.setTrainingTitle(trainingTitle)
        view?.setFinishState(trainingDetailsModel)

        // Runs before the analytics event; both use the durationInMills already set by the caller.
        showItems(trainingDetailsModel)

        sendFinishTrainingEvent(trainingDetailsModel)
    }

    private fun sendFinishTrainingEvent(trainingDetailsModel: TrainingDetailsModel) {
        // Highlights become "title value" pairs joined by joinToString's default ", ", e.g.
        // (Calories, 200) and (Time, 30) give "Calories 200, Time 30".
        analyticsUseCase.trackTrainingFinishEvent(
            trainingDetailsModel.workOutDayId,
            trainingDetailsModel.title,
            trainingDetailsModel.program,
            resultMapper.getTrainingDuration(durationInMills),
            trainingDetailsModel.highlights.joinToString { it.title + " " + it.value }
        )
    }

    /**
     * Sent only from onActionSendResultsClick and, unlike the finish event, it carries the current
     * emotional and physical scores.
     */
    private fun sendFinishTrainingDoneEvent(trainingDetailsModel: TrainingDetailsModel) {
        analyticsUseCase.trackTrainingFinishScreenDone(
            trainingDetailsModel.workOutDayId,
            trainingDetailsModel.title,
            trainingDetailsModel.program,
            resultMapper.getTrainingDuration(durationInMills),
            trainingDetailsModel.highlights.joinToString { it.title + " " + it.value },
            emotionalScore,
            physicalScore
        )
    }

    private fun showItems(trainingDetailsModel: TrainingDetailsModel) {
        // Set result list items; fitness test values are clamped to their min/max before saving
        val items = when {
            // The special-training check comes first, matching updateScreenState, so extraModel
            // wins over the fitness-test flag.
            trainingDetailsModel.extraModel != null ->
                resultMapper.getSpecialResultAdapterModel(
                    trainingDetailsModel,
                    durationInMills
                )
            !trainingDetailsModel.isFitnessTest ->
                resultMapper.getResultAdapterModel(
                    trainingDetailsModel,
                    durationInMills,
                )
            else -> resultMapper.getFitnessResultAdapterModel(
                trainingDetailsModel
            ) { fitnessResultModel, value ->
                val result = when {
                    // Clamps the value given to the mapper's callback into [min, max]; with min 10
                    // and max 50, 60 becomes 50, 5 becomes 10 and 30 is kept.
                    value < fitnessResultModel.min ->
                        value.coerceAtLeast(fitnessResultModel.min)
                    value > fitnessResultModel.max ->
                        value.coerceAtMost(fitnessResultModel.max)
                    else ->
                        value
                }

                // Every callback starts its own update subscription with a copy carrying the
                // clamped value; success is ignored and errors are logged.
                updateFitnessResultModel(
                    fitnessResultModel.copy(value = result)
                )
            }
        }

        view?.submitItems(items)
    }

    private fun updateFitnessResultModel(result: FitnessResultModel) {
        val disposable = trainingChangeStateUseCase.updateFitnessResult(result)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })

        unsubscribeOnDestroy(disposable)
    }

    /**
     * Picks a new file name and restarts the player before tracking the background change.
     */
    fun onActionVideoClicked(trainingDetailsModel: TrainingDetailsModel) {
        resultMapper.updateRandomBackgroundVideoFileName()
        startPlayBackgroundVideo()
        analyticsUseCase.trackTrainingProcessFinishChangeBg(
            trainingDetailsModel.workOutDayId,
            trainingDetailsModel.title,
            trainingDetailsModel.program
        )
    }

    fun onActionStoryShareClicked(
        stickerView: WeakReference<View>,
        trainingDetailsModel: TrainingDetailsModel
    ) {
        // The sharing intent is built from the sticker view and delivered to the view on the main
        // thread; failures are only logged at debug level.
        val disposable = resultMapper.getSharingIntent(stickerView)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    intent -> view?.shareToStories(intent)
            }, {
                    Timber.d(it)
            })

        unsubscribeOnDestroy(disposable)

        // Tracked as soon as sharing starts, whether or not the intent is built.
        analyticsUseCase.trackTrainingProcessFinishShared(
            trainingDetailsModel.workOutDayId,
            trainingDetailsModel.title,
            trainingDetailsModel.program
        )
    }

    /**
     * The value is stored without a range check and is reported under the label "physical"; the
     * emotional handler mirrors this.
     */
    fun onActionDifficultyClick(physical: Int) {
        physicalScore = physical
        analyticsUseCase.trackTrainingEmojiChange("physical", physical)
    }

    fun onActionEmotionalClick(emotional: Int) {
        emotionalScore = emotional
        analyticsUseCase.trackTrainingEmojiChange("emotional", emotional)
    }

    fun onActionSendResultsClick(trainingDetailsModel: TrainingDetailsModel) {
        // The done event goes out first, so it carries the same scores and duration that
        // sendResults is given.
        sendFinishTrainingDoneEvent(trainingDetailsModel)

        // Subscribed without a main-thread hop, and the router is called immediately afterwards,
        // so the screen closes without waiting for the result.
        val disposable = finishTrainingUseCase.sendResults(
            params.workOutDayId,
            physicalScore,
            emotionalScore,
            durationInMills
        )
            .subscribe({}, { Timber.e(it) })

        unsubscribeOnDestroy(disposable)

        router.goBack(BackTransaction.ACTIVITY_FORCE_CLOSE)
    }

    companion object {
        /**
         * Starting score for both ratings, also restored on detach.
         */
        private const val DEFAULT_RESULT_VALUE = 3
    }
}
