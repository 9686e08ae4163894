/*
 * Supplies CardioFinishView instances through one shared factory that needs no dependencies; every
 * get builds a new view.
 */
package com.welvivex.cardio.ui.finish;

import dagger.internal.Factory;

public final class CardioFinishView_Factory implements Factory<CardioFinishView> {
  @Override
  public CardioFinishView get() {
    return newInstance();
  }

  public static CardioFinishView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardioFinishView newInstance() {
    return new CardioFinishView();
  }

  /**
   * The holder defers creating the shared factory until create first runs, and JVM class
   * initialization makes sure it is built once.
   */
  private static final class InstanceHolder {
    private static final CardioFinishView_Factory INSTANCE = new CardioFinishView_Factory();
  }
}
