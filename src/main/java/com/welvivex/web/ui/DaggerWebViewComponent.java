/*
 * Wires a WebViewFragment from one external AnalyticsDependencies object. Callers must set
 * analyticsDependencies on the builder, then call build, then call inject on each fragment. Each
 * inject copies the analytics use case from those dependencies into the fragment.
 */
package com.welvivex.web.ui;

import com.welvivex.analytics.common.api.AnalyticsDependencies;

import dagger.internal.Preconditions;

public final class DaggerWebViewComponent {
  private DaggerWebViewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AnalyticsDependencies analyticsDependencies;

    private Builder() {
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      // Passing null fails at once with NullPointerException, so a null value is never held until
      // build.
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public WebViewComponent build() {
      // Throws IllegalStateException if analyticsDependencies was never set on this builder.
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      return new WebViewComponentImpl(analyticsDependencies);
    }
  }

  private static final class WebViewComponentImpl implements WebViewComponent {
    private final AnalyticsDependencies analyticsDependencies;

    private final WebViewComponentImpl webViewComponentImpl = this;

    private WebViewComponentImpl(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = analyticsDependencies;


    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
      injectWebViewFragment(webViewFragment);
    }

    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      // The use case is requested afresh on every inject. If it comes back null,
      // checkNotNullFromComponent throws instead of storing null in the fragment.
      WebViewFragment_MembersInjector.injectAnalyticsUseCase(instance, Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase()));
      return instance;
    }
  }
}
