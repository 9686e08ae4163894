/*
 * Starts a content download for the current workout day when invoked. It first records analytics,
 * then sets the button to an in-progress state at zero, and then asks the presenter to download.
 * The subscription flag is captured at construction and passed through unchanged to the download
 * call.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.marathon.api.analytics.event.TrainingEvent
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.ui.view.ProgramButtonView

internal class StartLoadingContentAction(
    private val presenter: TrainingProgramPresenter,
    private val hasSubscription: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        val extra = presenter.initialParams.extra
        // Only marathon trainings send this extra start event, built from the marathon title, the
        // workout day id and the training title.
        if (extra is ExtraTrainingModel.Marathon)
            presenter.marathonEventsUseCase.trackMarathonTrainingDownloadStart(
                TrainingEvent(
                    extra.marathonTitle,
                    presenter.initialParams.workOutDayId,
                    presenter.initialParams.title,
                )
            )

        // The general start-download event is sent for every training, whether or not it is a
        // marathon one.
        presenter.analyticsUseCase.trackStartDownloadEvent(
            presenter.initialParams.workOutDayId,
            presenter.initialParams.title,
            presenter.initialParams.complexity
        )

        // The button shows 0 progress before the download call, so the user sees the download
        // begin at once.
        presenter.view?.setProgressState(
            ProgramButtonView.ProgramButtonState.InProgress(0f)
        )
        presenter.downloadContent(hasSubscription)
    }
}
