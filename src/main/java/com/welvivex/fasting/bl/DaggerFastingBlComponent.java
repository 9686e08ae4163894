/*
 * Assembles the fasting business-logic object graph. A Builder collects three optional modules and
 * three required dependency sets, then build() creates a FastingBlComponentImpl whose initialize()
 * links Provider chains from those inputs. Retrofit, Context, ResourceWrapper, DateFormatUtils and
 * AnalyticsRepository come from the outside dependency interfaces through small adapter providers.
 * The four repository implementations are wrapped in DoubleCheck, so each is created once per
 * component and then shared. Interactors are built anew on every use-case request, and all but the
 * event interactor delegate to those shared repositories.
 */
package com.welvivex.fasting.bl;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.bl.AnalyticsRepository;
import com.welvivex.base.common.AlarmPermissionUtils;
import com.welvivex.base.common.AlarmPermissionUtils_Factory;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.CalendarUtils_Factory;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.base.common.cache.CacheManager_Factory;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.common.core.network.CoreNetworkDependencies;
import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase;
import com.welvivex.fasting.api.history.HistoryGetUseCase;
import com.welvivex.fasting.api.messages.FastingMessagesGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeSetUseCase;
import com.welvivex.fasting.bl.analytics.FastingEventInteractor;
import com.welvivex.fasting.bl.analytics.FastingEventInteractor_Factory;
import com.welvivex.fasting.bl.api.FastingApiModule;
import com.welvivex.fasting.bl.api.FastingApiModule_ProvideFastingServiceFactory;
import com.welvivex.fasting.bl.api.FastingDbModule;
import com.welvivex.fasting.bl.api.FastingDbModule_ProvideFastingDbServiceFactory;
import com.welvivex.fasting.bl.api.FastingDbModule_ProvideRhythmDaoFactory;
import com.welvivex.fasting.bl.api.FastingDbService;
import com.welvivex.fasting.bl.api.FastingService;
import com.welvivex.fasting.bl.api.SchemeApiModule;
import com.welvivex.fasting.bl.api.SchemeApiModule_ProvideSchemeServiceFactory;
import com.welvivex.fasting.bl.api.SchemeService;
import com.welvivex.fasting.bl.db.api.RhythmDao;
import com.welvivex.fasting.bl.fasting.ActiveFastingInteractor;
import com.welvivex.fasting.bl.fasting.ActiveFastingRepositoryImpl;
import com.welvivex.fasting.bl.fasting.ActiveFastingRepositoryImpl_Factory;
import com.welvivex.fasting.bl.fasting.mapper.ActiveFastingMapper;
import com.welvivex.fasting.bl.fasting.mapper.ActiveFastingMapper_Factory;
import com.welvivex.fasting.bl.history.HistoryInteractor;
import com.welvivex.fasting.bl.history.HistoryRepositoryImpl;
import com.welvivex.fasting.bl.history.HistoryRepositoryImpl_Factory;
import com.welvivex.fasting.bl.mapper.FastingMapper_Factory;
import com.welvivex.fasting.bl.mapper.SchemeMapper_Factory;
import com.welvivex.fasting.bl.messages.FastingMessagesInteractor;
import com.welvivex.fasting.bl.notification.FastingNotificationAlarm;
import com.welvivex.fasting.bl.notification.NotificationBroadCastReceiver;
import com.welvivex.fasting.bl.notification.NotificationBroadCastReceiver_MembersInjector;
import com.welvivex.fasting.bl.scheme.SchemeInteractor;
import com.welvivex.fasting.bl.scheme.SchemeInteractor_Factory;
import com.welvivex.fasting.bl.scheme.SchemeRepositoryImpl;
import com.welvivex.fasting.bl.scheme.SchemeRepositoryImpl_Factory;
import com.welvivex.fasting.bl.utils.FastingNotificationUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Needed for the raw (Provider) casts in initialize() that feed SchemeInteractor_Factory and
 * ActiveFastingRepositoryImpl_Factory.
 */
@SuppressWarnings("unchecked")
public final class DaggerFastingBlComponent {
  /**
   * Never instantiated; builder() is the only entry point.
   */
  private DaggerFastingBlComponent() {
  }

