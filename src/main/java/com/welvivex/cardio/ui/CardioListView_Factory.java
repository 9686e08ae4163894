/*
 * Supplies new CardioListView objects, which need no dependencies; because the factory keeps no
 * state, create() returns one shared factory held lazily in InstanceHolder.
 */
package com.welvivex.cardio.ui;

import dagger.internal.Factory;

public final class CardioListView_Factory implements Factory<CardioListView> {
  @Override
  public CardioListView get() {
    return newInstance();
  }

  public static CardioListView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardioListView newInstance() {
    return new CardioListView();
  }

  private static final class InstanceHolder {
    private static final CardioListView_Factory INSTANCE = new CardioListView_Factory();
  }
}
