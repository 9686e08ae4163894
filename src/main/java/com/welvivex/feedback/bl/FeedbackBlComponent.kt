/*
 * Builds the feedback domain graph from the core, network and profile dependencies and exposes it
 * as FeedbackDependencies.
 */
package com.welvivex.feedback.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.feedback.api.FeedbackDependencies
import com.welvivex.feedback.bl.api.FeedbackApiModule
import com.welvivex.profile.api.ProfileDependencies
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        ProfileDependencies::class
    ],
    modules = [FeedbackApiModule::class, FeedbackBinder::class]
)
interface FeedbackBlComponent : FeedbackDependencies {

    companion object {
        /**
         * Each call makes a separate component, so PerDomain objects are shared only inside the
         * one it returns, and the three dependencies are read at the moment it is built.
         */
        fun build(): FeedbackBlComponent =
            DaggerFeedbackBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .build()
    }
}
