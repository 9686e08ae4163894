/*
 * Fills the presenter field of a CourseFragment: create wraps a CoursePresenter provider, and
 * injectMembers takes one presenter from it and passes it to injectPresenter for assignment.
 */
package com.welvivex.blog.ui.screen.content.course;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<CoursePresenter> presenterProvider;

  public CourseFragment_MembersInjector(Provider<CoursePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseFragment> create(
      Provider<CoursePresenter> presenterProvider) {
    return new CourseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    // The provider is read on each call, so a second injection fetches again and overwrites the
    // field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CourseFragment instance, CoursePresenter presenter) {
    instance.presenter = presenter;
  }
}
