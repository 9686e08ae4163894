/*
 * Supplies SchemeMapper objects to Dagger through one shared factory instance; each get call
 * builds a new mapper that needs no dependencies.
 */
package com.welvivex.fasting.bl.db.mapper;

import dagger.internal.Factory;

public final class SchemeMapper_Factory implements Factory<SchemeMapper> {
  private static final SchemeMapper_Factory INSTANCE = new SchemeMapper_Factory();

  @Override
  public SchemeMapper get() {
    return newInstance();
  }

  public static SchemeMapper_Factory create() {
    return INSTANCE;
  }

  public static SchemeMapper newInstance() {
    return new SchemeMapper();
  }
}
