/*
 * Supplies RunningEventsInteractor objects to Dagger: get takes an AnalyticsRepository from the
 * held provider and passes it to newInstance, which calls the constructor. create only wraps a
 * provider, so nothing is fetched until get runs, and each get call asks the provider again.
 */
package com.welvivex.marathon.bl.analytics;

import com.welvivex.analytics.common.bl.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunningEventsInteractor_Factory implements Factory<RunningEventsInteractor> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public RunningEventsInteractor_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public RunningEventsInteractor get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static RunningEventsInteractor_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RunningEventsInteractor_Factory(analyticsRepositoryProvider);
  }

  public static RunningEventsInteractor newInstance(AnalyticsRepository analyticsRepository) {
    return new RunningEventsInteractor(analyticsRepository);
  }
}
