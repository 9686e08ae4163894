/*
 * Supplies RunningFinishView objects through one lazily created factory, because the view takes no
 * constructor arguments.
 */
package com.welvivex.running.ui.screen.finish;

import dagger.internal.Factory;

public final class RunningFinishView_Factory implements Factory<RunningFinishView> {
  @Override
  public RunningFinishView get() {
    return newInstance();
  }

  public static RunningFinishView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RunningFinishView newInstance() {
    return new RunningFinishView();
  }

  /**
   * The JVM initializes this holder on first access from create(), so every create() call returns
   * the same factory.
   */
  private static final class InstanceHolder {
    private static final RunningFinishView_Factory INSTANCE = new RunningFinishView_Factory();
  }
}
