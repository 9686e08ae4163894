/*
 * Once given a router and arguments, the presenter stores any extra training model in the use case
 * and later, when the view attaches, opens the training program fragment with the same values.
 * init must run before the view attaches, because onViewAttached reads both lateinit fields and
 * would throw if either were still unset.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.training.api.SpecialTrainingUseCase
import com.welvivex.training.api.router.ProgramInitialParams
import javax.inject.Inject

@PerPresentation
class HomeTrainingProgramPresenter @Inject constructor(
        private val specialTrainingUseCase: SpecialTrainingUseCase
) : BasePresenter<HomeTrainingProgramActivityView>() {

    private lateinit var router: Router
    private lateinit var initialParams: HomeTrainingInitialParams

    fun init(router: Router, initialParams: HomeTrainingInitialParams) {
        this.router = router
        this.initialParams = initialParams

        initSpecialTrainingIfNeeded(initialParams)
    }

    override fun onViewAttached() {
        super.onViewAttached()

        // This runs on every attach, so open is called again each time; every argument field is
        // passed through unchanged, and extraTrainingModel becomes extra.
        router.open(
                screen = TrainingProgramFragment,
                initialParams = ProgramInitialParams(
                        workOutDayId = initialParams.workOutDayId,
                        title = initialParams.title,
                        trainingImage = initialParams.trainingImage,
                        state = initialParams.state,
                        complexity = initialParams.complexity,
                        screenSource = initialParams.screenSource,
                        extra = initialParams.extraTrainingModel,
                )
        )
    }

    /**
     * When extraTrainingModel is null nothing is set, and the use case keeps whatever value it
     * already held.
     */
    private fun initSpecialTrainingIfNeeded(initialParams: HomeTrainingInitialParams) =
            initialParams.extraTrainingModel?.let { specialTrainingUseCase.setSpecialTrainingModel(it) }
}
