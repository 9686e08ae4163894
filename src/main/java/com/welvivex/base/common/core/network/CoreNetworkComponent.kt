/*
 * A Dagger component that builds the network layer from the core, environment and session
 * dependencies and exposes it as CoreNetworkDependencies.
 */
package com.welvivex.base.common.core.network

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.session.api.SessionDependencies
import dagger.Component

/**
 * Serves CoreNetworkDependencies: one OkHttpClient per component, and Retrofit instances built on
 * it for the stored environment and for Mubert.
 */
@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        EnvironmentDependencies::class,
        SessionDependencies::class
    ],
    modules = [RetrofitModule::class, OkHttpClientModule::class]
)
interface CoreNetworkComponent : CoreNetworkDependencies {

    companion object {
        /**
         * Each call makes a new component, and with it a new PerDomain OkHttpClient; the three
         * dependency interfaces are read through their companions' get() at that moment.
         */
        fun build(): CoreNetworkComponent =
            DaggerCoreNetworkComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .environmentDependencies(EnvironmentDependencies.get())
                .sessionDependencies(SessionDependencies.get())
                .build()
    }
}
