/*
 * Dagger component for the equipment domain: it takes the network and analytics dependencies from
 * their shared providers and binds the equipment contracts through ExcludeInventoryDomainBinder.
 * By extending ExcludeInventoryDependencies, it exposes the get, set and event use cases to other
 * modules.
 */
package com.welvivex.excludeinventory.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.excludeinventory.bl.api.ExcludeInventoryApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [CoreNetworkDependencies::class, AnalyticsDependencies::class],
    modules = [ExcludeInventoryApiModule::class, ExcludeInventoryDomainBinder::class]
)
interface ExcludeInventoryBlComponent : ExcludeInventoryDependencies {

    companion object {
        /**
         * Each call builds a new component from the current dependency instances.
         */
        fun build(): ExcludeInventoryBlComponent =
            DaggerExcludeInventoryBlComponent.builder()
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
    }
}
