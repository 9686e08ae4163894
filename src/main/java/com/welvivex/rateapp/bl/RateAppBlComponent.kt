/*
 * Dagger component that builds the rate-app domain graph from CoreDependencies and RateAppBinder
 * and exposes it as RateAppDependencies.
 */
package com.welvivex.rateapp.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.rateapp.api.RateAppDependencies
import dagger.Component

@PerDomain
@Component(dependencies = [CoreDependencies::class], modules = [RateAppBinder::class])
interface RateAppBlComponent : RateAppDependencies {

    companion object {

        /**
         * Each call creates a new component wired to whatever CoreDependencies.get() returns at
         * that moment.
         */
        fun build(): RateAppBlComponent =
            DaggerRateAppBlComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .build()
    }
}
