/*
 * Supplies HistoryActivityPresenter objects, which take no constructor arguments; each get call
 * builds a new presenter.
 */
package com.welvivex.fasting.ui.screen.history;

import dagger.internal.Factory;

public final class HistoryActivityPresenter_Factory implements Factory<HistoryActivityPresenter> {
  @Override
  public HistoryActivityPresenter get() {
    return newInstance();
  }

  public static HistoryActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryActivityPresenter newInstance() {
    return new HistoryActivityPresenter();
  }

  /**
   * The JVM initialises this holder class on first access to INSTANCE, so the shared factory is
   * created lazily and exactly once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final HistoryActivityPresenter_Factory INSTANCE = new HistoryActivityPresenter_Factory();
  }
}
