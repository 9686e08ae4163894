/*
 * Assembles the stories domain graph from the binder and API modules, taking core, network,
 * analytics and paywall dependencies from their own static getters. Because the component extends
 * StoriesDependencies, the built component itself serves as a StoriesDependencies implementation.
 */
package com.welvivex.stories.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.stories.bl.api.StoriesApiModule
import com.welvivex.subscription.api.PayWallDependencies

import dagger.Component

@PerDomain
@Component(
    modules = [StoriesBinder::class, StoriesApiModule::class],
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class,
        PayWallDependencies::class
    ]
)
internal interface StoriesBlComponent : StoriesDependencies {
    companion object {
        /**
         * Every dependency listed on the component must be set before build(), or the generated
         * builder throws IllegalStateException.
         */
        fun build(): StoriesBlComponent = DaggerStoriesBlComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .payWallDependencies(PayWallDependencies.get())
            .build()
    }
}
