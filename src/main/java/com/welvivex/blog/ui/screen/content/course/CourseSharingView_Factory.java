/*
 * Supplies CourseSharingView objects, which need no dependencies, through one shared factory.
 */
package com.welvivex.blog.ui.screen.content.course;

import dagger.internal.Factory;

public final class CourseSharingView_Factory implements Factory<CourseSharingView> {
  @Override
  public CourseSharingView get() {
    return newInstance();
  }

  public static CourseSharingView_Factory create() {
    // INSTANCE is built once, when InstanceHolder is first initialized on the first create call,
    // and then reused. Each get still returns a new view.
    return InstanceHolder.INSTANCE;
  }

  public static CourseSharingView newInstance() {
    return new CourseSharingView();
  }

  private static final class InstanceHolder {
    private static final CourseSharingView_Factory INSTANCE = new CourseSharingView_Factory();
  }
}
