/*
 * Creates FastingProgressView objects, which need no dependencies. create always returns one
 * shared factory, while each get() or newInstance call builds a new view.
 */
package com.welvivex.fasting.ui.screen.progress;

import dagger.internal.Factory;

public final class FastingProgressView_Factory implements Factory<FastingProgressView> {
  @Override
  public FastingProgressView get() {
    return newInstance();
  }

  public static FastingProgressView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FastingProgressView newInstance() {
    return new FastingProgressView();
  }

  private static final class InstanceHolder {
    private static final FastingProgressView_Factory INSTANCE = new FastingProgressView_Factory();
  }
}
