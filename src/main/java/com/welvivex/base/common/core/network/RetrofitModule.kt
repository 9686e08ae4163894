/*
 * Provides two Retrofit instances on the shared OkHttpClient and Gson converter: one for the
 * stored environment and one for Mubert. Neither is scoped, so each injection builds a new one.
 * Retrofit asks its call adapter factories in order, so Rx return types go to RxJava3 and other
 * types such as Deferred go to the coroutine factory. The Mubert Retrofit has only the Rx factory.
 */
package com.welvivex.base.common.core.network

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.welvivex.base.common.BuildConfig
import com.welvivex.base.common.network.api.EnvironmentGetUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RetrofitModule {

    /**
     * One factory over the injected Gson, shared by both Retrofits.
     */
    @Provides
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    /**
     * The base URL is read from the stored environment each time a Retrofit is built.
     */
    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        environmentGetUseCase: EnvironmentGetUseCase
    ): Retrofit = Retrofit.Builder()
        .baseUrl(environmentGetUseCase.environmentUrl)
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()

    /**
     * Same client and converter; the system property welvivex.mubert.url points runs and tests at
     * a local server.
     */
    @Provides
    @Named("mubert")
    fun provideMubertRetrofit(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(MUBERT_URL_PROPERTY) ?: BuildConfig.mubertBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    companion object {
        // Read each time the Mubert Retrofit is built; when the property is unset,
        // BuildConfig.mubertBaseUrl is used.
        const val MUBERT_URL_PROPERTY = "welvivex.mubert.url"
    }
}
