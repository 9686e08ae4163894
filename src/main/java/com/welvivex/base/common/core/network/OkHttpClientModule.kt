/*
 * Provides the app's OkHttpClient with its timeouts and a fixed chain of interceptors, plus the
 * logging interceptor that ends the chain.
 */
package com.welvivex.base.common.core.network

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.BuildConfig
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Interceptors run in the order they are added, and responses and exceptions come back in reverse
 * order. AuthInterceptor sits before RestExceptionInterceptor, so it catches the ClientException
 * thrown for a 401 on its own signed request.
 */
@Module
class OkHttpClientModule {

    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // Added last, it logs each request as the other interceptors left it, and logs the raw
        // response before it is turned into an exception; release builds log nothing.
        level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    /**
     * The offline check runs first, so no request leaves without a connection; the REST exception
     * interceptor sees every response before it reaches Retrofit.
     */
    @Provides
    @PerDomain
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor,
        restExceptionInterceptor: RestExceptionInterceptor,
        notInternetInterceptor: NoInternetInterceptor,
        deviceInfoInterceptor: DeviceInfoInterceptor,
        apiVersionInterceptor: ApiVersionInterceptor,
        okHttpClientUtils: OkHttpClientUtils
    ): OkHttpClient = okHttpClientUtils.setTimeouts(OkHttpClient.Builder())
        .addInterceptor(notInternetInterceptor)
        .addInterceptor(apiVersionInterceptor)
        .addInterceptor(deviceInfoInterceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(restExceptionInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()
}
