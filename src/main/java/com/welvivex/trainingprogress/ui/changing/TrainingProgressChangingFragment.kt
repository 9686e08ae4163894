/*
 * Hosts the screen for changing training progress. It sets its layout and gets its presenter
 * injected through TrainingProgressComponent. Its companion is the navigation screen that opens
 * it.
 */
package com.welvivex.trainingprogress.ui.changing

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.TrainingProgressComponent
import com.welvivex.trainingprogress.ui.models.TrainingProgressInitialParams

import javax.inject.Inject

class TrainingProgressChangingFragment @Inject constructor() : BaseFragment<TrainingProgressChangingView,
    TrainingProgressChangingPresenter, TrainingProgressComponent, TrainingProgressInitialParams>(TrainingProgressComponent) {

    override fun getViewResId() = R.layout.fragment_training_progress_changing

    /**
     * Hands injection to the component passed to BaseFragment's constructor.
     */
    override fun inject(component: TrainingProgressComponent) = component.inject(this)

    /**
     * The companion is the screen descriptor used to navigate to this fragment by its class.
     */
    companion object : FragmentScreen() {
        override val clazz = TrainingProgressChangingFragment::class.java
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // Sets no animation for this screen's transition.
            builder.setAnimation(null)
        }
    }
}
