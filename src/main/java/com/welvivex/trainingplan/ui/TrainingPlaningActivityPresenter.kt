/*
 * Presenter for the training-planning activity that opens the training-planning fragment through
 * the router once its first view attaches.
 */
package com.welvivex.trainingplan.ui

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.history.api.router.TrainingPlaningInitialParams
import javax.inject.Inject

@PerPresentation
class TrainingPlaningActivityPresenter @Inject constructor() : BasePresenter<TrainingPlaningActivityView, TrainingPlaningInitialParams>() {

    override fun onFirstViewAttached() {
        // The base setup runs first, then the fragment is opened.
        super.onFirstViewAttached()

        router.open(TrainingPlaningFragment)
    }
}
