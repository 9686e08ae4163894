/*
 * Dagger component for the fasting domain, built from three external dependency interfaces and six
 * modules, and exposing what FastingDependencies declares. Bindings scoped @PerDomain, such as
 * FastingRepositoryImpl, exist once per component instance.
 */
package com.welvivex.fasting.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.fasting.bl.api.FastingApiModule
import com.welvivex.fasting.bl.api.FastingDbModule
import com.welvivex.fasting.bl.api.SchemeApiModule
import com.welvivex.fasting.bl.history.HistoryDomainBinder
import com.welvivex.fasting.bl.notification.NotificationBroadCastReceiver
import com.welvivex.fasting.bl.scheme.SchemeDomainBinder
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class
    ],
    modules = [
        FastingApiModule::class,
        SchemeApiModule::class,
        FastingBlBinder::class,
        FastingDbModule::class,
        HistoryDomainBinder::class,
        SchemeDomainBinder::class
    ]
)
internal interface FastingBlComponent : FastingDependencies {

    companion object {
        /**
         * Each call builds a new component, so scoped objects are not shared between calls. The
         * three dependencies come from their static get() methods, and all of them must be set
         * before build().
         */
        fun build(): FastingBlComponent = DaggerFastingBlComponent.builder()
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .coreDependencies(CoreDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .build()
    }

    /**
     * Member injection for the receiver, whose instance is created by the system rather than by
     * Dagger.
     */
    fun inject(receiver: NotificationBroadCastReceiver)
}
