/*
 * Injects a MarathonCoursePresenter into an existing MarathonCourseFragment. injectMembers asks
 * the provider once per call and injectPresenter assigns the result to the fragment's field
 * directly, so that field must be visible within this package. A later injection replaces whatever
 * presenter was set before.
 */
package com.welvivex.marathon.ui.content.course;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarathonCourseFragment_MembersInjector implements
    MembersInjector<MarathonCourseFragment> {
  private final Provider<MarathonCoursePresenter> presenterProvider;

  public MarathonCourseFragment_MembersInjector(
      Provider<MarathonCoursePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MarathonCourseFragment> create(
      Provider<MarathonCoursePresenter> presenterProvider) {
    return new MarathonCourseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MarathonCourseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MarathonCourseFragment instance, MarathonCoursePresenter presenter) {
    instance.presenter = presenter;
  }
}
