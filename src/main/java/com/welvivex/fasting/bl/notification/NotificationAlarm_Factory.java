/*
 * Builds NotificationAlarm objects from two providers, a fasting get use case and notification
 * utilities. get asks each provider for a value in constructor order and passes both to
 * newInstance. Callers that already hold both values can call newInstance directly.
 */
package com.welvivex.fasting.bl.notification;

import com.welvivex.fasting.api.FastingGetUseCase;
import com.welvivex.fasting.bl.utils.NotificationUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationAlarm_Factory implements Factory<NotificationAlarm> {
  private final Provider<FastingGetUseCase> fastingGetUseCaseProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  public NotificationAlarm_Factory(
      Provider<FastingGetUseCase> fastingGetUseCaseProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    this.fastingGetUseCaseProvider = fastingGetUseCaseProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  @Override
  public NotificationAlarm get() {
    // The providers are read again on each call, so whether alarms share their dependencies
    // depends on how those providers are scoped.
    return newInstance(fastingGetUseCaseProvider.get(), notificationUtilsProvider.get());
  }

  public static NotificationAlarm_Factory create(
      Provider<FastingGetUseCase> fastingGetUseCaseProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    return new NotificationAlarm_Factory(fastingGetUseCaseProvider, notificationUtilsProvider);
  }

  public static NotificationAlarm newInstance(FastingGetUseCase fastingGetUseCase,
      NotificationUtils notificationUtils) {
    return new NotificationAlarm(fastingGetUseCase, notificationUtils);
  }
}
