/*
 * Produces CardioMapper objects that need no inputs; create always returns one shared factory,
 * while get and newInstance make a new mapper on each call.
 */
package com.welvivex.cardio.bl;

import dagger.internal.Factory;

public final class CardioMapper_Factory implements Factory<CardioMapper> {
  @Override
  public CardioMapper get() {
    return newInstance();
  }

  public static CardioMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardioMapper newInstance() {
    return new CardioMapper();
  }

  private static final class InstanceHolder {
    private static final CardioMapper_Factory INSTANCE = new CardioMapper_Factory();
  }
}
