/*
 * Dagger component that assembles the notification business layer from the core and core network
 * dependencies plus the push message API and binder modules, and exposes it as FCMDependencies.
 */
package com.welvivex.notification.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.notification.bl.api.PushMessagesApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class
    ],
    modules = [
        PushMessagesApiModule::class,
        PushMessagesBinder::class,
    ]
)
interface FCMBlComponent : FCMDependencies {

    companion object {

        /**
         * Passes in whatever CoreDependencies.get() and CoreNetworkDependencies.get() return at
         * call time, so both must be ready before this runs; each call builds a new component with
         * its own scoped instances.
         */
        fun build(): FCMDependencies {
            return DaggerFCMBlComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .build()
        }
    }
}
