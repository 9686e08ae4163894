/*
 * Declares a provider of PurchaseTrackerUseCase, with a companion object that extends
 * LazySingletonWithProvider for this interface.
 */
package com.welvivex.analytics.common.api

import com.welvivex.base.api.LazySingletonWithProvider

interface PurchaseTrackerDependencies {
    fun providePurchaseTrackerUseCase(): PurchaseTrackerUseCase

    companion object : LazySingletonWithProvider<PurchaseTrackerDependencies>()
}
