/*
 * Dagger component that assembles the online feature's business layer and exposes it through
 * OnlineDependencies. It takes the core and core-network dependencies from outside, then adds two
 * modules: one that creates the Retrofit service and one that binds interfaces to implementations.
 */
package com.welvivex.online.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.online.bl.api.OnlineApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class
    ],
    modules = [
        OnlineApiModule::class,
        OnlineBinder::class
    ]
)
interface OnlineBlComponent : OnlineDependencies {

    companion object {
        /**
         * Each call builds a new component instance, and bindings scoped to PerDomain are shared
         * only within that one instance.
         */
        fun build(): OnlineBlComponent =
            DaggerOnlineBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .build()
    }
}
