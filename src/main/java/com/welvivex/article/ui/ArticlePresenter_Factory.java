/*
 * Builds ArticlePresenter objects from three use-case providers. get() asks each Provider for a
 * value in constructor order and hands them to newInstance, which calls the constructor. The
 * factory keeps no instance, so every get() makes a new presenter. DaggerArticleComponent wraps it
 * in DoubleCheck so that one presenter is reused per component.
 */
package com.welvivex.article.ui;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.blog.api.ArticleGetUseCase;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlePresenter_Factory implements Factory<ArticlePresenter> {
  private final Provider<ArticleGetUseCase> articleGetUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  public ArticlePresenter_Factory(Provider<ArticleGetUseCase> articleGetUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider) {
    this.articleGetUseCaseProvider = articleGetUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
  }

  @Override
  public ArticlePresenter get() {
    return newInstance(articleGetUseCaseProvider.get(), analyticsUseCaseProvider.get(), subscriptionsInfoUseCaseProvider.get());
  }

  /**
   * Static entry point used by the component's initialize. It only stores the providers, so none
   * of them is queried until get() runs.
   */
  public static ArticlePresenter_Factory create(
      Provider<ArticleGetUseCase> articleGetUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider) {
    return new ArticlePresenter_Factory(articleGetUseCaseProvider, analyticsUseCaseProvider, subscriptionsInfoUseCaseProvider);
  }

  /**
   * Lets a caller build a presenter from values it already holds, bypassing the providers.
   */
  public static ArticlePresenter newInstance(ArticleGetUseCase articleGetUseCase,
      AnalyticsUseCase analyticsUseCase, SubscriptionsInfoUseCase subscriptionsInfoUseCase) {
    return new ArticlePresenter(articleGetUseCase, analyticsUseCase, subscriptionsInfoUseCase);
  }
}
