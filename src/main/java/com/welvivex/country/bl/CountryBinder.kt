/*
 * Tells Dagger to supply CountryRepositoryImpl wherever CountryRepository is needed, and
 * CountryInteractor wherever CountryUseCase is needed.
 */
package com.welvivex.country.bl

import com.welvivex.country.api.CountryUseCase
import dagger.Binds
import dagger.Module

@Module
interface CountryBinder {

    @Binds
    fun provideCountryRepository(impl: CountryRepositoryImpl): CountryRepository

    @Binds
    fun provideCountryUseCase(impl: CountryInteractor): CountryUseCase
}
