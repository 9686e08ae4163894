/*
 * Wires the cardio business-logic layer together: a Builder collects the outside dependencies, and
 * build creates CardioBlComponentImpl, which hands out the cardio use cases and fills a
 * notification broadcast receiver. Core, network and analytics objects are pulled lazily from the
 * supplied dependency interfaces through small Provider adapters. The repository is the only
 * object kept as a single instance per component, so every CardioInteractor shares it, while
 * interactors, event interactors, notification utils and alarms are built fresh on each request.
 */
package com.welvivex.cardio.bl;

import android.content.Context;

import com.google.gson.Gson;
import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.base.common.AlarmPermissionUtils;
import com.welvivex.base.common.AlarmPermissionUtils_Factory;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.CalendarUtils_Factory;
import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.base.common.cache.CacheManager_Factory;
import com.welvivex.base.common.cache.Serializer;
import com.welvivex.base.common.cache.Serializer_Factory;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.common.core.network.CoreNetworkDependencies;
import com.welvivex.cardio.api.CardioUseCase;
import com.welvivex.cardio.api.analytics.CardioEventsUseCase;
import com.welvivex.cardio.bl.analytics.CardioEventInteractor;
import com.welvivex.cardio.bl.api.CardioApiModule;
import com.welvivex.cardio.bl.api.CardioApiModule_ProvideCardioServiceFactory;
import com.welvivex.cardio.bl.api.CardioService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerCardioBlComponent {
  private DaggerCardioBlComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once through checkNotNull, so a bad argument fails at the call
   * site rather than later in build.
   */
  public static final class Builder {
    private CardioApiModule cardioApiModule;

    private CoreDependencies coreDependencies;

    private CoreNetworkDependencies coreNetworkDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private Builder() {
    }

    public Builder cardioApiModule(CardioApiModule cardioApiModule) {
      this.cardioApiModule = Preconditions.checkNotNull(cardioApiModule);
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

    public CardioBlComponent build() {
      // The API module is the only optional input; a default instance is made when none was set.
      if (cardioApiModule == null) {
        this.cardioApiModule = new CardioApiModule();
      }
      // Each of the three dependency interfaces is required, and checkBuilderRequirement throws if
      // one was never set.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(coreNetworkDependencies, CoreNetworkDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      return new CardioBlComponentImpl(cardioApiModule, coreDependencies, coreNetworkDependencies, analyticsDependencies);
    }
  }

  /**
   * Holds the provider graph built once in initialize; the provider fields are not final because
   * initialize assigns them after the constructor has stored the two dependency fields.
   */
  private static final class CardioBlComponentImpl implements CardioBlComponent {
    private final CardioBlComponentImpl cardioBlComponentImpl = this;

    private Provider<CardioService> provideCardioServiceProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<Context> provideContextProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Serializer> serializerProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<CalendarUtils> calendarUtilsProvider;

    private Provider<AlarmPermissionUtils> alarmPermissionUtilsProvider;

    /**
     * Wrapped in DoubleCheck in initialize, so the first get creates the repository and every
     * later call returns that same object.
     */
    private Provider<CardioRepoImpl> cardioRepoImplProvider;

    private final CoreDependencies coreDependencies;

    private final AnalyticsDependencies analyticsDependencies;

    private CardioBlComponentImpl(CardioApiModule cardioApiModuleParam,
        CoreDependencies coreDependenciesParam,
        CoreNetworkDependencies coreNetworkDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;
      this.analyticsDependencies = analyticsDependenciesParam;
      initialize(cardioApiModuleParam, coreDependenciesParam, coreNetworkDependenciesParam, analyticsDependenciesParam);
    }

    /**
     * Each call makes a new interactor, but all of them share the single cached repository.
     */
    private CardioInteractor cardioInteractor() {
      return new CardioInteractor(cardioRepoImplProvider.get());
    }

    /**
     * Reads the analytics repository at call time; checkNotNullFromComponent throws if the
     * dependency returns null.
     */
    private CardioEventInteractor cardioEventInteractor() {
      return new CardioEventInteractor(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository()));
    }

    /**
     * Builds new utils from the core Context on each call, without going through
     * ProvideContextProvider but with the same null check.
     */
    private CardioNotificationUtils cardioNotificationUtils() {
      return new CardioNotificationUtils(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    /**
     * A new alarm and new utils are created per call, so each injected receiver gets its own
     * alarm.
     */
    private CardioNotificationAlarm cardioNotificationAlarm() {
      return new CardioNotificationAlarm(cardioNotificationUtils());
    }

    /**
     * Order matters where one factory receives another provider: Retrofit comes before the
     * service, Context before the cache, calendar and alarm-permission factories, Gson before the
     * serializer, and all of them before the repository. Nothing is resolved here; the providers
     * are only linked.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CardioApiModule cardioApiModuleParam,
        final CoreDependencies coreDependenciesParam,
        final CoreNetworkDependencies coreNetworkDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam) {
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreNetworkDependenciesParam);
      this.provideCardioServiceProvider = CardioApiModule_ProvideCardioServiceFactory.create(cardioApiModuleParam, provideRetrofitProvider);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      this.provideGsonProvider = new ProvideGsonProvider(coreDependenciesParam);
      this.serializerProvider = Serializer_Factory.create(provideGsonProvider);
      this.cacheManagerProvider = CacheManager_Factory.create(provideContextProvider);
      this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
      this.alarmPermissionUtilsProvider = AlarmPermissionUtils_Factory.create(provideContextProvider);
      // CardioMapper_Factory.create returns the shared factory, yet it still makes a new mapper
      // per get; because the repository factory sits inside DoubleCheck, the mapper and the other
      // collaborators are created once, together with the repository.
      this.cardioRepoImplProvider = DoubleCheck.provider(CardioRepoImpl_Factory.create(provideCardioServiceProvider, CardioMapper_Factory.create(), provideContextProvider, serializerProvider, cacheManagerProvider, calendarUtilsProvider, alarmPermissionUtilsProvider));
    }

    @Override
    public CardioUseCase provideCardioUseCase() {
      return cardioInteractor();
    }

    @Override
    public CardioEventsUseCase provideCardioEventsUseCase() {
      return cardioEventInteractor();
    }

    @Override
    public void inject(CardioNotificationBroadCastReceiver cardioNotificationBroadCastReceiver) {
      // Fills only the notificationAlarm field of a receiver created elsewhere, so this must run
      // before the receiver uses that field.
      injectCardioNotificationBroadCastReceiver(cardioNotificationBroadCastReceiver);
    }

    private CardioNotificationBroadCastReceiver injectCardioNotificationBroadCastReceiver(
        CardioNotificationBroadCastReceiver instance) {
      CardioNotificationBroadCastReceiver_MembersInjector.injectNotificationAlarm(instance, cardioNotificationAlarm());
      return instance;
    }

    /**
     * Adapts CoreNetworkDependencies to a Provider so the service factory can ask for Retrofit
     * lazily; each get calls provideRetrofit again and throws if it returns null.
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
     * The same adapter for the Android Context that the cache, calendar, alarm-permission and
     * repository factories share.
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
     * Supplies Gson to the Serializer factory; Gson is requested on each get and not stored here.
     */
    private static final class ProvideGsonProvider implements Provider<Gson> {
      private final CoreDependencies coreDependencies;

      ProvideGsonProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideGson());
      }
    }
  }
}
