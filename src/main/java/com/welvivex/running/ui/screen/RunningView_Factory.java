/*
 * Supplies RunningView objects through one shared factory, because the view takes no dependencies;
 * each get() still constructs a new view.
 */
package com.welvivex.running.ui.screen;

import dagger.internal.Factory;

public final class RunningView_Factory implements Factory<RunningView> {
  @Override
  public RunningView get() {
    return newInstance();
  }

  public static RunningView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RunningView newInstance() {
    return new RunningView();
  }

  private static final class InstanceHolder {
    private static final RunningView_Factory INSTANCE = new RunningView_Factory();
  }
}
