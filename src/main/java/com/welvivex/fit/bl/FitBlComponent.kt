/*
 * Defines the @PerDomain Dagger component that implements FitDependencies, creating its use cases
 * through the FitDomainBinder bindings. build() wires in the core, core network and analytics
 * dependency sets, each obtained through its get() call.
 */
package com.welvivex.fit.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.fit.api.FitDependencies

import dagger.Component

@PerDomain
@Component(dependencies = [CoreDependencies::class, CoreNetworkDependencies::class,
    AnalyticsDependencies::class], modules = [FitDomainBinder::class])
interface FitBlComponent : FitDependencies {

    companion object {

        fun build(): FitBlComponent {
            return DaggerFitBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
        }
    }
}
