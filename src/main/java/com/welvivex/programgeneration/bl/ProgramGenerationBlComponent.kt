/*
 * Builds the program generation graph and exposes it as ProgramGenerationDependencies. Network and
 * analytics come from CoreNetworkDependencies.get() and AnalyticsDependencies.get(), which build()
 * reads each time it is called. The API module and the binder supply the rest under the PerDomain
 * scope.
 */
package com.welvivex.programgeneration.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.programgeneration.api.ProgramGenerationDependencies
import com.welvivex.programgeneration.bl.api.ProgramGenerationApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class
    ],
    modules = [
        ProgramGenerationApiModule::class,
        ProgramGenerationBinder::class
    ]
)
interface ProgramGenerationBlComponent : ProgramGenerationDependencies {

    companion object {
        fun build(): ProgramGenerationBlComponent =
            DaggerProgramGenerationBlComponent.builder()
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
    }
}
