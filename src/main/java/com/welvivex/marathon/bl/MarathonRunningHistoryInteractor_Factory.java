/*
 * Supplies MarathonRunningHistoryInteractor objects to Dagger from one provider of a
 * MarathonRunningRepository. get() reads the provider on every call and passes the result to
 * newInstance, so each call creates a new interactor with whatever repository the provider returns
 * at that moment. create() builds the factory, and newInstance() builds an interactor directly
 * from a repository.
 */
package com.welvivex.marathon.bl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MarathonRunningHistoryInteractor}.
 */
public final class MarathonRunningHistoryInteractor_Factory implements Factory<MarathonRunningHistoryInteractor> {
  private final Provider<MarathonRunningRepository> marathonRunningRepositoryProvider;

  public MarathonRunningHistoryInteractor_Factory(
      Provider<MarathonRunningRepository> marathonRunningRepositoryProvider) {
    this.marathonRunningRepositoryProvider = marathonRunningRepositoryProvider;
  }

  /**
   * No caching: two get() calls give two interactors, sharing a repository only if the provider
   * returns the same one.
   */
  @Override
  public MarathonRunningHistoryInteractor get() {
    return newInstance(marathonRunningRepositoryProvider.get());
  }

  public static MarathonRunningHistoryInteractor_Factory create(
      Provider<MarathonRunningRepository> marathonRunningRepositoryProvider) {
    return new MarathonRunningHistoryInteractor_Factory(marathonRunningRepositoryProvider);
  }

  public static MarathonRunningHistoryInteractor newInstance(
      MarathonRunningRepository marathonRunningRepository) {
    return new MarathonRunningHistoryInteractor(marathonRunningRepository);
  }
}
