/*
 * Supplies a CardioNotificationBroadCastReceiver with its CardioNotificationAlarm after the
 * receiver has been created, because the receiver's notificationAlarm field is filled in here
 * rather than through a constructor.
 */
package com.welvivex.cardio.bl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardioNotificationBroadCastReceiver_MembersInjector implements MembersInjector<CardioNotificationBroadCastReceiver> {
  private final Provider<CardioNotificationAlarm> notificationAlarmProvider;

  public CardioNotificationBroadCastReceiver_MembersInjector(
      Provider<CardioNotificationAlarm> notificationAlarmProvider) {
    this.notificationAlarmProvider = notificationAlarmProvider;
  }

  public static MembersInjector<CardioNotificationBroadCastReceiver> create(
      Provider<CardioNotificationAlarm> notificationAlarmProvider) {
    return new CardioNotificationBroadCastReceiver_MembersInjector(notificationAlarmProvider);
  }

  @Override
  public void injectMembers(CardioNotificationBroadCastReceiver instance) {
    // The alarm is fetched from the provider at injection time, not when this injector is built,
    // so the receiver holds whatever instance the provider returns at that moment.
    injectNotificationAlarm(instance, notificationAlarmProvider.get());
  }

  public static void injectNotificationAlarm(CardioNotificationBroadCastReceiver instance,
      CardioNotificationAlarm notificationAlarm) {
    instance.notificationAlarm = notificationAlarm;
  }
}
