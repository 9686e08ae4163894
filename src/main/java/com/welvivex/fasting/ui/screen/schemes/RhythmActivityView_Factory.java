/*
 * Produces new RhythmActivityView objects with no dependencies on each get or newInstance call.
 * create gives every caller the single stateless factory held in InstanceHolder.
 */
package com.welvivex.fasting.ui.screen.schemes;

import dagger.internal.Factory;

public final class RhythmActivityView_Factory implements Factory<RhythmActivityView> {
  @Override
  public RhythmActivityView get() {
    return newInstance();
  }

  public static RhythmActivityView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RhythmActivityView newInstance() {
    return new RhythmActivityView();
  }

  private static final class InstanceHolder {
    private static final RhythmActivityView_Factory INSTANCE = new RhythmActivityView_Factory();
  }
}
