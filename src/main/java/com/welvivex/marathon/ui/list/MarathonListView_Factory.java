package com.welvivex.marathon.ui.list;

import dagger.internal.Factory;

/**
 * MarathonListView needs no dependencies, so create hands out one shared factory from
 * InstanceHolder. The JVM initializes that holder once, on first use, while get builds a new view
 * on every call.
 */
public final class MarathonListView_Factory implements Factory<MarathonListView> {
  @Override
  public MarathonListView get() {
    return newInstance();
  }

  public static MarathonListView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarathonListView newInstance() {
    return new MarathonListView();
  }

  private static final class InstanceHolder {
    private static final MarathonListView_Factory INSTANCE = new MarathonListView_Factory();
  }
}
