/*
 * Supplies FastingResultView objects for Dagger; the view takes no arguments, so get and
 * newInstance construct it directly and create returns one shared factory.
 */
package com.welvivex.fasting.ui.screen.fasting.result;

import dagger.internal.Factory;

public final class FastingResultView_Factory implements Factory<FastingResultView> {
  @Override
  public FastingResultView get() {
    return newInstance();
  }

  public static FastingResultView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FastingResultView newInstance() {
    return new FastingResultView();
  }

  private static final class InstanceHolder {
    private static final FastingResultView_Factory INSTANCE = new FastingResultView_Factory();
  }
}
