/*
 * Picks the program button state from a subscription flag and the latest download progress. The
 * loaded flag is fixed when the object is built. When content is loaded, the button offers to
 * start training. When a download for this same workout day exists, its progress is shown.
 * Otherwise the button offers to load the training. In both cases where content is not yet loaded,
 * the presenter then begins observing loading progress.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.api.model.TrainingDownloadModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.view.ProgramButtonView

import kotlin.Pair

internal class LoadedContentRenderer(
    private val presenter: TrainingProgramPresenter,
    private val loaded: Boolean,
) : Function1<Pair<Boolean, TrainingDownloadModel?>, Unit> {
    override fun invoke(pair: Pair<Boolean, TrainingDownloadModel?>) {
        val (hasSubscription, progressModel) = pair
        // The second argument of the Done and NotStarted states is true only when there is neither
        // a subscription nor a marathon extra: no subscription with a non-marathon extra gives
        // true, and a subscription gives false.
        val hasExtra = presenter.initialParams.extra is ExtraTrainingModel.Marathon

        // A loaded training never starts progress observation, so no later progress updates reach
        // the button from this path.
        if (loaded)
            presenter.view?.setProgressState(
                ProgramButtonView.ProgramButtonState.Done(R.string.program_start_training, !hasSubscription && !hasExtra)
            )
        else if (progressModel != null && progressModel.workOutDayId == presenter.initialParams.workOutDayId)
            // Progress from another workout day's download is ignored and falls to the not-started
            // branch; matching progress is applied first, and observation starts after it.
            presenter.updateStateWithProgress(progressModel.progress, hasSubscription, hasExtra)
                .also { presenter.observeLoadingProgress(hasSubscription) }
        else presenter.view?.setProgressState(
            ProgramButtonView.ProgramButtonState.NotStarted(R.string.program_load_training, !hasSubscription && !hasExtra)
        ).also { presenter.observeLoadingProgress(hasSubscription) }
    }
}
