/*
 * Builds the per-domain analytics dependency graph from the shared core dependencies and the
 * analytics bindings, and exposes it as AnalyticsDependencies.
 */
package com.welvivex.analytics.common.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies

import dagger.Component

@PerDomain
@Component(
    dependencies = [CoreDependencies::class],
    modules = [AnalyticsBinder::class]
)
interface AnalyticsComponent : AnalyticsDependencies {

    companion object {
        /**
         * Each call builds a new graph, so per-domain instances such as the repository are not
         * shared with separately built components.
         */
        fun build(): AnalyticsComponent =
            DaggerAnalyticsComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .build()
    }
}
