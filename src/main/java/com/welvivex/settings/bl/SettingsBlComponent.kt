/*
 * Builds the settings domain graph from the API module and the bindings, taking core, network and
 * analytics dependencies from their global holders. Other modules reach the settings use cases
 * through the SettingsDependencies interface this component extends.
 */
package com.welvivex.settings.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.settings.bl.api.SettingsApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class
    ],
    modules = [
        SettingsApiModule::class,
        SettingsBinder::class
    ]
)
interface SettingsBlComponent : SettingsDependencies {

    companion object {
        fun build(): SettingsBlComponent =
            DaggerSettingsBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
    }
}
