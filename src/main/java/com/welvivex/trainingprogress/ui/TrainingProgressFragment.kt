/*
 * Hosts the training progress screen, bound to its view, presenter and params types and injected
 * through its component. Its companion also serves as the navigation screen used to open it.
 */
package com.welvivex.trainingprogress.ui

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.trainingprogress.ui.models.TrainingProgressInitialParams

@PerPresentation
class TrainingProgressFragment :
    BaseFragment<TrainingProgressView, TrainingProgressPresenter, TrainingProgressComponent, TrainingProgressInitialParams>(
        TrainingProgressComponent.Companion
    ) {

    override fun getViewResId(): Int? = R.layout.fragment_training_progress

    /**
     * Dependencies come from the component that the base class builds through the companion passed
     * to its constructor.
     */
    override fun inject(component: TrainingProgressComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // No transition animation is configured for this screen.
            builder.setAnimation(null)
        }

        override val clazz: Class<TrainingProgressFragment> = TrainingProgressFragment::class.java
    }
}
