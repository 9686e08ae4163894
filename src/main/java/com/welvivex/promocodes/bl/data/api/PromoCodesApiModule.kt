/*
 * Supplies Dagger with a PromoCodesService whose implementation Retrofit generates from the
 * annotated interface.
 */
package com.welvivex.promocodes.bl.data.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class PromoCodesApiModule {

    @Provides
    fun providePromoCodesService(retrofit: Retrofit): PromoCodesService =
        retrofit.create(PromoCodesService::class.java)
}
