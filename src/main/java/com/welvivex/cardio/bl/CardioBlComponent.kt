/*
 * Builds the cardio domain's Dagger graph from the core, network and analytics dependency holders
 * plus the API module and the binder, and exposes that graph through CardioDependencies.
 */
package com.welvivex.cardio.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.cardio.api.CardioDependencies
import com.welvivex.cardio.bl.api.CardioApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class
    ],
    modules = [
        CardioApiModule::class,
        CardioBlBinder::class
    ]
)
interface CardioBlComponent : CardioDependencies {

    /**
     * The system creates broadcast receivers itself, so the receiver gets its alarm through field
     * injection instead of a constructor.
     */
    fun inject(receiver: CardioNotificationBroadCastReceiver)

    companion object {
        fun build(): CardioBlComponent {
            // Each call creates a new, separate graph, and the three static get() holders must
            // already be set up.
            return DaggerCardioBlComponent.builder()
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
        }
    }
}
