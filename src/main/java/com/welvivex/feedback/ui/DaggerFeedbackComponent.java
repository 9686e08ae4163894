/*
 * Wires a feedback dialog to a newly built presenter. A caller gets a Builder, sets all three
 * dependency sets, then calls build; inject on the resulting component fills the dialog's
 * presenter field. Each inject call builds a fresh FeedbackPresenter from the analytics and
 * feedback use cases the dependency interfaces supply, so dialogs never share a presenter.
 */
package com.welvivex.feedback.ui;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.feedback.api.FeedbackDependencies;
import com.welvivex.feedback.ui.screen.feedback.FeedbackDialog;
import com.welvivex.feedback.ui.screen.feedback.FeedbackDialog_MembersInjector;
import com.welvivex.feedback.ui.screen.feedback.FeedbackPresenter;

import dagger.internal.Preconditions;

public final class DaggerFeedbackComponent {
  private DaggerFeedbackComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreDependencies coreDependencies;

    private FeedbackDependencies feedbackDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      // Throws NullPointerException right away on null, so a missing value fails at the setter
      // instead of later at build.
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder feedbackDependencies(FeedbackDependencies feedbackDependencies) {
      this.feedbackDependencies = Preconditions.checkNotNull(feedbackDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public FeedbackComponent build() {
      // Each check throws IllegalStateException if its setter was never called, so all three
      // setters must run before build, in any order.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(feedbackDependencies, FeedbackDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      return new FeedbackComponentImpl(coreDependencies, feedbackDependencies, analyticsDependencies);
    }
  }

  private static final class FeedbackComponentImpl implements FeedbackComponent {
    private final FeedbackDependencies feedbackDependencies;

    private final AnalyticsDependencies analyticsDependencies;

    private final FeedbackComponentImpl feedbackComponentImpl = this;

    /**
     * coreDependencies is required by the builder but not stored; only the feedback and analytics
     * sets are kept, for building presenters.
     */
    private FeedbackComponentImpl(CoreDependencies coreDependencies,
        FeedbackDependencies feedbackDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam) {

      this.analyticsDependencies = analyticsDependenciesParam;
      this.feedbackDependencies = feedbackDependenciesParam;
    }

    /**
     * A null use case from either provider throws NullPointerException here instead of reaching
     * the presenter.
     */
    private FeedbackPresenter feedbackPresenter() {
      return new FeedbackPresenter(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase()), Preconditions.checkNotNullFromComponent(feedbackDependencies.provideFeedbackUseCase()));
    }

    @Override
    public void inject(FeedbackDialog feedbackDialog) {
      injectFeedbackDialog(feedbackDialog);
    }

    private FeedbackDialog injectFeedbackDialog(FeedbackDialog instance) {
      FeedbackDialog_MembersInjector.injectPresenter(instance, feedbackPresenter());
      return instance;
    }
  }
}
