/*
 * Builds the onboarding component on top of the core, network and analytics components, each
 * fetched through its get().
 */
package com.welvivex.app.onboarding.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.app.onboarding.bl.api.OnboardingApiModule
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class
    ],
    modules = [
        OnboardingApiModule::class,
        OnboardingBinder::class
    ]
)
/**
 * The component is exposed as OnboardingDependencies, which is how DependencyProvider's onboarding
 * registration hands it to other modules.
 */
interface OnboardingBlComponent : OnboardingDependencies {

    companion object {
        /**
         * Each get() must already have a provider registered; in DependencyProvider all three are
         * registered before onboarding.
         */
        fun build(): OnboardingBlComponent = DaggerOnboardingBlComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .build()
    }
}
