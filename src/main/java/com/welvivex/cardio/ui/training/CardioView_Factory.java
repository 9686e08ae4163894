/*
 * Supplies CardioView instances through one shared factory that needs no dependencies; each get
 * returns a new view.
 */
package com.welvivex.cardio.ui.training;

import dagger.internal.Factory;

public final class CardioView_Factory implements Factory<CardioView> {
  @Override
  public CardioView get() {
    return newInstance();
  }

  public static CardioView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardioView newInstance() {
    return new CardioView();
  }

  /**
   * This is a lazy holder: JVM class initialization creates the factory once, on the first call to
   * create.
   */
  private static final class InstanceHolder {
    private static final CardioView_Factory INSTANCE = new CardioView_Factory();
  }
}
