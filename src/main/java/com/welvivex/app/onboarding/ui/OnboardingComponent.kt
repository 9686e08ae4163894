/*
 * Declares the Dagger component that injects OnboardingFragment, taking its bindings from four
 * feature dependency interfaces instead of its own modules. Its companion object is the
 * FeatureComponentCreator, so callers obtain the component through buildComponent.
 */
package com.welvivex.app.onboarding.ui

import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.app.onboarding.ui.screen.OnboardingFragment
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.session.api.SessionDependencies
import com.welvivex.welcome.api.WelcomeDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        OnboardingDependencies::class,
        SessionDependencies::class,
        WelcomeDependencies::class
    ]
)
interface OnboardingComponent {
    
    fun inject(fragment: OnboardingFragment)
    
    companion object : FeatureComponentCreator<OnboardingComponent> {
        
        override fun buildComponent(): OnboardingComponent {
            // Each dependency set is fetched through its get() on every build; leaving any listed
            // dependency unset makes build() throw.
            return DaggerOnboardingComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .onboardingDependencies(OnboardingDependencies.get())
                .sessionDependencies(SessionDependencies.get())
                .welcomeDependencies(WelcomeDependencies.get())
                .build()
        }
    }
}
