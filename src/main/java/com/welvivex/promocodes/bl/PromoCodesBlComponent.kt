/*
 * Dagger component that assembles the promo-code logic and exposes it as PromoCodesDependencies.
 * It draws on upstream core, network, paywall and analytics dependencies and on the API and
 * binding modules.
 */
package com.welvivex.promocodes.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.promocodes.bl.data.api.PromoCodesApiModule
import com.welvivex.subscription.api.PayWallDependencies
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        PayWallDependencies::class,
        AnalyticsDependencies::class

    ],
    modules = [
        PromoCodesApiModule::class,
        PromoCodesBinder::class
    ]
)
interface PromoCodesBlComponent : PromoCodesDependencies {
    companion object {
        /**
         * build reads each upstream set through its get() at the time of the call. Each call
         * creates a new component instance.
         */
        fun build(): PromoCodesBlComponent {
            return DaggerPromoCodesBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
        }
    }
}
