/*
 * Pairs the Boolean first component of a subscription model with the current value of the
 * presenter's download progress stream, which may be null. This gives the same pair shape that
 * LoadedContentRenderer takes as its input.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.training.api.model.TrainingDownloadModel

import kotlin.Pair

internal class SubscriptionWithProgressMapper(
    private val presenter: TrainingProgramPresenter,
) : Function1<SubscriptionModel, Pair<Boolean, TrainingDownloadModel?>> {
    override fun invoke(model: SubscriptionModel) =
        model.component1() to presenter.dataLoadFlowUseCase.subscribeOnProgressChanged().value
}
