/*
 * Presents the training progress screen from its initial params. Once the view attaches, it hands
 * over the tabs and the selected tab index. Back goes to the router, and the change action logs an
 * open event before opening the changing screen with the same params.
 */
package com.welvivex.trainingprogress.ui

import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.trainingprogress.api.TrainingProgressEventUseCase
import com.welvivex.trainingprogress.ui.changing.TrainingProgressChangingFragment
import com.welvivex.trainingprogress.ui.models.TrainingProgressInitialParams
import javax.inject.Inject

class TrainingProgressPresenter @Inject constructor(
    private val trainingProgressEventUseCase: TrainingProgressEventUseCase
) : BasePresenter<TrainingProgressView, TrainingProgressInitialParams>() {

    /**
     * Read on first use, which is onViewAttached at the earliest, so requireParams runs then and
     * not at construction.
     */
    private val params by lazy { requireParams() }

    override fun onViewAttached() {
        super.onViewAttached()
        loadTrainingProgress()
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    private fun loadTrainingProgress() {
        view.submitItems(params.tabs, params.currentTabIndex)
    }

    fun onChangeClick() {
        // The title is null when no item is current.
        trainingProgressEventUseCase.trackOpen("trainings", params.current?.title)

        router.open(
            TrainingProgressChangingFragment,
            params
        )
    }
}
