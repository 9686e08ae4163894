/*
 * Declares what the promo-code module offers other modules: a use case that stores a code and one
 * that activates it.
 */
package com.welvivex.promocodes.api

import com.welvivex.base.api.LazySingletonWithProvider

interface PromoCodesDependencies {
    fun providePromoCodeSaveUseCase(): PromoCodeSaveUseCase
    fun providePromoCodeActivateUseCase(): PromoCodeActivateUseCase

    companion object : LazySingletonWithProvider<PromoCodesDependencies>()
}
