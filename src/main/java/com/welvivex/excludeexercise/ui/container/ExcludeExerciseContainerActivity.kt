/*
 * Hosts the exclude-exercise flow in a single fragment container. It gives BaseActivity the layout
 * and the container id, and injects itself through the component that the companion creator
 * builds.
 */
package com.welvivex.excludeexercise.ui.container

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.excludeexercise.ui.ExcludeExerciseComponent
import com.welvivex.excludeexercise.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

internal class ExcludeExerciseContainerActivity :
    BaseActivity<ExcludeExerciseContainerView, ExcludeExerciseContainerPresenter, ExcludeExerciseComponent, InitialParams>(ExcludeExerciseComponent) {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder

    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun inject(component: ExcludeExerciseComponent) {
        component.inject(this)
    }

    /**
     * Lets the router open this activity by its class.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<*>
            get() = ExcludeExerciseContainerActivity::class.java
    }
}
