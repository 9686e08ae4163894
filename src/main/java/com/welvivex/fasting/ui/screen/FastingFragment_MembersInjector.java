/*
 * Fills the presenter and analyticsUseCase fields of an existing FastingFragment from two
 * providers. injectMembers sets the presenter first, then the analytics use case. The static
 * setters let a component assign either field on its own.
 */
package com.welvivex.fasting.ui.screen;

import com.welvivex.analytics.common.api.AnalyticsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastingFragment_MembersInjector implements MembersInjector<FastingFragment> {
  private final Provider<FastingPresenter> presenterProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  public FastingFragment_MembersInjector(Provider<FastingPresenter> presenterProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  public static MembersInjector<FastingFragment> create(
      Provider<FastingPresenter> presenterProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new FastingFragment_MembersInjector(presenterProvider, analyticsUseCaseProvider);
  }

  @Override
  public void injectMembers(FastingFragment instance) {
    // Each injectMembers call pulls fresh values, so injecting the same fragment twice replaces
    // both fields with whatever the providers return at that time.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
  }

  public static void injectPresenter(FastingFragment instance, FastingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsUseCase(FastingFragment instance,
      AnalyticsUseCase analyticsUseCase) {
    instance.analyticsUseCase = analyticsUseCase;
  }
}
