/*
 * Produces a Retrofit instance through RetrofitModule.provideRetrofit. Unlike
 * RetrofitModule_ProvideMubertRetrofitFactory, it also passes the module an EnvironmentGetUseCase.
 * Every get() resolves the client, the converter factory and the use case from their providers in
 * that order, then hands them to the module and rejects a null result.
 */
package com.welvivex.base.common.core.network;

import com.welvivex.base.common.network.api.EnvironmentGetUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * Third input to the module; how it affects the built Retrofit is decided inside RetrofitModule,
   * and this factory only forwards it.
   */
  private final Provider<EnvironmentGetUseCase> environmentGetUseCaseProvider;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<EnvironmentGetUseCase> environmentGetUseCaseProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.environmentGetUseCaseProvider = environmentGetUseCaseProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here: a second get() resolves all three providers again and calls the
    // module again.
    return provideRetrofit(module, okHttpClientProvider.get(), gsonConverterFactoryProvider.get(), environmentGetUseCaseProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<EnvironmentGetUseCase> environmentGetUseCaseProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, okHttpClientProvider, gsonConverterFactoryProvider, environmentGetUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all four values skip the providers.
   */
  public static Retrofit provideRetrofit(RetrofitModule instance, OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory,
      EnvironmentGetUseCase environmentGetUseCase) {
    // A null Retrofit from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, gsonConverterFactory, environmentGetUseCase));
  }
}
