/*
 * Declares the onboarding screen fragment. BaseFragment receives OnboardingComponent, inject hands
 * this fragment to the component, and the view comes from fragment_onboarding. The companion
 * object serves as its FragmentScreen descriptor: fillParams sets a null animation, and clazz
 * points back to this class.
 */
package com.welvivex.app.onboarding.ui.screen

import com.welvivex.app.R
import com.welvivex.app.onboarding.ui.OnboardingComponent
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class OnboardingFragment : BaseFragment<OnboardingView, OnboardingPresenter, OnboardingComponent, InitialParams>(OnboardingComponent) {

    companion object : FragmentScreen() {

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }

        override val clazz: Class<*> = OnboardingFragment::class.java
    }

    override fun inject(component: OnboardingComponent) = component.inject(this)

    override fun getViewResId() = R.layout.fragment_onboarding
}
