/*
 * Builds the gym domain graph from the core and network dependencies and exposes the gym use cases
 * through GymDependencies.
 */
package com.welvivex.gym.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.gym.api.GymDependencies
import com.welvivex.gym.bl.api.GymApiModule
import dagger.Component

/**
 * PerDomain scopes the interactor to one built component, so everyone using that component shares
 * the same training state.
 */
@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class
    ],
    modules = [
        GymApiModule::class,
        GymBinder::class
    ]
)
interface GymBlComponent : GymDependencies {

    companion object {
        /**
         * Each call builds a new graph, with its own gym training in progress.
         */
        fun build(): GymBlComponent = DaggerGymBlComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .build()
    }
}
