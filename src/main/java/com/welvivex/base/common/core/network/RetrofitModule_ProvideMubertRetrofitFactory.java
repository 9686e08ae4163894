/*
 * Produces a Retrofit instance through RetrofitModule.provideMubertRetrofit, passing it an
 * OkHttpClient and a GsonConverterFactory taken from providers at each get() call. A null result
 * from the module is rejected with NullPointerException.
 */
package com.welvivex.base.common.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitModule_ProvideMubertRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public RetrofitModule_ProvideMubertRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the converter factory. Each call asks both providers again, so
    // this factory does no caching of its own.
    return provideMubertRetrofit(module, okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static RetrofitModule_ProvideMubertRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new RetrofitModule_ProvideMubertRetrofitFactory(module, okHttpClientProvider, gsonConverterFactoryProvider);
  }

  /**
   * Static form for callers that already hold the module and both inputs; it applies the same null
   * check as get().
   */
  public static Retrofit provideMubertRetrofit(RetrofitModule instance, OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideMubertRetrofit(okHttpClient, gsonConverterFactory));
  }
}
