/*
 * Creates AlarmPermissionUtils from a Context Provider. Nothing is cached here, so each get()
 * fetches the Context again and builds a new object. newInstance lets a caller pass a Context
 * directly.
 */
package com.welvivex.base.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmPermissionUtils_Factory implements Factory<AlarmPermissionUtils> {
  private final Provider<Context> contextProvider;

  public AlarmPermissionUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmPermissionUtils get() {
    return newInstance(contextProvider.get());
  }

  public static AlarmPermissionUtils_Factory create(Provider<Context> contextProvider) {
    return new AlarmPermissionUtils_Factory(contextProvider);
  }

  public static AlarmPermissionUtils newInstance(Context context) {
    return new AlarmPermissionUtils(context);
  }
}
