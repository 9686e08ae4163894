/*
 * Wires the marathon domain layer by taking core, network, analytics and paywall dependencies from
 * outside and installing the domain bindings and the marathon and form API modules. The result is
 * exposed as MarathonDependencies. Because the component is @PerDomain, each built instance keeps
 * a single FormRepositoryImpl.
 */
package com.welvivex.marathon.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.marathon.bl.api.FormApiModule
import com.welvivex.marathon.bl.api.MarathonApiModule
import com.welvivex.subscription.api.PayWallDependencies
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class,
        PayWallDependencies::class
    ],
    modules = [
        MarathonDomainBinder::class,
        MarathonApiModule::class,
        FormApiModule::class
    ]
)
@Suppress("MissingJvmstatic")
interface MarathonBlComponent: MarathonDependencies {

    companion object {
        /**
         * Each call creates a new component with fresh scoped instances. Its four dependency sets
         * are taken from their static get() accessors.
         */
        fun build(): MarathonBlComponent = DaggerMarathonBlComponent
            .builder()
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .coreDependencies(CoreDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .payWallDependencies(PayWallDependencies.get())
            .build()

    }
}
