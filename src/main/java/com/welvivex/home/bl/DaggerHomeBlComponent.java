/*
 * Builds the home business-logic component for Dagger. The Builder collects an optional module and
 * fourteen required dependency objects, checks them, and passes them to HomeBlComponentImpl, which
 * wires its providers once in initialize. Values from other features enter through small adapter
 * providers that call one dependency method on each get() and reject a null result.
 * HomeInteractor, HomeRepositoryImpl and MainInteractor are wrapped in DoubleCheck, so each
 * component instance creates each of them at most once, on first request, and later requests
 * return the same object. provideMainGetUse drives the longest chain, with the repository built
 * from the service, mapper, use cases and Context, and the interactor built around it.
 */
package com.welvivex.home.bl;

import android.content.Context;

import com.welvivex.alternatives.api.AlternativesDependencies;
import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.analytics.common.api.PurchaseTrackerDependencies;
import com.welvivex.analytics.common.api.PurchaseTrackerUseCase;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.common.core.network.CoreNetworkDependencies;
import com.welvivex.fasting.api.FastingDependencies;
import com.welvivex.fit.api.FitDependencies;
import com.welvivex.home.api.HomeUseCase;
import com.welvivex.home.api.MainGetUse;
import com.welvivex.home.bl.api.HomeApiModule;
import com.welvivex.home.bl.api.HomeApiModule_ProvideHomeServiceFactory;
import com.welvivex.home.bl.api.HomeService;
import com.welvivex.home.bl.mapper.HomeMapper_Factory;
import com.welvivex.marathon.api.MarathonDependencies;
import com.welvivex.online.api.OnlineDependencies;
import com.welvivex.profile.api.ProfileDependencies;
import com.welvivex.profile.api.UserSaveUseCase;
import com.welvivex.settings.api.SettingsDependencies;
import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase;
import com.welvivex.stories.api.StoriesDependencies;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;
import com.welvivex.toggle.api.ToggleDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The outer class has a private constructor and only exposes builder(), so it is used purely as a
 * container for Builder and the implementation class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerHomeBlComponent {
  private DaggerHomeBlComponent() {
  }

  // Each call returns a fresh Builder with every field null, so inputs set on one builder never
  // leak into another.
  public static Builder builder() {
    return new Builder();
  }

  // Fields stay null until their setter runs, and build() treats null as "not set": it defaults
  // the module and rejects any missing dependency.
  public static final class Builder {
    /**
     * Optional input; build() falls back to a new HomeApiModule when this is still null.
     */
    private HomeApiModule homeApiModule;

    /**
     * This and every dependency field below it are required; build() throws if any of them is
     * still null.
     */
    private CoreDependencies coreDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private PurchaseTrackerDependencies purchaseTrackerDependencies;

    private PayWallDependencies payWallDependencies;

    private CoreNetworkDependencies coreNetworkDependencies;

    private AlternativesDependencies alternativesDependencies;

    private SettingsDependencies settingsDependencies;

    private FastingDependencies fastingDependencies;

    private ProfileDependencies profileDependencies;

    private OnlineDependencies onlineDependencies;

    private StoriesDependencies storiesDependencies;

    private ToggleDependencies toggleDependencies;

    private FitDependencies fitDependencies;

    private MarathonDependencies marathonDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null can never reach build() where it
     * would look like an unset input; returns this for chaining, and calling a setter twice keeps
     * only the second value.
     */
    public Builder homeApiModule(HomeApiModule homeApiModule) {
      this.homeApiModule = Preconditions.checkNotNull(homeApiModule);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder purchaseTrackerDependencies(
        PurchaseTrackerDependencies purchaseTrackerDependencies) {
      this.purchaseTrackerDependencies = Preconditions.checkNotNull(purchaseTrackerDependencies);
      return this;
    }

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    public Builder coreNetworkDependencies(
        CoreNetworkDependencies coreNetworkDependencies) {
      this.coreNetworkDependencies = Preconditions.checkNotNull(coreNetworkDependencies);
      return this;
    }

    public Builder alternativesDependencies(
        AlternativesDependencies alternativesDependencies) {
      this.alternativesDependencies = Preconditions.checkNotNull(alternativesDependencies);
      return this;
    }

    public Builder settingsDependencies(SettingsDependencies settingsDependencies) {
      this.settingsDependencies = Preconditions.checkNotNull(settingsDependencies);
      return this;
    }

    public Builder fastingDependencies(FastingDependencies fastingDependencies) {
      this.fastingDependencies = Preconditions.checkNotNull(fastingDependencies);
      return this;
    }

    public Builder profileDependencies(ProfileDependencies profileDependencies) {
      this.profileDependencies = Preconditions.checkNotNull(profileDependencies);
      return this;
    }

    public Builder onlineDependencies(OnlineDependencies onlineDependencies) {
      this.onlineDependencies = Preconditions.checkNotNull(onlineDependencies);
      return this;
    }

    public Builder storiesDependencies(StoriesDependencies storiesDependencies) {
      this.storiesDependencies = Preconditions.checkNotNull(storiesDependencies);
      return this;
    }

    public Builder toggleDependencies(ToggleDependencies toggleDependencies) {
      this.toggleDependencies = Preconditions.checkNotNull(toggleDependencies);
      return this;
    }

    public Builder fitDependencies(FitDependencies fitDependencies) {
      this.fitDependencies = Preconditions.checkNotNull(fitDependencies);
      return this;
    }

    public Builder marathonDependencies(MarathonDependencies marathonDependencies) {
      this.marathonDependencies = Preconditions.checkNotNull(marathonDependencies);
      return this;
    }

    /**
     * Fills in the default module first, then checks each required dependency in declaration
     * order; the first null one throws IllegalStateException naming its class, so with profile and
     * fit both unset the error names ProfileDependencies. Calling build() again makes a new,
     * separate component whose DoubleCheck instances are not shared with the first, while the
     * default module stored here is reused.
     */
    public HomeBlComponent build() {
      if (homeApiModule == null) {
        this.homeApiModule = new HomeApiModule();
      }
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(purchaseTrackerDependencies, PurchaseTrackerDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(coreNetworkDependencies, CoreNetworkDependencies.class);
      Preconditions.checkBuilderRequirement(alternativesDependencies, AlternativesDependencies.class);
      Preconditions.checkBuilderRequirement(settingsDependencies, SettingsDependencies.class);
      Preconditions.checkBuilderRequirement(fastingDependencies, FastingDependencies.class);
      Preconditions.checkBuilderRequirement(profileDependencies, ProfileDependencies.class);
      Preconditions.checkBuilderRequirement(onlineDependencies, OnlineDependencies.class);
      Preconditions.checkBuilderRequirement(storiesDependencies, StoriesDependencies.class);
      Preconditions.checkBuilderRequirement(toggleDependencies, ToggleDependencies.class);
      Preconditions.checkBuilderRequirement(fitDependencies, FitDependencies.class);
      Preconditions.checkBuilderRequirement(marathonDependencies, MarathonDependencies.class);
      // The implementation keeps none of these inputs as fields of its own; only the providers
      // that initialize builds from them hold on to them.
      return new HomeBlComponentImpl(homeApiModule, coreDependencies, analyticsDependencies, purchaseTrackerDependencies, payWallDependencies, coreNetworkDependencies, alternativesDependencies, settingsDependencies, fastingDependencies, profileDependencies, onlineDependencies, storiesDependencies, toggleDependencies, fitDependencies, marathonDependencies);
    }
  }

  // Its provider fields are written only during construction and then read by the two accessors on
  // every call.
  private static final class HomeBlComponentImpl implements HomeBlComponent {
    private final HomeBlComponentImpl homeBlComponentImpl = this;

    /**
     * Memoized by DoubleCheck; its factory takes no inputs, so it depends on none of the builder's
     * dependencies.
     */
    private Provider<HomeInteractor> homeInteractorProvider;

    /**
     * Not memoized: every get() asks coreNetworkDependencies for a Retrofit again; the adapters
     * below for use cases and Context behave the same way.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<HomeService> provideHomeServiceProvider;

    private Provider<UserSaveUseCase> provideUserSaveUseCaseProvider;

    private Provider<AnalyticsUseCase> provideAnalyticsUseCaseProvider;

    private Provider<PurchaseTrackerUseCase> providePurchaseTrackerUseCaseProvider;

    private Provider<SubscriptionsInfoUseCase> provideSubscriptionsInfoUseCaseProvider;

    private Provider<TrainingSettingsCacheUseCase> provideSettingsGymCacheUseCaseProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Memoized, so the Retrofit, home service, mapper, use cases and Context that repository
     * construction pulls are requested only once, on the first get().
     */
    private Provider<HomeRepositoryImpl> homeRepositoryImplProvider;

    /**
     * Memoized and built on the single repository above, so every MainGetUse from this component
     * shares that repository.
     */
    private Provider<MainInteractor> mainInteractorProvider;

    private HomeBlComponentImpl(HomeApiModule homeApiModuleParam,
        CoreDependencies coreDependenciesParam, AnalyticsDependencies analyticsDependenciesParam,
        PurchaseTrackerDependencies purchaseTrackerDependenciesParam,
        PayWallDependencies payWallDependenciesParam,
        CoreNetworkDependencies coreNetworkDependenciesParam,
        AlternativesDependencies alternativesDependenciesParam,
        SettingsDependencies settingsDependenciesParam, FastingDependencies fastingDependenciesParam,
        ProfileDependencies profileDependenciesParam, OnlineDependencies onlineDependenciesParam,
        StoriesDependencies storiesDependenciesParam, ToggleDependencies toggleDependenciesParam,
        FitDependencies fitDependenciesParam, MarathonDependencies marathonDependenciesParam) {

      // All wiring happens in initialize; the adapter providers it makes only store their
      // dependency object and call it later, when get() runs.
      initialize(homeApiModuleParam, coreDependenciesParam, analyticsDependenciesParam, purchaseTrackerDependenciesParam, payWallDependenciesParam, coreNetworkDependenciesParam, alternativesDependenciesParam, settingsDependenciesParam, fastingDependenciesParam, profileDependenciesParam, onlineDependenciesParam, storiesDependenciesParam, toggleDependenciesParam, fitDependenciesParam, marathonDependenciesParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeApiModule homeApiModuleParam,
        final CoreDependencies coreDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam,
        final PurchaseTrackerDependencies purchaseTrackerDependenciesParam,
        final PayWallDependencies payWallDependenciesParam,
        final CoreNetworkDependencies coreNetworkDependenciesParam,
        final AlternativesDependencies alternativesDependenciesParam,
        final SettingsDependencies settingsDependenciesParam,
        final FastingDependencies fastingDependenciesParam,
        final ProfileDependencies profileDependenciesParam,
        final OnlineDependencies onlineDependenciesParam,
        final StoriesDependencies storiesDependenciesParam,
        final ToggleDependencies toggleDependenciesParam, final FitDependencies fitDependenciesParam,
        final MarathonDependencies marathonDependenciesParam) {
      // Assignment order matters: each provider field must be set before a later line passes it
      // on, because Java passes the field's current value and a still-null field would stay null
      // inside the factory that received it.
      this.homeInteractorProvider = DoubleCheck.provider(HomeInteractor_Factory.create());
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreNetworkDependenciesParam);
      // Relies on provideRetrofitProvider assigned just above; the module passed in is either the
      // one given to the builder or the default made in build().
      this.provideHomeServiceProvider = HomeApiModule_ProvideHomeServiceFactory.create(homeApiModuleParam, provideRetrofitProvider);
      this.provideUserSaveUseCaseProvider = new ProvideUserSaveUseCaseProvider(profileDependenciesParam);
      this.provideAnalyticsUseCaseProvider = new ProvideAnalyticsUseCaseProvider(analyticsDependenciesParam);
      this.providePurchaseTrackerUseCaseProvider = new ProvidePurchaseTrackerUseCaseProvider(purchaseTrackerDependenciesParam);
      this.provideSubscriptionsInfoUseCaseProvider = new ProvideSubscriptionsInfoUseCaseProvider(payWallDependenciesParam);
      this.provideSettingsGymCacheUseCaseProvider = new ProvideSettingsGymCacheUseCaseProvider(settingsDependenciesParam);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // The eight providers follow the parameter order of HomeRepositoryImpl_Factory.create; their
      // types all differ, so swapping two of them fails to compile. DoubleCheck wraps the whole
      // factory, so one repository serves the component.
      this.homeRepositoryImplProvider = DoubleCheck.provider(HomeRepositoryImpl_Factory.create(provideHomeServiceProvider, HomeMapper_Factory.create(), provideUserSaveUseCaseProvider, provideAnalyticsUseCaseProvider, providePurchaseTrackerUseCaseProvider, provideSubscriptionsInfoUseCaseProvider, provideSettingsGymCacheUseCaseProvider, provideContextProvider));
      // The raw Provider cast lets the Provider<HomeRepositoryImpl> be passed where the factory
      // declares Provider<HomeRepository>, since Java generics are invariant; the unchecked
      // warning is suppressed on initialize. This line must stay after the repository provider is
      // assigned.
      this.mainInteractorProvider = DoubleCheck.provider(MainInteractor_Factory.create((Provider) homeRepositoryImplProvider));
    }

    /**
     * Returns the same HomeInteractor on every call for this component; the first call creates it.
     */
    @Override
    public HomeUseCase provideHomeUseCase() {
      return homeInteractorProvider.get();
    }

    /**
     * The first call triggers the full chain: building the repository fetches Retrofit, the home
     * service, the mapper, the five use cases and the Context, and MainInteractor then wraps it.
     * Later calls return that same instance without touching any dependency.
     */
    @Override
    public MainGetUse provideMainGetUse() {
      return mainInteractorProvider.get();
    }

    /**
     * Adapts a dependency interface to Provider: get() calls provideRetrofit every time and throws
     * NullPointerException if it returns null, so a missing value fails where it is first needed
     * instead of later inside the repository.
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
     * Same adapter pattern, forwarding to the profile dependency for the UserSaveUseCase handed to
     * the repository.
     */
    private static final class ProvideUserSaveUseCaseProvider implements Provider<UserSaveUseCase> {
      private final ProfileDependencies profileDependencies;

      ProvideUserSaveUseCaseProvider(ProfileDependencies profileDependencies) {
        this.profileDependencies = profileDependencies;
      }

      @Override
      public UserSaveUseCase get() {
        return Preconditions.checkNotNullFromComponent(profileDependencies.provideUserSaveUseCase());
      }
    }

    /**
     * Same adapter pattern; the analytics use case it returns is one of the repository's
     * constructor arguments.
     */
    private static final class ProvideAnalyticsUseCaseProvider implements Provider<AnalyticsUseCase> {
      private final AnalyticsDependencies analyticsDependencies;

      ProvideAnalyticsUseCaseProvider(AnalyticsDependencies analyticsDependencies) {
        this.analyticsDependencies = analyticsDependencies;
      }

      @Override
      public AnalyticsUseCase get() {
        return Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase());
      }
    }

    /**
     * Same adapter pattern for the purchase tracker; a null from the dependency throws here
     * instead of reaching the repository.
     */
    private static final class ProvidePurchaseTrackerUseCaseProvider implements Provider<PurchaseTrackerUseCase> {
      private final PurchaseTrackerDependencies purchaseTrackerDependencies;

      ProvidePurchaseTrackerUseCaseProvider(
          PurchaseTrackerDependencies purchaseTrackerDependencies) {
        this.purchaseTrackerDependencies = purchaseTrackerDependencies;
      }

      @Override
      public PurchaseTrackerUseCase get() {
        return Preconditions.checkNotNullFromComponent(purchaseTrackerDependencies.providePurchaseTrackerUseCase());
      }
    }

    /**
     * Same adapter pattern, reading the subscriptions info use case from the paywall dependency
     * object.
     */
    private static final class ProvideSubscriptionsInfoUseCaseProvider implements Provider<SubscriptionsInfoUseCase> {
      private final PayWallDependencies payWallDependencies;

      ProvideSubscriptionsInfoUseCaseProvider(PayWallDependencies payWallDependencies) {
        this.payWallDependencies = payWallDependencies;
      }

      @Override
      public SubscriptionsInfoUseCase get() {
        return Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsInfoUseCase());
      }
    }

    /**
     * Bridges the differing names: provideSettingsGymCacheUseCase on SettingsDependencies supplies
     * the TrainingSettingsCacheUseCase the repository takes.
     */
    private static final class ProvideSettingsGymCacheUseCaseProvider implements Provider<TrainingSettingsCacheUseCase> {
      private final SettingsDependencies settingsDependencies;

      ProvideSettingsGymCacheUseCaseProvider(SettingsDependencies settingsDependencies) {
        this.settingsDependencies = settingsDependencies;
      }

      @Override
      public TrainingSettingsCacheUseCase get() {
        return Preconditions.checkNotNullFromComponent(settingsDependencies.provideSettingsGymCacheUseCase());
      }
    }

    /**
     * Supplies the Android Context; this adapter is the only place the component reads
     * coreDependencies.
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
  }
}
