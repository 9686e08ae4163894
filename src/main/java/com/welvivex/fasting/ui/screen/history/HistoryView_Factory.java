/*
 * Supplies HistoryView objects without dependencies; every get call constructs a new view, while
 * create always returns the single shared factory.
 */
package com.welvivex.fasting.ui.screen.history;

import dagger.internal.Factory;

public final class HistoryView_Factory implements Factory<HistoryView> {
  @Override
  public HistoryView get() {
    return newInstance();
  }

  public static HistoryView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryView newInstance() {
    return new HistoryView();
  }

  private static final class InstanceHolder {
    private static final HistoryView_Factory INSTANCE = new HistoryView_Factory();
  }
}
