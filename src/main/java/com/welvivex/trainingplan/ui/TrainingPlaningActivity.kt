/*
 * Activity screen for training planning that shows a fragment-holder layout and injects itself
 * through the feature component. It passes the component's companion to its base class, and its
 * own companion serves as the ActivityScreen for navigation.
 */
package com.welvivex.trainingplan.ui

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.history.api.router.TrainingPlaningInitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

@PerPresentation
class TrainingPlaningActivity : BaseActivity<TrainingPlaningActivityView,
        TrainingPlaningActivityPresenter,
        TrainingPlaningComponent, TrainingPlaningInitialParams>(TrainingPlaningComponent) {

    override fun getLayoutResId() = R.layout.activity_fragment_holder

    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun inject(component: TrainingPlaningComponent) {
        component.inject(this)
    }

    /**
     * The companion is the navigation screen object, and clazz reports the activity class it
     * refers to.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<TrainingPlaningActivity>
            get() = TrainingPlaningActivity::class.java
    }
}
