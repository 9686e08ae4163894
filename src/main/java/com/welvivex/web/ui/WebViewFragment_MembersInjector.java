/*
 * Fills the fragment's analyticsUseCase field. injectMembers takes one value from the stored
 * provider per call. The static injectAnalyticsUseCase lets callers that already hold a value,
 * like the component, set the field without a provider.
 */
package com.welvivex.web.ui;

import com.welvivex.analytics.common.api.AnalyticsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  public WebViewFragment_MembersInjector(Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new WebViewFragment_MembersInjector(analyticsUseCaseProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
  }

  public static void injectAnalyticsUseCase(WebViewFragment instance,
      AnalyticsUseCase analyticsUseCase) {
    // Direct field write, so the field cannot be private. A null argument simply overwrites the
    // field.
    instance.analyticsUseCase = analyticsUseCase;
  }
}
