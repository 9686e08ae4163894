/*
 * Stores the router and the activity's launch parameters, then turns them into pause fragment
 * parameters to open that fragment. Call init before openPause, or the lateinit fields throw when
 * read.
 */
package com.welvivex.training.ui.screen.pause

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.training.api.router.PauseActivityInitialParams
import com.welvivex.training.api.router.PauseInitialParams

import javax.inject.Inject

private typealias ThisView = PauseActivityView

@PerPresentation
class PauseActivityPresenter @Inject constructor() : BasePresenter<ThisView>() {

    private lateinit var router: Router
    private lateinit var params: PauseActivityInitialParams

    fun init(router: Router, params: PauseActivityInitialParams) {
        this.router = router
        this.params = params
    }

    /**
     * Copies five fields one to one from the activity's parameters. A field added to
     * PauseInitialParams is not passed on unless it is added here.
     */
    fun openPause() {
        router.open(
            PauseFragment,
            initialParams = PauseInitialParams(
                workOutDayId = params.workOutDayId,
                title = params.title,
                complexity = params.complexity,
                previewImagePath = params.previewImagePath,
                isLastExercise = params.isLastExercise
            )
        )
    }
}
