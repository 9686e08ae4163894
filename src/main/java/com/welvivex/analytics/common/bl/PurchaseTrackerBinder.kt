/*
 * Binds PurchaseTrackerUseCase to PurchaseTrackerInteractor so that the purchase tracker component
 * can expose it.
 */
package com.welvivex.analytics.common.bl

import com.welvivex.analytics.common.api.PurchaseTrackerUseCase

import dagger.Binds
import dagger.Module

@Module
interface PurchaseTrackerBinder {

    @Binds
    fun providePurchaseTrackerUseCase(impl: PurchaseTrackerInteractor): PurchaseTrackerUseCase

}
