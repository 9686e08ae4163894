/*
 * Supplies MarathonShareView instances with no dependencies, so create() can hand out one shared
 * factory, while get() still builds a new view each time.
 */
package com.welvivex.marathon.ui.share;

import dagger.internal.Factory;

public final class MarathonShareView_Factory implements Factory<MarathonShareView> {
  @Override
  public MarathonShareView get() {
    return newInstance();
  }

  public static MarathonShareView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarathonShareView newInstance() {
    return new MarathonShareView();
  }

  /**
   * The JVM initializes this holder on first access, so the shared factory is built lazily and
   * exactly once, even across threads.
   */
  private static final class InstanceHolder {
    private static final MarathonShareView_Factory INSTANCE = new MarathonShareView_Factory();
  }
}
