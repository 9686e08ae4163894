/*
 * Fills the three use-case fields of an FCMService after the object already exists, so it suits a
 * service that the platform instantiates itself rather than the injection graph. injectMembers
 * pulls one value from each stored Provider and passes it to a static setter. Each setter writes
 * the service's field directly, so those fields must be visible inside this package. Whether a
 * get() returns a fresh or a shared object depends on the binding behind that Provider, not on
 * this class.
 */
package com.welvivex.app.push.notifications;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.notification.api.NotificationStateUseCase;
import com.welvivex.notification.api.RegisterPushTokenUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  private final Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  private final Provider<NotificationStateUseCase> notificationStateUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  public FCMService_MembersInjector(
      Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      Provider<NotificationStateUseCase> notificationStateUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.registerPushTokenUseCaseProvider = registerPushTokenUseCaseProvider;
    this.notificationStateUseCaseProvider = notificationStateUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  public static MembersInjector<FCMService> create(
      Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      Provider<NotificationStateUseCase> notificationStateUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new FCMService_MembersInjector(registerPushTokenUseCaseProvider, notificationStateUseCaseProvider, analyticsUseCaseProvider);
  }

  @Override
  public void injectMembers(FCMService instance) {
    injectRegisterPushTokenUseCase(instance, registerPushTokenUseCaseProvider.get());
    injectNotificationStateUseCase(instance, notificationStateUseCaseProvider.get());
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
  }

  /**
   * Static, so a component that already holds a resolved value can assign it without building an
   * injector.
   */
  public static void injectRegisterPushTokenUseCase(FCMService instance,
      RegisterPushTokenUseCase registerPushTokenUseCase) {
    instance.registerPushTokenUseCase = registerPushTokenUseCase;
  }

  public static void injectNotificationStateUseCase(FCMService instance,
      NotificationStateUseCase notificationStateUseCase) {
    instance.notificationStateUseCase = notificationStateUseCase;
  }

  public static void injectAnalyticsUseCase(FCMService instance,
      AnalyticsUseCase analyticsUseCase) {
    instance.analyticsUseCase = analyticsUseCase;
  }
}
