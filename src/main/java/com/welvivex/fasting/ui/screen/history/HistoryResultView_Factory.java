/*
 * Supplies HistoryResultView objects, which take no arguments; get makes a new view per call, and
 * create returns the one lazily built factory from InstanceHolder.
 */
package com.welvivex.fasting.ui.screen.history;

import dagger.internal.Factory;

public final class HistoryResultView_Factory implements Factory<HistoryResultView> {
  @Override
  public HistoryResultView get() {
    return newInstance();
  }

  public static HistoryResultView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryResultView newInstance() {
    return new HistoryResultView();
  }

  private static final class InstanceHolder {
    private static final HistoryResultView_Factory INSTANCE = new HistoryResultView_Factory();
  }
}
