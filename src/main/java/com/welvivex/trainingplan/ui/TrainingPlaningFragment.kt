/*
 * Fragment for training planning that inflates its own layout, injects through the shared feature
 * component, and forwards permission results to its presenter. Its companion is the FragmentScreen
 * that the activity presenter opens through the router.
 */
package com.welvivex.trainingplan.ui

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.history.api.router.TrainingPlaningInitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

@PerPresentation
class TrainingPlaningFragment : BaseFragment<TrainingPlaningFragmentView,
        TrainingPlaningFragmentPresenter,
        TrainingPlaningComponent, TrainingPlaningInitialParams>(TrainingPlaningComponent) {

    override fun getViewResId(): Int? = R.layout.fragment_training_plaining

    override fun inject(component: TrainingPlaningComponent) {
        component.inject(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {

        // The base class handles the permission result before the presenter sees it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The presenter receives the request code, the permissions and the grant results
        // unchanged, so it can decide what to do with them.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object : FragmentScreen() {
        /**
         * clazz reports this fragment's class to the screen object that navigation uses.
         */
        override val clazz: Class<TrainingPlaningFragment>
            get() = TrainingPlaningFragment::class.java
    }
}
