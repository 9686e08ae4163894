/*
 * Supplies CoursePresenter instances from ten providers: course loading, course pinning, reading
 * and showing the course tutorial, subscription info, article mapping, blog-content mapping,
 * analytics, an Android Context and a resource wrapper. The constructor and create only keep the
 * providers. get resolves all ten and passes them to newInstance, which invokes the presenter
 * constructor with the same argument order.
 */
package com.welvivex.blog.ui.screen.content.course;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.blog.api.CourseGetUseCase;
import com.welvivex.blog.api.CoursePinUseCase;
import com.welvivex.blog.api.CourseTutorialGetUseCase;
import com.welvivex.blog.api.CourseTutorialShowUseCase;
import com.welvivex.blog.ui.screen.blog.mapper.BlogContentMapper;
import com.welvivex.blog.ui.screen.content.course.mapper.ArticleMapper;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursePresenter_Factory implements Factory<CoursePresenter> {
  /**
   * The ten provider fields are set once in the constructor and never reassigned. Their
   * declaration order matches the constructor parameters.
   */
  private final Provider<CourseGetUseCase> courseGetUseCaseProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  private final Provider<ArticleMapper> articleMapperProvider;

  private final Provider<BlogContentMapper> blogContentMapperProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoursePinUseCase> coursePinUseCaseProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<CourseTutorialGetUseCase> courseTutorialGetUseCaseProvider;

  private final Provider<CourseTutorialShowUseCase> courseTutorialShowUseCaseProvider;

  /**
   * No provider is called here, so creating the factory never touches the dependencies; they are
   * first resolved in get.
   */
  public CoursePresenter_Factory(Provider<CourseGetUseCase> courseGetUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<ArticleMapper> articleMapperProvider,
      Provider<BlogContentMapper> blogContentMapperProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider, Provider<Context> contextProvider,
      Provider<CoursePinUseCase> coursePinUseCaseProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<CourseTutorialGetUseCase> courseTutorialGetUseCaseProvider,
      Provider<CourseTutorialShowUseCase> courseTutorialShowUseCaseProvider) {
    this.courseGetUseCaseProvider = courseGetUseCaseProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
    this.articleMapperProvider = articleMapperProvider;
    this.blogContentMapperProvider = blogContentMapperProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.contextProvider = contextProvider;
    this.coursePinUseCaseProvider = coursePinUseCaseProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.courseTutorialGetUseCaseProvider = courseTutorialGetUseCaseProvider;
    this.courseTutorialShowUseCaseProvider = courseTutorialShowUseCaseProvider;
  }

  @Override
  public CoursePresenter get() {
    // Each call resolves every provider once, in parameter order, and returns a new
    // CoursePresenter. For example, two get calls make two presenters and twenty provider lookups.
    return newInstance(courseGetUseCaseProvider.get(), subscriptionsInfoUseCaseProvider.get(), articleMapperProvider.get(), blogContentMapperProvider.get(), analyticsUseCaseProvider.get(), contextProvider.get(), coursePinUseCaseProvider.get(), resourceWrapperProvider.get(), courseTutorialGetUseCaseProvider.get(), courseTutorialShowUseCaseProvider.get());
  }

  /**
   * Does the same as the public constructor, taking the providers in the same order.
   */
  public static CoursePresenter_Factory create(Provider<CourseGetUseCase> courseGetUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<ArticleMapper> articleMapperProvider,
      Provider<BlogContentMapper> blogContentMapperProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider, Provider<Context> contextProvider,
      Provider<CoursePinUseCase> coursePinUseCaseProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<CourseTutorialGetUseCase> courseTutorialGetUseCaseProvider,
      Provider<CourseTutorialShowUseCase> courseTutorialShowUseCaseProvider) {
    return new CoursePresenter_Factory(courseGetUseCaseProvider, subscriptionsInfoUseCaseProvider, articleMapperProvider, blogContentMapperProvider, analyticsUseCaseProvider, contextProvider, coursePinUseCaseProvider, resourceWrapperProvider, courseTutorialGetUseCaseProvider, courseTutorialShowUseCaseProvider);
  }

  /**
   * Arguments are positional and must follow the CoursePresenter constructor's order. The declared
   * types all differ, so a swapped pair fails to compile unless one type is assignable to the
   * other.
   */
  public static CoursePresenter newInstance(CourseGetUseCase courseGetUseCase,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase, ArticleMapper articleMapper,
      BlogContentMapper blogContentMapper, AnalyticsUseCase analyticsUseCase, Context context,
      CoursePinUseCase coursePinUseCase, ResourceWrapper resourceWrapper,
      CourseTutorialGetUseCase courseTutorialGetUseCase,
      CourseTutorialShowUseCase courseTutorialShowUseCase) {
    return new CoursePresenter(courseGetUseCase, subscriptionsInfoUseCase, articleMapper, blogContentMapper, analyticsUseCase, context, coursePinUseCase, resourceWrapper, courseTutorialGetUseCase, courseTutorialShowUseCase);
  }
}
