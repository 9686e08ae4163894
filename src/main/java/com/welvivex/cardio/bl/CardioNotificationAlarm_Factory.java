/*
 * Creates a CardioNotificationAlarm from a CardioNotificationUtils obtained through a stored
 * provider; get resolves the provider and then delegates to newInstance, so both paths construct
 * the alarm the same way.
 */
package com.welvivex.cardio.bl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioNotificationAlarm_Factory implements Factory<CardioNotificationAlarm> {
  private final Provider<CardioNotificationUtils> notificationUtilsProvider;

  public CardioNotificationAlarm_Factory(
      Provider<CardioNotificationUtils> notificationUtilsProvider) {
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  @Override
  public CardioNotificationAlarm get() {
    // Each call builds a new alarm; whether the utils object is shared depends on the provider
    // passed in.
    return newInstance(notificationUtilsProvider.get());
  }

  public static CardioNotificationAlarm_Factory create(
      Provider<CardioNotificationUtils> notificationUtilsProvider) {
    return new CardioNotificationAlarm_Factory(notificationUtilsProvider);
  }

  public static CardioNotificationAlarm newInstance(CardioNotificationUtils notificationUtils) {
    return new CardioNotificationAlarm(notificationUtils);
  }
}
