/*
 * Loads training progress when the view first attaches and shows loading, content or error states
 * around the request. It then routes to the progress screen or the changing screen, depending on
 * the initial params. Errors become a message state whose retry button runs the same load again,
 * and unsubscribeOnDestroy ties the subscription to the presenter's lifetime.
 */
package com.welvivex.trainingprogress.ui

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.trainingprogress.api.TrainingProgressEventUseCase
import com.welvivex.trainingprogress.api.TrainingProgressUseCase
import com.welvivex.trainingprogress.ui.changing.TrainingProgressChangingFragment
import com.welvivex.trainingprogress.ui.mapper.TrainingProgressUiMapper
import com.welvivex.trainingprogress.ui.models.TrainingProgressContainerInitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

@PerPresentation
class TrainingProgressContainerPresenter @Inject constructor(
    private val trainingProgressUiMapper: TrainingProgressUiMapper,
    private val trainingProgressUseCase: TrainingProgressUseCase,
    private val trainingProgressEventUseCase: TrainingProgressEventUseCase
) : BasePresenter<TrainingProgressContainerView, TrainingProgressContainerInitialParams>() {

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        loadTrainingProgress()
    }

    /**
     * Mapping comes before observeOn, so it runs on whatever thread the use case emits on, while
     * state changes on success and routing run on the main thread.
     */
    private fun loadTrainingProgress() {
        trainingProgressUseCase
            .getTrainingProgress()
            .map(trainingProgressUiMapper::getTrainingProgress)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showState(StateView.State.Loading, requireParams()) }
            .doOnSuccess { view.showState(StateView.State.Content, requireParams()) }
            .subscribe(
                { trainingProgress ->
                    val initialParams = requireParams()
                    // The Progress case opens the overview screen. The Changing case first tracks
                    // the open with its source and the current title, which may be null, and then
                    // opens the changing screen.
                    when (initialParams) {
                        is TrainingProgressContainerInitialParams.Progress -> {
                            router.open(TrainingProgressFragment, trainingProgress)
                        }
                        is TrainingProgressContainerInitialParams.Changing -> {
                            trainingProgressEventUseCase.trackOpen(
                                source = initialParams.source,
                                currentValue = trainingProgress.current?.title
                            )
                            router.open(TrainingProgressChangingFragment, trainingProgress)
                        }
                    }
                },
                { handleError(it) { loadTrainingProgress() } }
            ).unsubscribeOnDestroy()
    }

    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        Timber.e(throwable)
        // The offline message is chosen only when the throwable's cause is a NoInternetException,
        // so one thrown directly gets the generic message.
        val state = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                R.string.error_no_internet_connection,
                R.string.satellite_icon,
                StateView.ButtonAction(
                    R.string.try_again,
                    callback
                )
            )
        } else {
            StateView.State.Message(
                R.string.error_smth_went_wrong,
                R.string.dont_know_women_icon,
                StateView.ButtonAction(
                    R.string.try_again,
                    callback
                )
            )
        }
        view.showState(state, requireParams())
    }

    fun onActionBackPressed() {
        router.goBack()
    }
}
