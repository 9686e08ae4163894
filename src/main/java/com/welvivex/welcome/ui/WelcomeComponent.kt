/*
 * Dagger component, scoped with @PerPresentation, that injects the four welcome-flow fragments
 * using nine dependency interfaces supplied from other modules. The companion object acts as the
 * FeatureComponentCreator: it fetches each dependency through its get() and assembles the
 * generated DaggerWelcomeComponent. A fragment receives the built component and calls the inject
 * overload that matches its own class to get its fields filled.
 */
package com.welvivex.welcome.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.chat.api.ChatDependencies
import com.welvivex.country.api.CountryDependencies
import com.welvivex.home.api.HomeDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.ui.screen.WelcomeFragment
import com.welvivex.welcome.ui.screen.chat.ProfilingFragment
import com.welvivex.welcome.ui.screen.country.CountryListFragment
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodeFragment
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        CountryDependencies::class,
        AnalyticsDependencies::class,
        WelcomeDependencies::class,
        ProfileDependencies::class,
        PayWallDependencies::class,
        HomeDependencies::class,
        ChatDependencies::class,
        ToggleDependencies::class
    ]
)
interface WelcomeComponent {

    /**
     * Dagger generates members injection for the declared parameter type, so each concrete
     * fragment needs its own overload.
     */
    fun inject(fragment: WelcomeFragment)

    fun inject(fragment: ProfilingFragment)

    fun inject(fragment: CountryListFragment)

    fun inject(fragment: VerificationCodeFragment)

    /**
     * WelcomeFragment passes this companion to BaseFragment as its component creator.
     */
    companion object : FeatureComponentCreator<WelcomeComponent> {
        override fun buildComponent(): WelcomeComponent {
            // Every interface listed in dependencies must be set on the builder, or build() throws
            // IllegalStateException; the order of the setter calls does not matter, and each call
            // to buildComponent creates a new component.
            return DaggerWelcomeComponent.builder().
                        coreDependencies(CoreDependencies.get()).
                        welcomeDependencies(WelcomeDependencies.get()).
                        countryDependencies(CountryDependencies.get()).
                        analyticsDependencies(AnalyticsDependencies.get()).
                        profileDependencies(ProfileDependencies.get()).
                        homeDependencies(HomeDependencies.get()).
                        payWallDependencies(PayWallDependencies.get()).
                        chatDependencies(ChatDependencies.get()).
                        toggleDependencies(ToggleDependencies.get())
                .build()
        }
    }
}