  /**
   * Every call returns an independent Builder, so two built components never share repository
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once through checkNotNull, so a null argument fails at the setter
   * rather than at build(). Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private FastingApiModule fastingApiModule;

    private SchemeApiModule schemeApiModule;

    private FastingDbModule fastingDbModule;

    private CoreDependencies coreDependencies;

    private CoreNetworkDependencies coreNetworkDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private Builder() {
    }

    public Builder fastingApiModule(FastingApiModule fastingApiModule) {
      this.fastingApiModule = Preconditions.checkNotNull(fastingApiModule);
      return this;
    }

    public Builder schemeApiModule(SchemeApiModule schemeApiModule) {
      this.schemeApiModule = Preconditions.checkNotNull(schemeApiModule);
      return this;
    }

    public Builder fastingDbModule(FastingDbModule fastingDbModule) {
      this.fastingDbModule = Preconditions.checkNotNull(fastingDbModule);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder coreNetworkDependencies(CoreNetworkDependencies coreNetworkDependencies) {
      this.coreNetworkDependencies = Preconditions.checkNotNull(coreNetworkDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    /**
     * Unset modules fall back to their no-argument instances, but the three dependency sets have
     * no defaults. checkBuilderRequirement throws, naming the missing class, if coreDependencies,
     * coreNetworkDependencies or analyticsDependencies was never set.
     */
    public FastingBlComponent build() {
      if (fastingApiModule == null) {
        this.fastingApiModule = new FastingApiModule();
      }
      if (schemeApiModule == null) {
        this.schemeApiModule = new SchemeApiModule();
      }
      if (fastingDbModule == null) {
        this.fastingDbModule = new FastingDbModule();
      }
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(coreNetworkDependencies, CoreNetworkDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      return new FastingBlComponentImpl(fastingApiModule, schemeApiModule, fastingDbModule, coreDependencies, coreNetworkDependencies, analyticsDependencies);
    }
  }

  /**
   * Holds the provider graph. Of the constructor inputs, only analyticsDependencies is kept as a
   * field, because fastingEventInteractor() calls it directly; the rest live only inside the
   * adapter providers and factories built in initialize().
   */
  private static final class FastingBlComponentImpl implements FastingBlComponent {
    private final AnalyticsDependencies analyticsDependencies;

    private final FastingBlComponentImpl fastingBlComponentImpl = this;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<FastingService> provideFastingServiceProvider;

    /**
     * The history, scheme, active fasting and fasting repository providers are DoubleCheck-wrapped
     * in initialize(), so each returns one memoized instance. The other provider fields are not
     * memoized in this class.
     */
    private Provider<HistoryRepositoryImpl> historyRepositoryImplProvider;

    private Provider<SchemeService> provideSchemeServiceProvider;

    private Provider<Context> provideContextProvider;

    private Provider<FastingDbService> provideFastingDbServiceProvider;

    private Provider<RhythmDao> provideRhythmDaoProvider;

    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<SchemeRepositoryImpl> schemeRepositoryImplProvider;

    private Provider<CalendarUtils> calendarUtilsProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<ActiveFastingMapper> activeFastingMapperProvider;

    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    private Provider<FastingEventInteractor> fastingEventInteractorProvider;

    private Provider<SchemeInteractor> schemeInteractorProvider;

    private Provider<AlarmPermissionUtils> alarmPermissionUtilsProvider;

    private Provider<ActiveFastingRepositoryImpl> activeFastingRepositoryImplProvider;

    private Provider<FastingRepositoryImpl> fastingRepositoryImplProvider;

    private FastingBlComponentImpl(FastingApiModule fastingApiModuleParam,
        SchemeApiModule schemeApiModuleParam, FastingDbModule fastingDbModuleParam,
        CoreDependencies coreDependenciesParam,
        CoreNetworkDependencies coreNetworkDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam) {
      // Stored before initialize() so that fastingEventInteractor() can reach the analytics
      // repository without going through a provider.
      this.analyticsDependencies = analyticsDependenciesParam;

      // Every provide* and inject method dereferences the provider fields, so initialize() must
      // finish in the constructor before the component is handed out; otherwise those fields would
      // still be null.
      initialize(fastingApiModuleParam, schemeApiModuleParam, fastingDbModuleParam, coreDependenciesParam, coreNetworkDependenciesParam, analyticsDependenciesParam);

    }

    /**
     * Returns a new interactor on each call, but the repository inside it is the component-wide
     * memoized HistoryRepositoryImpl.
     */
    private HistoryInteractor historyInteractor() {
      return new HistoryInteractor(historyRepositoryImplProvider.get());
    }

    /**
     * The same method backs both SchemeGetUseCase and SchemeSetUseCase. Each call returns a
     * separate SchemeInteractor that wraps the one shared SchemeRepositoryImpl.
     */
    private SchemeInteractor schemeInteractor() {
      return new SchemeInteractor(schemeRepositoryImplProvider.get());
    }

    private ActiveFastingInteractor activeFastingInteractor() {
      return new ActiveFastingInteractor(activeFastingRepositoryImplProvider.get());
    }

