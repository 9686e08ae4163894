/*
 * Supplies MarathonRunningInteractor objects to Dagger from one MarathonRunningRepository
 * provider. Each get() reads the provider and passes its result to newInstance, so every call
 * yields a new interactor. The static create() wraps a provider in this factory, and newInstance()
 * builds an interactor directly from a repository value.
 */
package com.welvivex.marathon.bl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MarathonRunningInteractor}.
 */
public final class MarathonRunningInteractor_Factory implements Factory<MarathonRunningInteractor> {
  private final Provider<MarathonRunningRepository> marathonRunningRepositoryProvider;

  public MarathonRunningInteractor_Factory(
      Provider<MarathonRunningRepository> marathonRunningRepositoryProvider) {
    this.marathonRunningRepositoryProvider = marathonRunningRepositoryProvider;
  }

  /**
   * The provider is read again on each call, so the repository is never held by the factory
   * itself.
   */
  @Override
  public MarathonRunningInteractor get() {
    return newInstance(marathonRunningRepositoryProvider.get());
  }

  public static MarathonRunningInteractor_Factory create(
      Provider<MarathonRunningRepository> marathonRunningRepositoryProvider) {
    return new MarathonRunningInteractor_Factory(marathonRunningRepositoryProvider);
  }

  public static MarathonRunningInteractor newInstance(
      MarathonRunningRepository marathonRunningRepository) {
    return new MarathonRunningInteractor(marathonRunningRepository);
  }
}
