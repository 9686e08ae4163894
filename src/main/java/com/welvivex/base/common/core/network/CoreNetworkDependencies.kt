package com.welvivex.base.common.core.network

import com.welvivex.base.api.LazySingletonWithProvider
import javax.inject.Named
import retrofit2.Retrofit

/**
 * The Retrofit instances that the bl modules build their services from.
 */
interface CoreNetworkDependencies {
    fun provideRetrofit(): Retrofit

    @Named("mubert")
    fun provideMubertRetrofit(): Retrofit

    companion object : LazySingletonWithProvider<CoreNetworkDependencies>()
}
