/*
 * Makes CourseSharingPresenter objects from three providers: a BlogContentMapper, an Android
 * Context and an AnalyticsUseCase. The providers are stored at construction and resolved only when
 * get runs. get forwards the three values to newInstance, which calls the presenter constructor.
 */
package com.welvivex.blog.ui.screen.content.course;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.blog.ui.screen.blog.mapper.BlogContentMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseSharingPresenter_Factory implements Factory<CourseSharingPresenter> {
  private final Provider<BlogContentMapper> blogContentMapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  public CourseSharingPresenter_Factory(Provider<BlogContentMapper> blogContentMapperProvider,
      Provider<Context> contextProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.blogContentMapperProvider = blogContentMapperProvider;
    this.contextProvider = contextProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  @Override
  public CourseSharingPresenter get() {
    // Every call looks up all three providers and returns a new presenter, so a caller that needs
    // one shared instance must keep the result itself.
    return newInstance(blogContentMapperProvider.get(), contextProvider.get(), analyticsUseCaseProvider.get());
  }

  public static CourseSharingPresenter_Factory create(
      Provider<BlogContentMapper> blogContentMapperProvider, Provider<Context> contextProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new CourseSharingPresenter_Factory(blogContentMapperProvider, contextProvider, analyticsUseCaseProvider);
  }

  /**
   * Argument order mirrors the presenter constructor: mapper, context, analytics.
   */
  public static CourseSharingPresenter newInstance(BlogContentMapper blogContentMapper,
      Context context, AnalyticsUseCase analyticsUseCase) {
    return new CourseSharingPresenter(blogContentMapper, context, analyticsUseCase);
  }
}
