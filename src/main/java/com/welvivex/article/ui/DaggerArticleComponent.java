/*
 * Assembles the article screen's object graph from four dependency objects supplied from outside.
 * A caller gets a Builder, sets all four, and build() creates ArticleComponentImpl. That class
 * wraps each needed use case in a small Provider that reads it from the matching dependency object
 * on every request. These providers feed ArticlePresenter_Factory, and its result is cached, so
 * every ArticleFragment injected through one component receives the same presenter.
 */
package com.welvivex.article.ui;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.blog.api.ArticleGetUseCase;
import com.welvivex.blog.api.BlogDependencies;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleComponent {
  private DaggerArticleComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the dependency objects until build(). Each setter rejects null at once through
   * checkNotNull, and calling a setter twice keeps the later value.
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private BlogDependencies blogDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private PayWallDependencies payWallDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder blogDependencies(BlogDependencies blogDependencies) {
      this.blogDependencies = Preconditions.checkNotNull(blogDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    /**
     * Throws if any of the four setters was never called, so a partly configured builder cannot
     * produce a component. The checks run in the order core, blog, analytics, paywall, so the
     * first missing one in that order is the one reported.
     */
    public ArticleComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(blogDependencies, BlogDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      return new ArticleComponentImpl(coreDependencies, blogDependencies, analyticsDependencies, payWallDependencies);
    }
  }

  private static final class ArticleComponentImpl implements ArticleComponent {
    private final ArticleComponentImpl articleComponentImpl = this;

    private Provider<ArticleGetUseCase> provideArticleGetUseCaseProvider;

    private Provider<AnalyticsUseCase> provideAnalyticsUseCaseProvider;

    private Provider<SubscriptionsInfoUseCase> provideSubscriptionsInfoUseCaseProvider;

    private Provider<ArticlePresenter> articlePresenterProvider;

    private ArticleComponentImpl(CoreDependencies coreDependencies,
        BlogDependencies blogDependencies, AnalyticsDependencies analyticsDependencies,
        PayWallDependencies payWallDependencies) {

      initialize(coreDependencies, blogDependencies, analyticsDependencies, payWallDependencies);
    }

    private void initialize(final CoreDependencies coreDependencies,
        final BlogDependencies blogDependencies, final AnalyticsDependencies analyticsDependencies,
        final PayWallDependencies payWallDependencies) {
      // The three use-case providers must exist before the presenter factory is created, because
      // ArticlePresenter_Factory.create captures these references; assigning them afterwards would
      // leave the factory holding nulls.
      this.provideArticleGetUseCaseProvider = new ProvideArticleGetUseCaseProvider(blogDependencies);
      this.provideAnalyticsUseCaseProvider = new ProvideAnalyticsUseCaseProvider(analyticsDependencies);
      this.provideSubscriptionsInfoUseCaseProvider = new ProvideSubscriptionsInfoUseCaseProvider(payWallDependencies);
      // DoubleCheck memoizes the factory. The first get() builds the presenter under a lock, so
      // concurrent first calls still yield one object, and later calls return that same presenter
      // for the life of this component.
      this.articlePresenterProvider = DoubleCheck.provider(ArticlePresenter_Factory.create(provideArticleGetUseCaseProvider, provideAnalyticsUseCaseProvider, provideSubscriptionsInfoUseCaseProvider));
    }

    @Override
    public void inject(ArticleFragment articleFragment) {
      injectArticleFragment(articleFragment);
    }

    @Override
    public void inject(ArticleActivityContainer articleActivityContainer) {
    }

    /**
     * Takes the cached presenter, creating it on first use, which is when the three use cases are
     * first fetched. It writes the presenter into the fragment and returns the fragment.
     */
    private ArticleFragment injectArticleFragment(ArticleFragment instance) {
      ArticleFragment_MembersInjector.injectPresenter(instance, articlePresenterProvider.get());
      return instance;
    }

    private static final class ProvideArticleGetUseCaseProvider implements Provider<ArticleGetUseCase> {
      private final BlogDependencies blogDependencies;

      ProvideArticleGetUseCaseProvider(BlogDependencies blogDependencies) {
        this.blogDependencies = blogDependencies;
      }

      @Override
      public ArticleGetUseCase get() {
        // Calls into BlogDependencies on every get(). A null result throws a NullPointerException
        // saying a component method returned null, so null never reaches the presenter.
        return Preconditions.checkNotNullFromComponent(blogDependencies.provideArticleGetUseCase());
      }
    }

    private static final class ProvideAnalyticsUseCaseProvider implements Provider<AnalyticsUseCase> {
      private final AnalyticsDependencies analyticsDependencies;

      ProvideAnalyticsUseCaseProvider(AnalyticsDependencies analyticsDependencies) {
        this.analyticsDependencies = analyticsDependencies;
      }

      @Override
      public AnalyticsUseCase get() {
        // Same pass-through as the blog provider, reading from the analytics dependency with the
        // same null check.
        return Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase());
      }
    }

    private static final class ProvideSubscriptionsInfoUseCaseProvider implements Provider<SubscriptionsInfoUseCase> {
      private final PayWallDependencies payWallDependencies;

      ProvideSubscriptionsInfoUseCaseProvider(PayWallDependencies payWallDependencies) {
        this.payWallDependencies = payWallDependencies;
      }

      @Override
      public SubscriptionsInfoUseCase get() {
        // Same pass-through, reading from the paywall dependency. Here only the cached presenter
        // factory uses it, so it normally runs once per component.
        return Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsInfoUseCase());
      }
    }
  }
}
