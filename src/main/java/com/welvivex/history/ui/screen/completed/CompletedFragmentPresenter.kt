/*
 * Drives the screen for one finished workout, with every input read from the initial params via
 * requireParams(). On each onStart it first shows header info built from those params, then loads
 * either gym or regular training details depending on isGym. The loaded data is mapped into
 * adapter items and highlights for the list, and the same highlights, title and date are handed to
 * shareUtils for the share image. A failed load shows a state view whose retry button reruns the
 * same loader, and shareResults later turns the share file into a chooser intent.
 */
package com.welvivex.history.ui.screen.completed

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.score.mapper.ScoreMapper
import com.welvivex.base.presentation.view.StateView
import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.history.api.CompletedGetUseCase
import com.welvivex.history.api.router.CompletedInitialParams
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.mapper.CompletedUiMapper
import com.welvivex.history.ui.screen.completed.model.InfoUiModel
import com.welvivex.history.ui.utils.ShareUtils
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.training.api.model.ProgramModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

/**
 * Each dependency comes from injection. Params are re-read with requireParams() at each use rather
 * than cached in fields.
 */
@PerPresentation
class CompletedFragmentPresenter @Inject constructor(
    private val completedGetUseCase: CompletedGetUseCase,
    private val measurementsUseCase: SettingsMeasurementsUseCase,
    private val completedUiMapper: CompletedUiMapper,
    private val resourceWrapper: ResourceWrapper,
    private val shareUtils: ShareUtils,
    private val scoreMapper: ScoreMapper,
    private val analyticsUseCase: AnalyticsUseCase
) :
    BasePresenter<CompletedFragmentView, CompletedInitialParams>() {

    override fun onViewAttached() {
        // Analytics for opening the screen fire on attach, separately from loading, so they are
        // sent even if the load later fails.
        analyticsUseCase.trackOpenCompletedEvent(
            requireParams().workOutDayId,
            requireParams().title,
            requireParams().source
        )
    }

    override fun onStart() {
        // The header comes from params alone, so it appears before and regardless of the network
        // load. Loading runs on every onStart, so returning to the screen fetches the details
        // again.
        super.onStart()
        setProgramInfo()
        loadCompletedTraining()
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    fun shareResults() {
        analyticsUseCase.trackCompletedShareEvent()
        // The result is observed on the main thread because startActivity must run there. The host
        // comes from a weak reference, so if the activity is gone, nothing is started.
        shareUtils.createShareFile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shareFile ->
                val host = activityWeakReference.get()
                if (host != null) {
                    host.startActivity(
                        shareUtils.createShareImageIntent(
                            resourceWrapper.getString(R.string.completed_share_choose_title),
                            shareFile
                        )
                    )
                }
            }, {
                // A failure to build the share file is only logged, and the user sees no message.
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    private fun loadCompletedTraining() {
        if (requireParams().isGym) {
            loadGymTraining()
        } else {
            loadTraining()
        }
    }

    private fun loadTraining() {
        completedGetUseCase.getCompletedTrainingDetails(requireParams().workOutDayId)
            .doOnSubscribe {
                view.hideStateView()
                view.showLoadingState(true)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess {
                view.showLoadingState(false)
            }
            .doOnError {
                view.showLoadingState(false)
            }
            .subscribe({ program ->
                setProgram(program)
            }, { throwable ->
                Timber.e(throwable)
                // Passing loadTraining itself as the retry action means the try-again button
                // subscribes a fresh chain.
                handleErrorResult(throwable) { loadTraining() }
            })
            .unsubscribeOnDestroy()
    }

    private fun loadGymTraining() {
        // zip emits only when both sources succeed. If either the details or the unit fails, the
        // whole chain goes to the error branch. The Pair is destructured in subscribe.
        Single.zip(
            completedGetUseCase.getCompletedGymTrainingDetails(requireParams().workOutDayId),
            measurementsUseCase.getMeasurementUnit()
        ) { program: GymTrainingDetailsModel, unit: MeasurementUnit ->
            program to unit
        }
            .doOnSubscribe {
                view.showGymLoadingState(true)
                view.hideStateView()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess { view.showGymLoadingState(false) }
            .doOnError { view.showGymLoadingState(false) }
            .subscribe({ (model, unit) ->
                setGymProgram(model, unit)
            }, { throwable ->
                Timber.e(throwable)
                handleErrorResult(throwable) { loadGymTraining() }
            })
            .unsubscribeOnDestroy()
    }

    private fun setProgramInfo() {
        view.showTrainingInfo(
            info = InfoUiModel(
                title = requireParams().title,
                dateAsString = requireParams().completedDate,
                emoji = requireParams().complexity?.let { complexity ->
                    scoreMapper.getEmotionalScore(complexity.toInt())?.emoji
                }
            )
        )
    }

    private fun setProgram(program: ProgramModel) {
        // Highlights are mapped once and the same list goes to both the adapter and the share
        // view, so both show identical items.
        val highlights = completedUiMapper.getTrainingHighlightAdapterModels(
            requireParams().highlights
        )
        view.submitItems(
            completedUiMapper.getTrainingAdapterModels(
                program,
                highlights
            )
        )
        prepareShareView(program.trainingTitle, requireParams().completedDate, highlights)
    }

    private fun setGymProgram(gymProgram: GymTrainingDetailsModel, unit: MeasurementUnit) {
        // For gym sessions, the param highlights are first adjusted using the loaded program and
        // the unit, and only then mapped to adapter items.
        val highlights = completedUiMapper.modifyGymHighlightModel(
            requireParams().highlights,
            gymProgram,
            unit
        )
        val adapterHighlights = completedUiMapper.getTrainingHighlightAdapterModels(
            highlights
        )
        view.submitItems(
            completedUiMapper.getGymTrainingAdapterModels(gymProgram, adapterHighlights)
        )
        // The share title comes from the loaded gym model, not from the title in the params.
        prepareShareView(gymProgram.title, requireParams().completedDate, adapterHighlights)
    }


    private fun prepareShareView(
        trainingTitle: String?,
        dateAsString: String?,
        highlights: List<AdapterItemModel>
    ) {
        shareUtils.setResults(
            name = resourceWrapper.getString(
                R.string.completed_share_results_title,
                requireParams().userName
            ),
            title = trainingTitle,
            dateAsString = dateAsString,
            emoji = requireParams().complexity?.let { complexity ->
                scoreMapper.getEmotionalScore(complexity.toInt())?.emoji
            },
            highlights = highlights
        )
    }

    private fun handleErrorResult(throwable: Throwable, callback: () -> Unit) {
        // Only the cause is checked, so a NoInternetException thrown directly rather than wrapped
        // gets the generic message.
        val message = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                R.string.error_no_internet_connection,
                R.string.satellite_icon,
                StateView.ButtonAction(R.string.try_again, callback)
            )
        } else {
            StateView.State.Message(
                R.string.error_smth_went_wrong,
                R.string.dont_know_women_icon,
                StateView.ButtonAction(R.string.try_again, callback)
            )
        }
        view.showState(message)
    }
}
