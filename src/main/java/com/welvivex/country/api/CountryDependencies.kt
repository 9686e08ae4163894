package com.welvivex.country.api

import com.welvivex.base.api.LazySingletonWithProvider

interface CountryDependencies {

    /**
     * The generated welcome component calls this name.
     */
    fun provideCountryUseCae(): CountryUseCase

    /**
     * This LazySingletonWithProvider companion is the access point for these dependencies.
     */
    companion object : LazySingletonWithProvider<CountryDependencies>()
}
