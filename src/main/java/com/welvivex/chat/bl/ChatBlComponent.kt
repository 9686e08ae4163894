/*
 * Dagger component for the chat domain, scoped with PerDomain. It draws analytics, core and
 * network dependencies from other components and wires in ChatBinder and ChatApiModule. The
 * component itself serves as the ChatDependencies implementation.
 */
package com.welvivex.chat.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.chat.api.ChatDependencies

import dagger.Component

@PerDomain
@Component(
    dependencies = [
        AnalyticsDependencies::class,
        CoreDependencies::class,
        CoreNetworkDependencies::class
    ],
    modules = [
        ChatBinder::class,
        ChatApiModule::class
    ]
)
internal interface ChatBlComponent : ChatDependencies {
    companion object {
        /**
         * Each call creates a new component instance, and each upstream dependency set is fetched
         * through its own get() at the moment build runs.
         */
        fun build(): ChatBlComponent =
            DaggerChatBlComponent
                .builder()
                .analyticsDependencies(AnalyticsDependencies.get())
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .build()
    }
}
