/*
 * Dagger component for the plan domain, scoped per domain, that feeds core and network
 * dependencies into the plan API module and bindings and serves PlanGetUseCase through
 * PlanDependencies.
 */
package com.welvivex.plan.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.plan.api.PlanDependencies
import com.welvivex.plan.bl.api.PlanApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [CoreDependencies::class, CoreNetworkDependencies::class],
    modules = [
        PlanApiModule::class,
        PlanBinder::class
    ]
)
interface PlanBlComponent : PlanDependencies {
    companion object {
        /**
         * Both core dependency holders must already return an instance from get() here; each call
         * builds a new component.
         */
        fun build(): PlanBlComponent {
            return DaggerPlanBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .build()
        }
    }
}
