/*
 * Supplies CardioService to Dagger by handing a Retrofit taken from the held provider to
 * CardioApiModule.provideCardioService. Both get() and the static helper go through
 * provideCardioService, so a null result from the module method fails here rather than entering
 * the graph.
 */
package com.welvivex.cardio.bl.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CardioApiModule_ProvideCardioServiceFactory implements Factory<CardioService> {
  private final CardioApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CardioApiModule_ProvideCardioServiceFactory(CardioApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardioService get() {
    return provideCardioService(module, retrofitProvider.get());
  }

  public static CardioApiModule_ProvideCardioServiceFactory create(CardioApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CardioApiModule_ProvideCardioServiceFactory(module, retrofitProvider);
  }

  public static CardioService provideCardioService(CardioApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCardioService(retrofit));
  }
}
