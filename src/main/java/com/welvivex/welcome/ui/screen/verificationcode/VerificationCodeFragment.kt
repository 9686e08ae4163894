/*
 * Binds the code verification screen to its presenter, view, init params and the welcome DI
 * component, and inflates its layout. Its companion is the screen handle, the same way the
 * presenter passes ProfilingFragment to router.open.
 */
package com.welvivex.welcome.ui.screen.verificationcode

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.welcome.ui.R
import com.welvivex.welcome.ui.WelcomeComponent

class VerificationCodeFragment : BaseFragment<
        VerificationCodeView,
        VerificationCodePresenter,
        WelcomeComponent,
        VerificationCodeInitialParams>(
    WelcomeComponent.Companion
) {

    /**
     * The companion is the screen object, and clazz tells the navigation code which fragment class
     * this screen stands for.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<VerificationCodeFragment>
            get() = VerificationCodeFragment::class.java
    }

    override fun getViewResId(): Int? = R.layout.fragment_verification_code

    override fun inject(component: WelcomeComponent) {
        component.inject(this)
    }
}
