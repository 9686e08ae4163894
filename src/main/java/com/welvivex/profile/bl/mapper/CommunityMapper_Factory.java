/*
 * Dagger factory that makes a CommunityMapper from the Context its provider supplies, either
 * through get or through the static newInstance.
 */
package com.welvivex.profile.bl.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityMapper_Factory implements Factory<CommunityMapper> {
  private final Provider<Context> contextProvider;

  public CommunityMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommunityMapper get() {
    // The provider is read on each call and a new mapper is made each time, so repeated get calls
    // never share one instance.
    return newInstance(contextProvider.get());
  }

  public static CommunityMapper_Factory create(Provider<Context> contextProvider) {
    return new CommunityMapper_Factory(contextProvider);
  }

  public static CommunityMapper newInstance(Context context) {
    return new CommunityMapper(context);
  }
}
