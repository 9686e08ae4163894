/*
 * Dagger component that builds the home business-logic object graph from fourteen upstream
 * dependency interfaces and two modules, and exposes it as HomeDependencies. The single build()
 * entry point fetches each upstream through its own get() and passes it to the generated builder.
 * Every upstream's get() must therefore be ready to return a value before build() runs.
 */
package com.welvivex.home.bl

import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.fit.api.FitDependencies
import com.welvivex.home.api.HomeDependencies
import com.welvivex.home.bl.api.HomeApiModule
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies

import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        AnalyticsDependencies::class,
        PurchaseTrackerDependencies::class,
        PayWallDependencies::class,
        CoreNetworkDependencies::class,
        AlternativesDependencies::class,
        SettingsDependencies::class,
        FastingDependencies::class,
        ProfileDependencies::class,
        OnlineDependencies::class,
        StoriesDependencies::class,
        ToggleDependencies::class,
        FitDependencies::class,
        MarathonDependencies::class
    ],
    modules = [HomeDomainBinder::class, HomeApiModule::class]
)
/**
 * Extending HomeDependencies makes Dagger implement its provision methods. Every binding they need
 * must come from the listed dependencies or the two modules, or the generated component fails to
 * compile.
 */
interface HomeBlComponent : HomeDependencies {
    companion object {
        /**
         * The generated builder rejects null arguments, and its build() throws
         * IllegalStateException if any required dependency was not set. Each entry added to the
         * dependencies list therefore needs a matching setter call here.
         */
        fun build(): HomeBlComponent =
            DaggerHomeBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .purchaseTrackerDependencies(PurchaseTrackerDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .alternativesDependencies(AlternativesDependencies.get())
                .settingsDependencies(SettingsDependencies.get())
                .fastingDependencies(FastingDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .onlineDependencies(OnlineDependencies.get())
                .storiesDependencies(StoriesDependencies.get())
                .toggleDependencies(ToggleDependencies.get())
                .fitDependencies(FitDependencies.get())
                .marathonDependencies(MarathonDependencies.get())
                .build()
    }
}
