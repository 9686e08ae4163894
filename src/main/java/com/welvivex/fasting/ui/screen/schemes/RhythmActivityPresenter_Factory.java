/*
 * Produces RhythmActivityPresenter objects, which take no constructor arguments, through get or
 * newInstance.
 */
package com.welvivex.fasting.ui.screen.schemes;

import dagger.internal.Factory;

public final class RhythmActivityPresenter_Factory implements Factory<RhythmActivityPresenter> {
  @Override
  public RhythmActivityPresenter get() {
    return newInstance();
  }

  public static RhythmActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RhythmActivityPresenter newInstance() {
    return new RhythmActivityPresenter();
  }

  /**
   * The holder class is initialized only when INSTANCE is first read, and the JVM runs that
   * initialization once and thread-safely, so create always returns the same factory.
   */
  private static final class InstanceHolder {
    private static final RhythmActivityPresenter_Factory INSTANCE = new RhythmActivityPresenter_Factory();
  }
}
