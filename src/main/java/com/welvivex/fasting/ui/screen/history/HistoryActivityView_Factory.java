/*
 * Creates HistoryActivityView objects, which need no dependencies; create always returns the
 * single factory held in InstanceHolder, while get returns a new view on each call.
 */
package com.welvivex.fasting.ui.screen.history;

import dagger.internal.Factory;

public final class HistoryActivityView_Factory implements Factory<HistoryActivityView> {
  @Override
  public HistoryActivityView get() {
    return newInstance();
  }

  public static HistoryActivityView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryActivityView newInstance() {
    return new HistoryActivityView();
  }

  private static final class InstanceHolder {
    private static final HistoryActivityView_Factory INSTANCE = new HistoryActivityView_Factory();
  }
}
