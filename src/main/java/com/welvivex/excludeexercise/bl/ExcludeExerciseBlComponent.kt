/*
 * Dagger component for the exclusions domain, built from the network and analytics dependencies
 * and exposed as ExcludeExerciseDependencies. ExcludeExerciseApiModule provides the service and
 * ExcludeExerciseDomainBinder maps the interfaces.
 */
package com.welvivex.excludeexercise.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeexercise.bl.api.ExcludeExerciseApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [CoreNetworkDependencies::class, AnalyticsDependencies::class],
    modules = [ExcludeExerciseApiModule::class, ExcludeExerciseDomainBinder::class]
)
interface ExcludeExerciseBlComponent : ExcludeExerciseDependencies {

    companion object {
        /**
         * Both component dependencies must be set; Dagger's build() throws IllegalStateException
         * when one is missing.
         */
        fun build(): ExcludeExerciseBlComponent =
            DaggerExcludeExerciseBlComponent.builder()
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
    }
}
