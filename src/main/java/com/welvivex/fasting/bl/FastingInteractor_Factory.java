/*
 * Gives Dagger FastingInteractor instances. get() pulls a FastingRepository from the stored
 * provider and passes it to newInstance, which calls the interactor's constructor.
 */
package com.welvivex.fasting.bl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingInteractor_Factory implements Factory<FastingInteractor> {
  private final Provider<FastingRepository> fastingRepositoryProvider;

  public FastingInteractor_Factory(Provider<FastingRepository> fastingRepositoryProvider) {
    this.fastingRepositoryProvider = fastingRepositoryProvider;
  }

  @Override
  public FastingInteractor get() {
    // The repository is resolved on each call, so every get() yields a new interactor.
    return newInstance(fastingRepositoryProvider.get());
  }

  public static FastingInteractor_Factory create(
      Provider<FastingRepository> fastingRepositoryProvider) {
    return new FastingInteractor_Factory(fastingRepositoryProvider);
  }

  public static FastingInteractor newInstance(FastingRepository fastingRepository) {
    return new FastingInteractor(fastingRepository);
  }
}