    /**
     * Uses the memoized FastingRepositoryImpl, which shares its FastingService provider with the
     * history and active fasting repositories.
     */
    private FastingMessagesInteractor fastingMessagesInteractor() {
      return new FastingMessagesInteractor(fastingRepositoryImplProvider.get());
    }

    /**
     * Skips fastingEventInteractorProvider and asks analyticsDependencies directly.
     * checkNotNullFromComponent throws a NullPointerException if the dependency returns null.
     */
    private FastingEventInteractor fastingEventInteractor() {
      return new FastingEventInteractor(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository()));
    }

    /**
     * Builds a new FastingNotificationUtils on every call but reuses the memoized
     * ActiveFastingRepositoryImpl. The alarm therefore sees the same active fasting state as the
     * interactors returned by provideActiveFastingGetUseCase and provideActiveFastingSetUseCase.
     */
    private FastingNotificationAlarm fastingNotificationAlarm() {
      return new FastingNotificationAlarm(new FastingNotificationUtils(), activeFastingRepositoryImplProvider.get());
    }

    private void initialize(final FastingApiModule fastingApiModuleParam,
        final SchemeApiModule schemeApiModuleParam, final FastingDbModule fastingDbModuleParam,
        final CoreDependencies coreDependenciesParam,
        final CoreNetworkDependencies coreNetworkDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam) {
      // Order matters here: each factory captures the Provider references passed to create(), so
      // every provider must be assigned before a later line passes it on. For example,
      // provideRetrofitProvider must exist before the fasting and scheme service factories, and
      // both service providers must exist before the repositories that use them.
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreNetworkDependenciesParam);
      this.provideFastingServiceProvider = FastingApiModule_ProvideFastingServiceFactory.create(fastingApiModuleParam, provideRetrofitProvider);
      // Wrapping in DoubleCheck means the FastingService and mapper are pulled only on the first
      // get(); later calls return that first HistoryRepositoryImpl.
      this.historyRepositoryImplProvider = DoubleCheck.provider(HistoryRepositoryImpl_Factory.create(provideFastingServiceProvider, FastingMapper_Factory.create()));
      this.provideSchemeServiceProvider = SchemeApiModule_ProvideSchemeServiceFactory.create(schemeApiModuleParam, provideRetrofitProvider);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // The database service depends only on the Context from CoreDependencies, and the RhythmDao
      // on the next line is derived from that database service provider.
      this.provideFastingDbServiceProvider = FastingDbModule_ProvideFastingDbServiceFactory.create(fastingDbModuleParam, provideContextProvider);
      this.provideRhythmDaoProvider = FastingDbModule_ProvideRhythmDaoFactory.create(fastingDbModuleParam, provideFastingDbServiceProvider);
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependenciesParam);
      // The scheme repository combines the remote SchemeService, a fresh mapper factory, the local
      // RhythmDao and the ResourceWrapper, and is memoized so that all scheme interactors share
      // one instance.
      this.schemeRepositoryImplProvider = DoubleCheck.provider(SchemeRepositoryImpl_Factory.create(provideSchemeServiceProvider, SchemeMapper_Factory.create(), provideRhythmDaoProvider, provideResourceWrapperProvider));
      this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependenciesParam);
      this.cacheManagerProvider = CacheManager_Factory.create(provideContextProvider);
      // The mapper for active fasting needs calendar utilities and string resources. It is not
      // memoized here, so sharing depends on ActiveFastingRepositoryImpl being memoized.
      this.activeFastingMapperProvider = ActiveFastingMapper_Factory.create(calendarUtilsProvider, provideResourceWrapperProvider);
      this.provideAnalyticsRepositoryProvider = new ProvideAnalyticsRepositoryProvider(analyticsDependenciesParam);
      // This provider and the scheme interactor provider below are never used by the provide*
      // methods. They exist only as inputs to ActiveFastingRepositoryImpl_Factory.
      this.fastingEventInteractorProvider = FastingEventInteractor_Factory.create(provideAnalyticsRepositoryProvider);
      // Receives the DoubleCheck provider, so any SchemeInteractor produced here wraps the same
      // SchemeRepositoryImpl that provideSchemeGetUseCase uses.
      this.schemeInteractorProvider = SchemeInteractor_Factory.create((Provider) schemeRepositoryImplProvider);
      this.alarmPermissionUtilsProvider = AlarmPermissionUtils_Factory.create(provideContextProvider);
      // Eight providers feed the active fasting repository. Because of DoubleCheck, nothing is
      // resolved until the first get(); at that point Context, Retrofit, DateFormatUtils and the
      // analytics repository are requested from the dependency sets once and bound into the single
      // instance.
      this.activeFastingRepositoryImplProvider = DoubleCheck.provider(ActiveFastingRepositoryImpl_Factory.create(calendarUtilsProvider, provideDateFormatUtilsProvider, cacheManagerProvider, provideFastingServiceProvider, activeFastingMapperProvider, (Provider) fastingEventInteractorProvider, (Provider) schemeInteractorProvider, alarmPermissionUtilsProvider));
      // This assignment is the last one, and the only use of this provider is
      // fastingMessagesInteractor(); it shares provideFastingServiceProvider with the history and
      // active fasting repositories.
      this.fastingRepositoryImplProvider = DoubleCheck.provider(FastingRepositoryImpl_Factory.create(provideFastingServiceProvider, FastingMapper_Factory.create()));
    }

    /**
     * Each use-case accessor returns a newly built interactor, so callers should compare
     * behaviour, not identity, between calls.
     */
    @Override
    public HistoryGetUseCase provideHistoryGetUseCase() {
      return historyInteractor();
    }

    @Override
    public SchemeGetUseCase provideSchemeGetUseCase() {
      return schemeInteractor();
    }

    /**
     * Returns a different SchemeInteractor object than provideSchemeGetUseCase, though both wrap
     * the same repository, so writes through one are visible to reads through the other only
     * through that shared repository.
     */
    @Override
    public SchemeSetUseCase provideSchemeSetUseCase() {
      return schemeInteractor();
    }

    @Override
    public ActiveFastingGetUseCase provideActiveFastingGetUseCase() {
      return activeFastingInteractor();
    }

    @Override
    public ActiveFastingSetUseCase provideActiveFastingSetUseCase() {
      // Same interactor type as the getter, built anew; both wrap the one memoized
      // ActiveFastingRepositoryImpl.
      return activeFastingInteractor();
    }

    @Override
    public FastingMessagesGetUseCase provideFastingMessagesGetUseCase() {
      return fastingMessagesInteractor();
    }

    @Override
    public FastingEventsUseCase provideFastingEventsUseCase() {
      return fastingEventInteractor();
    }

    /**
     * Fills the receiver's notification alarm member. Each injection builds a new
     * FastingNotificationAlarm around the shared active fasting repository.
     */
    @Override
    public void inject(NotificationBroadCastReceiver notificationBroadCastReceiver) {
      injectNotificationBroadCastReceiver(notificationBroadCastReceiver);
    }

    private NotificationBroadCastReceiver injectNotificationBroadCastReceiver(
        NotificationBroadCastReceiver instance) {
      NotificationBroadCastReceiver_MembersInjector.injectNotificationAlarm(instance, fastingNotificationAlarm());
      return instance;
    }

    /**
     * Adapts CoreNetworkDependencies to a Provider. The dependency is asked again on each get()
     * with no caching in this class, and a null return throws a NullPointerException.
     */
    private static final class ProvideRetrofitProvider implements Provider<Retrofit> {
      private final CoreNetworkDependencies coreNetworkDependencies;

      ProvideRetrofitProvider(CoreNetworkDependencies coreNetworkDependencies) {
        this.coreNetworkDependencies = coreNetworkDependencies;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(coreNetworkDependencies.provideRetrofit());
      }
    }

    /**
     * Defers the Context lookup to get() time. The same null rule applies, so a missing Context
     * surfaces only when a dependent object is first built.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreDependencies;

      ProvideContextProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
      }
    }

    /**
     * Re-asks CoreDependencies on every get(), so any sharing of the ResourceWrapper depends on
     * that dependency set returning the same object.
     */
    private static final class ProvideResourceWrapperProvider implements Provider<ResourceWrapper> {
      private final CoreDependencies coreDependencies;

      ProvideResourceWrapperProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ResourceWrapper get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper());
      }
    }

    /**
     * Used only by the active fasting repository factory; it is resolved once, when that memoized
     * repository is first created.
     */
    private static final class ProvideDateFormatUtilsProvider implements Provider<DateFormatUtils> {
      private final CoreDependencies coreDependencies;

      ProvideDateFormatUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public DateFormatUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDateFormatUtils());
      }
    }

    /**
     * Used by fastingEventInteractorProvider, while fastingEventInteractor() calls
     * analyticsDependencies directly. Both paths apply the same null check.
     */
    private static final class ProvideAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
      private final AnalyticsDependencies analyticsDependencies;

      ProvideAnalyticsRepositoryProvider(AnalyticsDependencies analyticsDependencies) {
        this.analyticsDependencies = analyticsDependencies;
      }

      @Override
      public AnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository());
      }
    }
  }
}
