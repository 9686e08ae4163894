/*
 * Gives Dagger FastingSettingsInteractor instances built around a FastingSettingsRepository.
 * create stores the provider, and get() resolves it and hands the result to newInstance, which
 * calls the constructor.
 */
package com.welvivex.fasting.bl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingSettingsInteractor_Factory implements Factory<FastingSettingsInteractor> {
  private final Provider<FastingSettingsRepository> fastingSettingsRepositoryProvider;

  public FastingSettingsInteractor_Factory(
      Provider<FastingSettingsRepository> fastingSettingsRepositoryProvider) {
    this.fastingSettingsRepositoryProvider = fastingSettingsRepositoryProvider;
  }

  @Override
  public FastingSettingsInteractor get() {
    // There is no caching here: each call asks the provider again and constructs a new interactor.
    return newInstance(fastingSettingsRepositoryProvider.get());
  }

  public static FastingSettingsInteractor_Factory create(
      Provider<FastingSettingsRepository> fastingSettingsRepositoryProvider) {
    return new FastingSettingsInteractor_Factory(fastingSettingsRepositoryProvider);
  }

  public static FastingSettingsInteractor newInstance(
      FastingSettingsRepository fastingSettingsRepository) {
    return new FastingSettingsInteractor(fastingSettingsRepository);
  }
}
