/*
 * Dagger module that turns the Retrofit instance qualified as "mubert" into a MubertService
 * implementation for injection.
 */
package com.welvivex.mubert.bl.api

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class MubertApiModule {
    /**
     * Unscoped, so Dagger calls this for each injection point and each gets its own proxy from
     * create.
     */
    @Provides
    fun provideMubertService(
        @Named("mubert") retrofit: Retrofit
    ): MubertService {
        return retrofit.create(MubertService::class.java)
    }
}
