/*
 * Builds the singleton-scoped purchase tracker graph from its binder alone, with no core
 * dependencies. Each build call gives a separate graph.
 */
package com.welvivex.analytics.common.bl

import com.welvivex.analytics.common.api.PurchaseTrackerDependencies

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [PurchaseTrackerBinder::class])
interface PurchaseTrackerComponent : PurchaseTrackerDependencies {

    companion object {
        fun build(): PurchaseTrackerComponent =
            DaggerPurchaseTrackerComponent
                .builder()
                .build()
    }
}
