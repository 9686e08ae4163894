/*
 * Maps the promo-code interfaces to their implementations for Dagger. The repository maps to
 * PromoCodesRepositoryImpl, and both the save and the activate use cases map to the single
 * PromoCodesInteractor class.
 */
package com.welvivex.promocodes.bl

import com.welvivex.promocodes.api.PromoCodeActivateUseCase
import com.welvivex.promocodes.api.PromoCodeSaveUseCase
import com.welvivex.promocodes.bl.data.PromoCodesRepository
import com.welvivex.promocodes.bl.data.PromoCodesRepositoryImpl
import com.welvivex.promocodes.bl.domain.PromoCodesInteractor
import dagger.Binds
import dagger.Module

@Module
internal interface PromoCodesBinder {
    @Binds
    fun providePromoCodesRepository(impl: PromoCodesRepositoryImpl): PromoCodesRepository

    @Binds
    fun providePromoCodeSaveUseCase(impl: PromoCodesInteractor): PromoCodeSaveUseCase

    @Binds
    fun providePromoCodeActivateUseCase(impl: PromoCodesInteractor): PromoCodeActivateUseCase
}
