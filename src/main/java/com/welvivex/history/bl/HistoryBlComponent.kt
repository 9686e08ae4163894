/*
 * Builds the Dagger graph for history's business layer. The graph takes core, network, analytics
 * and training dependencies from outside, adds the history and gym API modules and HistoryBinder,
 * and exposes what HistoryDependencies declares. The notification receivers get their fields from
 * this graph.
 */
package com.welvivex.history.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.gym.bl.api.GymApiModule
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.history.bl.api.HistoryApiModule
import com.welvivex.history.bl.notification.TrainingPlanningBootReceiver
import com.welvivex.history.bl.notification.TrainingPlanningNotificationReceiver
import com.welvivex.training.api.TrainingDependencies
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class,
        TrainingDependencies::class
    ],
    modules = [
        HistoryApiModule::class,
        GymApiModule::class,
        HistoryBinder::class
    ]
)
/**
 * Whatever HistoryDependencies declares is provided from this graph's bindings.
 */
interface HistoryBlComponent : HistoryDependencies {

    /**
     * The system creates the receivers, not Dagger, so they fill their fields with these.
     */
    fun inject(receiver: TrainingPlanningNotificationReceiver)

    fun inject(receiver: TrainingPlanningBootReceiver)

    companion object {
        /**
         * Each call builds a new graph; the dependency holders must already return instances.
         */
        fun build(): HistoryBlComponent = DaggerHistoryBlComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .trainingDependencies(TrainingDependencies.get())
            .build()
    }
}
