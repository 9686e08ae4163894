/*
 * Builds CardioNotificationUtils from an Android Context supplied by a stored provider; get
 * resolves the Context and hands it to newInstance, the single place that calls the constructor.
 */
package com.welvivex.cardio.bl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioNotificationUtils_Factory implements Factory<CardioNotificationUtils> {
  private final Provider<Context> contextProvider;

  public CardioNotificationUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CardioNotificationUtils get() {
    // The Context is looked up again on every call.
    return newInstance(contextProvider.get());
  }

  public static CardioNotificationUtils_Factory create(Provider<Context> contextProvider) {
    return new CardioNotificationUtils_Factory(contextProvider);
  }

  public static CardioNotificationUtils newInstance(Context context) {
    return new CardioNotificationUtils(context);
  }
}
