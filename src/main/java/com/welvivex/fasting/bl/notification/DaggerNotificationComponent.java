/*
 * Implements NotificationComponent by filling a NotificationBroadCastReceiver with a
 * NotificationAlarm. The Builder must be given FastingDependencies before build. inject then makes
 * a fresh alarm from the fasting get use case those dependencies supply and a new
 * NotificationUtils, and hands the alarm to the receiver's members injector.
 */
package com.welvivex.fasting.bl.notification;

import com.welvivex.fasting.api.FastingDependencies;
import com.welvivex.fasting.bl.utils.NotificationUtils;

import dagger.internal.Preconditions;

public final class DaggerNotificationComponent implements NotificationComponent {
  private final FastingDependencies fastingDependencies;

  private DaggerNotificationComponent(FastingDependencies fastingDependenciesParam) {
    this.fastingDependencies = fastingDependenciesParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new alarm on every call, so each injected receiver gets its own instance. A null use
   * case from the dependencies fails here with NullPointerException.
   */
  private NotificationAlarm getNotificationAlarm() {
    return new NotificationAlarm(
        Preconditions.checkNotNull(fastingDependencies.provideFastingGetUseCase(), "Cannot return null from a non-@Nullable component method"), 
        new NotificationUtils());
  }

  private NotificationBroadCastReceiver injectNotificationBroadCastReceiver(NotificationBroadCastReceiver instance) {
    NotificationBroadCastReceiver_MembersInjector.injectNotificationAlarm(instance, getNotificationAlarm());
    return instance;
  }

  public static final class Builder {
    private FastingDependencies fastingDependencies;

    private Builder() {
    }

    public Builder fastingDependencies(FastingDependencies fastingDependencies) {
      // Rejects null at once, so build's requirement check only catches a setter that was never
      // called.
      this.fastingDependencies = Preconditions.checkNotNull(fastingDependencies);
      return this;
    }

    public NotificationComponent build() {
      Preconditions.checkBuilderRequirement(fastingDependencies, FastingDependencies.class);
      return new DaggerNotificationComponent(fastingDependencies);
    }
  }

  @Override
  public void inject(NotificationBroadCastReceiver notificationBroadCastReceiver) {
    injectNotificationBroadCastReceiver(notificationBroadCastReceiver);
  }
}
