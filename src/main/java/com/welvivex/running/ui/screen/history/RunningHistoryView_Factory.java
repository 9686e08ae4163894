/*
 * Supplies RunningHistoryView objects through one factory held in a lazily initialized nested
 * class, because the view has no dependencies.
 */
package com.welvivex.running.ui.screen.history;

import dagger.internal.Factory;

public final class RunningHistoryView_Factory implements Factory<RunningHistoryView> {
  @Override
  public RunningHistoryView get() {
    // Builds a new view on every call, even though the factory itself is shared.
    return newInstance();
  }

  public static RunningHistoryView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RunningHistoryView newInstance() {
    return new RunningHistoryView();
  }

  private static final class InstanceHolder {
    private static final RunningHistoryView_Factory INSTANCE = new RunningHistoryView_Factory();
  }
}
