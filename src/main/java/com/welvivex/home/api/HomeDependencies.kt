/*
 * Declares the home module's use cases, provided to other modules through its companion.
 */
package com.welvivex.home.api

import com.welvivex.base.api.LazySingletonWithProvider

interface HomeDependencies {
    fun provideHomeUseCase(): HomeUseCase
    fun provideMainGetUse(): MainGetUse

    companion object : LazySingletonWithProvider<HomeDependencies>()
}
