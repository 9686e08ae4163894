/*
 * Builds a CardioEventInteractor for Dagger. get() pulls an AnalyticsRepository from the held
 * provider on every call and passes it to newInstance, so each call yields a new interactor unless
 * a caller wraps this factory in a caching provider such as DoubleCheck.
 */
package com.welvivex.cardio.bl.analytics;

import com.welvivex.analytics.common.bl.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioEventInteractor_Factory implements Factory<CardioEventInteractor> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public CardioEventInteractor_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public CardioEventInteractor get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static CardioEventInteractor_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new CardioEventInteractor_Factory(analyticsRepositoryProvider);
  }

  public static CardioEventInteractor newInstance(AnalyticsRepository analyticsRepository) {
    return new CardioEventInteractor(analyticsRepository);
  }
}
