/*
 * Dagger component that builds the profile business-logic graph from six external dependency
 * interfaces and six modules, and exposes the result as ProfileDependencies. Callers get it
 * through build(), which fetches each external dependency from its own static accessor.
 */
package com.welvivex.profile.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.notification.api.FCMDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.bl.api.ProfileApiModule
import com.welvivex.profile.bl.api.UserDbModule
import com.welvivex.session.api.SessionDependencies
import com.welvivex.settings.api.SettingsDependencies

import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        FCMDependencies::class,
        SessionDependencies::class,
        SettingsDependencies::class,
        AnalyticsDependencies::class
    ],
    modules = [
        ProfileApiModule::class,
        MyDataBinder::class,
        PhotoProgressBinder::class,
        VolumeBinder::class,
        ProfileBinder::class,
        UserDbModule::class
    ]
)
interface ProfileBlComponent : ProfileDependencies {

    companion object {

        /**
         * Each of the six declared dependencies must be set before build(), or Dagger's generated
         * builder throws IllegalStateException; each call also creates a new graph with its own
         * scoped instances.
         */
        fun build(): ProfileBlComponent = DaggerProfileBlComponent
            .builder()
            .coreDependencies(CoreDependencies.get())
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .fCMDependencies(FCMDependencies.get())
            .sessionDependencies(SessionDependencies.get())
            .settingsDependencies(SettingsDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .build()

    }
}
