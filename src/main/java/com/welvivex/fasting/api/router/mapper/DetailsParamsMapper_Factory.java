/*
 * Supplies DetailsParamsMapper objects through Dagger's Factory interface. One shared factory sits
 * in a lazily loaded holder, and each get() builds a new mapper that takes no arguments.
 */
package com.welvivex.fasting.api.router.mapper;

import dagger.internal.Factory;

public final class DetailsParamsMapper_Factory implements Factory<DetailsParamsMapper> {
  @Override
  public DetailsParamsMapper get() {
    return newInstance();
  }

  public static DetailsParamsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetailsParamsMapper newInstance() {
    return new DetailsParamsMapper();
  }

  private static final class InstanceHolder {
    private static final DetailsParamsMapper_Factory INSTANCE = new DetailsParamsMapper_Factory();
  }
}
