/*
 * Builds the Retrofit clients for the alternatives feature so Dagger can inject them. Each
 * provider takes the shared Retrofit from the graph and turns one annotated interface into a
 * working client. The base URL, converters and call adapters therefore all come from how that
 * Retrofit was set up.
 */
package com.welvivex.alternatives.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class AlternativesApiModule {

    @Provides
    fun provideRationService(retrofit: Retrofit): RationService {
        // None of these providers has a scope annotation, so Dagger calls each one on every
        // injection and creates a new proxy each time.
        return retrofit.create(RationService::class.java)
    }

    @Provides
    fun provideCatalogService(retrofit: Retrofit): CatalogService {
        return retrofit.create(CatalogService::class.java)
    }

    @Provides
    fun provideDishService(retrofit: Retrofit): DishService {
        return retrofit.create(DishService::class.java)
    }

    @Provides
    fun provideBagService(retrofit: Retrofit): BagService {
        return retrofit.create(BagService::class.java)
    }

    @Provides
    fun provideOptionsService(retrofit: Retrofit): OptionsService {
        return retrofit.create(OptionsService::class.java)
    }

    @Provides
    fun provideFilterService(retrofit: Retrofit): FilterService {
        return retrofit.create(FilterService::class.java)
    }
}
