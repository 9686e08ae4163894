package com.welvivex.subscription.api

import com.welvivex.base.api.LazySingletonWithProvider

/**
 * Gives other modules the subscription use cases while they depend only on these interfaces;
 * PayWallBlComponent implements it.
 */
interface PayWallDependencies {

    fun provideSubscriptionsInfoUseCase(): SubscriptionsInfoUseCase

    fun provideSubscriptionsPurchaseUseCase(): SubscriptionsPurchaseUseCase

    fun provideSubscriptionsRestoringUseCase(): SubscriptionsRestoringUseCase

    fun provideSubscriptionsAccessUseCase(): SubscriptionsAccessUseCase

    fun provideSubscriptionsIdentifyUserUseCase(): SubscriptionsIdentifyUserUseCase

    /**
     * Callers reach the shared instance through PayWallDependencies itself, via
     * LazySingletonWithProvider.
     */
    companion object : LazySingletonWithProvider<PayWallDependencies>()
}
