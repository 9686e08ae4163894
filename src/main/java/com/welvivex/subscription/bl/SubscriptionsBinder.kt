/*
 * Dagger bindings of the subscription layer's interfaces to their implementations. A single
 * implementation class, SubscriptionsInteractor, backs four of the use case interfaces. None of
 * these bindings carries a scope here.
 */
package com.welvivex.subscription.bl

import com.welvivex.subscription.api.SubscriptionsAccessUseCase
import com.welvivex.subscription.api.SubscriptionsIdentifyUserUseCase
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.SubscriptionsPurchaseUseCase
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase
import dagger.Binds
import dagger.Module

/**
 * SubscriptionsInteractor backs the info, purchase, restoring and identify use cases; the access
 * flag has its own interactor.
 */
@Module
internal interface SubscriptionsBinder {
    @Binds
    fun provideSubscriptionsRepository(impl: SubscriptionsRepositoryImpl): SubscriptionsRepository

    @Binds
    fun provideRevenueCatRepository(impl: RevenueCatRepositoryImpl): RevenueCatRepository

    @Binds
    fun provideSubscriptionAccessRepository(impl: SubscriptionAccessRepositoryImpl): SubscriptionAccessRepository

    @Binds
    fun provideSubscriptionsAccessUseCase(impl: SubscriptionsAccessInteractor): SubscriptionsAccessUseCase

    /**
     * SubscriptionsInteractor has no scope annotation, so each of these four bindings can build
     * its own instance. This costs nothing because the interactor holds only its two repositories.
     */
    @Binds
    fun provideSubscriptionsInfoUseCase(impl: SubscriptionsInteractor): SubscriptionsInfoUseCase

    @Binds
    fun provideSubscriptionsPurchaseUseCase(impl: SubscriptionsInteractor): SubscriptionsPurchaseUseCase

    @Binds
    fun provideSubscriptionsRestoringUseCase(impl: SubscriptionsInteractor): SubscriptionsRestoringUseCase

    @Binds
    fun provideSubscriptionsIdentifyUserUseCase(impl: SubscriptionsInteractor): SubscriptionsIdentifyUserUseCase
}
