/*
 * Dagger graph that fulfills TrainingProgressDependencies. Its inherited provide methods are
 * answered by the module's bindings. The service comes from the API module, while networking and
 * analytics come from the two outside dependencies.
 */
package com.welvivex.trainingprogress.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.trainingprogress.api.TrainingProgressDependencies
import com.welvivex.trainingprogress.bl.api.TrainingProgressApiModule
import dagger.Component

/**
 * Scoped bindings live as long as one built component.
 */
@PerDomain
@Component(
    dependencies = [CoreNetworkDependencies::class, AnalyticsDependencies::class],
    modules = [TrainingProgressApiModule::class, TrainingProgressBinder::class]
)
/**
 * Extending the interface makes Dagger generate its provide methods.
 */
interface TrainingProgressBlComponent : TrainingProgressDependencies {

    companion object {
        /**
         * Each call builds a new graph; both dependency holders must already return instances.
         */
        fun build(): TrainingProgressBlComponent = DaggerTrainingProgressBlComponent.builder()
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .build()
    }
}
