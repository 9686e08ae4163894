/*
 * Wraps FastingDbModule.provideMessageDao as a Dagger factory for MessageDao. get() resolves a
 * FastingDbService, and the static helper then calls the module method and checks the result.
 */
package com.welvivex.fasting.bl.api;

import com.welvivex.fasting.bl.db.api.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FastingDbModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final FastingDbModule module;

  private final Provider<FastingDbService> fastingDbServiceProvider;

  public FastingDbModule_ProvideMessageDaoFactory(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    this.module = module;
    this.fastingDbServiceProvider = fastingDbServiceProvider;
  }

  @Override
  public MessageDao get() {
    return provideMessageDao(module, fastingDbServiceProvider.get());
  }

  public static FastingDbModule_ProvideMessageDaoFactory create(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    return new FastingDbModule_ProvideMessageDaoFactory(module, fastingDbServiceProvider);
  }

  /**
   * Because it is static, callers that already hold a module and a service can get the DAO without
   * a factory. A null from the module method triggers a NullPointerException with the message
   * below.
   */
  public static MessageDao provideMessageDao(FastingDbModule instance,
      FastingDbService fastingDbService) {
    return Preconditions.checkNotNull(instance.provideMessageDao(fastingDbService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
