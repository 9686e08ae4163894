/*
 * Builds the OkHttpClient for the injection graph by resolving six interceptors and an
 * OkHttpClientUtils from their providers and handing them to
 * OkHttpClientModule.provideOkHttpClient. The constructor only stores the providers, so nothing is
 * built until get() runs. Each get() resolves every provider again and calls the module again.
 * Whether callers share one client depends on how this factory is wrapped and on the module, not
 * on this class.
 */
package com.welvivex.base.common.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Module whose provideOkHttpClient assembles the client; this class only routes arguments to it.
   */
  private final OkHttpClientModule module;

  /**
   * The providers are stored unresolved, so creating this factory builds no interceptor; each one
   * is resolved once per get().
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<RestExceptionInterceptor> restExceptionInterceptorProvider;

  private final Provider<NoInternetInterceptor> notInternetInterceptorProvider;

  private final Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider;

  private final Provider<ApiVersionInterceptor> apiVersionInterceptorProvider;

  private final Provider<OkHttpClientUtils> okHttpClientUtilsProvider;

  public OkHttpClientModule_ProvideOkHttpClientFactory(OkHttpClientModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<RestExceptionInterceptor> restExceptionInterceptorProvider,
      Provider<NoInternetInterceptor> notInternetInterceptorProvider,
      Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider,
      Provider<ApiVersionInterceptor> apiVersionInterceptorProvider,
      Provider<OkHttpClientUtils> okHttpClientUtilsProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.restExceptionInterceptorProvider = restExceptionInterceptorProvider;
    this.notInternetInterceptorProvider = notInternetInterceptorProvider;
    this.deviceInfoInterceptorProvider = deviceInfoInterceptorProvider;
    this.apiVersionInterceptorProvider = apiVersionInterceptorProvider;
    this.okHttpClientUtilsProvider = okHttpClientUtilsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right in parameter order before the module runs. If any
    // provider throws, the later providers are not asked and no client is built.
    return provideOkHttpClient(module, loggingInterceptorProvider.get(), authInterceptorProvider.get(), restExceptionInterceptorProvider.get(), notInternetInterceptorProvider.get(), deviceInfoInterceptorProvider.get(), apiVersionInterceptorProvider.get(), okHttpClientUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight arguments in the same order.
   */
  public static OkHttpClientModule_ProvideOkHttpClientFactory create(OkHttpClientModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<RestExceptionInterceptor> restExceptionInterceptorProvider,
      Provider<NoInternetInterceptor> notInternetInterceptorProvider,
      Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider,
      Provider<ApiVersionInterceptor> apiVersionInterceptorProvider,
      Provider<OkHttpClientUtils> okHttpClientUtilsProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, authInterceptorProvider, restExceptionInterceptorProvider, notInternetInterceptorProvider, deviceInfoInterceptorProvider, apiVersionInterceptorProvider, okHttpClientUtilsProvider);
  }

  /**
   * Usable without a factory when the inputs already exist; they reach the module in the order
   * they are received.
   */
  public static OkHttpClient provideOkHttpClient(OkHttpClientModule instance,
      HttpLoggingInterceptor loggingInterceptor, AuthInterceptor authInterceptor,
      RestExceptionInterceptor restExceptionInterceptor,
      NoInternetInterceptor notInternetInterceptor,
      DeviceInfoInterceptor deviceInfoInterceptor, ApiVersionInterceptor apiVersionInterceptor,
      OkHttpClientUtils okHttpClientUtils) {
    // A null client from the module becomes a NullPointerException here, rather than a failure
    // later inside a dependent.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(loggingInterceptor, authInterceptor, restExceptionInterceptor, notInternetInterceptor, deviceInfoInterceptor, apiVersionInterceptor, okHttpClientUtils));
  }
}
