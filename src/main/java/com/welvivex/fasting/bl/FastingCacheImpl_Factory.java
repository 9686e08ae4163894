/*
 * Supplies FastingCacheImpl instances to Dagger from seven providers: five DAOs (active fastings,
 * fastings, messages, pushes and cycles), a SchemeMapper and a CacheManager. get() reads each
 * provider once and passes the results to newInstance, which calls the constructor. create wraps
 * the providers without resolving them, so nothing is fetched until get() runs.
 */
package com.welvivex.fasting.bl;

import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.fasting.bl.db.api.ActiveFastingDao;
import com.welvivex.fasting.bl.db.api.CycleDao;
import com.welvivex.fasting.bl.db.api.FastingDao;
import com.welvivex.fasting.bl.db.api.MessageDao;
import com.welvivex.fasting.bl.db.api.PushDao;
import com.welvivex.fasting.bl.db.mapper.SchemeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingCacheImpl_Factory implements Factory<FastingCacheImpl> {
  private final Provider<ActiveFastingDao> activeFastingDaoProvider;

  private final Provider<FastingDao> fastingDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<PushDao> pushDaoProvider;

  private final Provider<CycleDao> cycleDaoProvider;

  private final Provider<SchemeMapper> schemeMapperProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public FastingCacheImpl_Factory(Provider<ActiveFastingDao> activeFastingDaoProvider,
      Provider<FastingDao> fastingDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<PushDao> pushDaoProvider, Provider<CycleDao> cycleDaoProvider,
      Provider<SchemeMapper> schemeMapperProvider, Provider<CacheManager> cacheManagerProvider) {
    this.activeFastingDaoProvider = activeFastingDaoProvider;
    this.fastingDaoProvider = fastingDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.pushDaoProvider = pushDaoProvider;
    this.cycleDaoProvider = cycleDaoProvider;
    this.schemeMapperProvider = schemeMapperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public FastingCacheImpl get() {
    // This factory keeps no instance, so each call builds a new FastingCacheImpl. The providers
    // are read left to right, in the order the constructor expects.
    return newInstance(activeFastingDaoProvider.get(), fastingDaoProvider.get(), messageDaoProvider.get(), pushDaoProvider.get(), cycleDaoProvider.get(), schemeMapperProvider.get(), cacheManagerProvider.get());
  }

  /**
   * Only stores the providers and queries none of them, so creating the factory does not create
   * any DAO.
   */
  public static FastingCacheImpl_Factory create(
      Provider<ActiveFastingDao> activeFastingDaoProvider,
      Provider<FastingDao> fastingDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<PushDao> pushDaoProvider, Provider<CycleDao> cycleDaoProvider,
      Provider<SchemeMapper> schemeMapperProvider, Provider<CacheManager> cacheManagerProvider) {
    return new FastingCacheImpl_Factory(activeFastingDaoProvider, fastingDaoProvider, messageDaoProvider, pushDaoProvider, cycleDaoProvider, schemeMapperProvider, cacheManagerProvider);
  }

  /**
   * All seven parameter types differ, so passing arguments in the wrong order fails at compile
   * time instead of silently swapping values.
   */
  public static FastingCacheImpl newInstance(ActiveFastingDao activeFastingDao,
      FastingDao fastingDao, MessageDao messageDao, PushDao pushDao, CycleDao cycleDao,
      SchemeMapper schemeMapper, CacheManager cacheManager) {
    return new FastingCacheImpl(activeFastingDao, fastingDao, messageDao, pushDao, cycleDao, schemeMapper, cacheManager);
  }
}
