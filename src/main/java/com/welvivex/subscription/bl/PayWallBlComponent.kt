/*
 * Declares the Dagger component that builds the subscription business layer from four external
 * dependency sets and the two listed modules, and exposes what PayWallDependencies declares.
 * build() gets each dependency set through its static get() and passes it to the generated
 * builder. That builder's build() throws if any declared dependency is left unset, so all four
 * setters are needed.
 */
package com.welvivex.subscription.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.subscription.bl.api.SubscriptionsApiModule
import dagger.Component

@Component(
    dependencies = [
        AnalyticsDependencies::class,
        CoreDependencies::class,
        PurchaseTrackerDependencies::class,
        CoreNetworkDependencies::class,
    ],
    modules = [
        SubscriptionsBinder::class,
        SubscriptionsApiModule::class,
    ]
)
@PerDomain
interface PayWallBlComponent : PayWallDependencies {
    companion object {
        fun build(): PayWallBlComponent {
            val component = DaggerPayWallBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .purchaseTrackerDependencies(PurchaseTrackerDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .build()
            return component
        }
    }
}
