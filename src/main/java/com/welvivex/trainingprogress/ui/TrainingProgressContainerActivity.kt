/*
 * Hosts the training progress flow by giving its base activity the layout, the fragment container
 * id and the training progress component, and by injecting itself through that component.
 */
package com.welvivex.trainingprogress.ui

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.trainingprogress.ui.models.TrainingProgressContainerInitialParams

public class TrainingProgressContainerActivity :
    BaseActivity<TrainingProgressContainerView, TrainingProgressContainerPresenter, TrainingProgressComponent, TrainingProgressContainerInitialParams>(
        TrainingProgressComponent
    ) {

    /**
     * Screen descriptor that lets navigation open this activity by its class.
     */
    public companion object : ActivityScreen() {
        override val clazz: Class<TrainingProgressContainerActivity> =
            TrainingProgressContainerActivity::class.java
    }

    override fun getLayoutResId(): Int = R.layout.activity_training_progress_container
    override fun getFragmentContainerId(): Int = R.id.container
    /**
     * Hands this activity to the component's activity-specific inject overload.
     */
    override fun inject(component: TrainingProgressComponent) = component.inject(this)
}
