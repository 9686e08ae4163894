/*
 * Builds the component that fills in a RateAppDialog's presenter. The builder collects two
 * dependency objects, and both are required. Build checks them and hands them to the component. On
 * each inject call, the component asks them for a settings use case and an analytics use case and
 * makes a new RateAppDialogPresenter from the two.
 */
package com.welvivex.rateapp.ui;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.rateapp.api.RateAppDependencies;

import dagger.internal.Preconditions;

public final class DaggerRateAppComponent {
  private DaggerRateAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RateAppDependencies rateAppDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private Builder() {
    }

    public Builder rateAppDependencies(RateAppDependencies rateAppDependencies) {
      // Null is rejected when the setter is called, so build only has to catch setters that were
      // never called.
      this.rateAppDependencies = Preconditions.checkNotNull(rateAppDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public RateAppComponent build() {
      // If the matching setter was skipped, this throws an IllegalStateException that names the
      // missing class, before any component exists.
      Preconditions.checkBuilderRequirement(rateAppDependencies, RateAppDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      return new RateAppComponentImpl(rateAppDependencies, analyticsDependencies);
    }
  }

  private static final class RateAppComponentImpl implements RateAppComponent {
    private final RateAppComponentImpl rateAppComponentImpl = this;

    private final RateAppDependencies rateAppDependencies;

    private final AnalyticsDependencies analyticsDependencies;

    private RateAppComponentImpl(RateAppDependencies rateAppDependencies,
        AnalyticsDependencies analyticsDependencies) {


      this.rateAppDependencies = rateAppDependencies;
      this.analyticsDependencies = analyticsDependencies;

    }

    private RateAppDialogPresenter rateAppDialogPresenter() {
      // If either dependency returns null, the call fails with a NullPointerException, so the
      // presenter is never given a null argument.
      return new RateAppDialogPresenter(Preconditions.checkNotNullFromComponent(rateAppDependencies.provideRateAppSettingsUseCase()), Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase()));
    }

    @Override
    public void inject(RateAppDialog rateAppDialog) {
      injectRateAppDialog(rateAppDialog);
    }

    private RateAppDialog injectRateAppDialog(RateAppDialog instance) {
      // Each injected dialog gets its own presenter, since nothing here caches one.
      RateAppDialog_MembersInjector.injectPresenter(instance, rateAppDialogPresenter());
      return instance;
    }
  }
}
