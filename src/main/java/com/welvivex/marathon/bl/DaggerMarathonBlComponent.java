/*
 * Builds the marathon business layer's use cases from four required dependency bundles and two
 * optional API modules, using Dagger's runtime helpers. A caller gets a Builder, sets
 * CoreDependencies, CoreNetworkDependencies, AnalyticsDependencies and PayWallDependencies, then
 * calls build(), which fills in default modules and creates the component. Most use cases are
 * built fresh on each provide call, going down through interactor, repository and service. Only
 * the form repository sits behind a DoubleCheck provider, so all form interactors from one
 * component share one FormRepositoryImpl. The dependency bundles are queried each time an object
 * is built; their results are not cached.
 */
package com.welvivex.marathon.bl;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.bl.AnalyticsRepository;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.base.common.cache.Serializer;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.common.core.network.CoreNetworkDependencies;
import com.welvivex.marathon.api.FormGetUseCase;
import com.welvivex.marathon.api.FormSetUseCase;
import com.welvivex.marathon.api.MarathonContentUseCase;
import com.welvivex.marathon.api.MarathonRunningHistoryUseCase;
import com.welvivex.marathon.api.MarathonRunningUseCase;
import com.welvivex.marathon.api.MarathonUseCase;
import com.welvivex.marathon.api.analytics.FormEventsUseCase;
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase;
import com.welvivex.marathon.api.analytics.RunningEventsUseCase;
import com.welvivex.marathon.bl.analytics.FormEventsInteractor;
import com.welvivex.marathon.bl.analytics.FormEventsInteractor_Factory;
import com.welvivex.marathon.bl.analytics.MarathonEventsInteractor;
import com.welvivex.marathon.bl.analytics.RunningEventsInteractor;
import com.welvivex.marathon.bl.analytics.mapper.FormEventsMapper_Factory;
import com.welvivex.marathon.bl.api.FormApiModule;
import com.welvivex.marathon.bl.api.FormApiModule_ProvideFormServiceFactory;
import com.welvivex.marathon.bl.api.FormService;
import com.welvivex.marathon.bl.api.MarathonApiModule;
import com.welvivex.marathon.bl.api.MarathonApiModule_ProvideMarathonServiceFactory;
import com.welvivex.marathon.bl.api.MarathonService;
import com.welvivex.marathon.bl.mapper.FormMapper_Factory;
import com.welvivex.marathon.bl.mapper.MarathonMapper;
import com.welvivex.subscription.api.PayWallDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Entry point to the component; the private constructor means it is reached only through the
 * static builder().
 */
public final class DaggerMarathonBlComponent {
  private DaggerMarathonBlComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so separate builds never share settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules and dependency bundles before build(); each setter rejects null at once
   * through checkNotNull and returns the builder for chaining, and a second call to the same
   * setter replaces the earlier value.
   */
  public static final class Builder {
    private MarathonApiModule marathonApiModule;

    private FormApiModule formApiModule;

    private CoreDependencies coreDependencies;

    private CoreNetworkDependencies coreNetworkDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private PayWallDependencies payWallDependencies;

    private Builder() {
    }

    /**
     * Optional: if this is never called, build() supplies a default MarathonApiModule.
     */
    public Builder marathonApiModule(MarathonApiModule marathonApiModule) {
      this.marathonApiModule = Preconditions.checkNotNull(marathonApiModule);
      return this;
    }

    public Builder formApiModule(FormApiModule formApiModule) {
      this.formApiModule = Preconditions.checkNotNull(formApiModule);
      return this;
    }

    /**
     * Required: build() fails if this bundle was never set.
     */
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

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    /**
     * Defaults for the two modules come first, then the four bundles are checked in order;
     * checkBuilderRequirement throws IllegalStateException for the first one missing, so omitting
     * only payWallDependencies passes three checks and fails on the fourth. Calling build() twice
     * gives two independent components that reuse the same module objects but each have their own
     * form repository.
     */
    public MarathonBlComponent build() {
      if (marathonApiModule == null) {
        this.marathonApiModule = new MarathonApiModule();
      }
      if (formApiModule == null) {
        this.formApiModule = new FormApiModule();
      }
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(coreNetworkDependencies, CoreNetworkDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      return new MarathonBlComponentImpl(marathonApiModule, formApiModule, coreDependencies, coreNetworkDependencies, analyticsDependencies, payWallDependencies);
    }
  }

  /**
   * Keeps the bundles and the marathon module as fields for the on-demand factory methods, while
   * initialize() sets up the provider chain that serves the form repository.
   */
  private static final class MarathonBlComponentImpl implements MarathonBlComponent {
    private final MarathonBlComponentImpl marathonBlComponentImpl = this;

    /**
     * Provider fields are null until initialize() runs from the constructor.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<FormService> provideFormServiceProvider;

    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    private Provider<FormEventsInteractor> formEventsInteractorProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the repository under a lock and every
     * later call returns that same instance for this component's lifetime.
     */
    private Provider<FormRepositoryImpl> formRepositoryImplProvider;

    private final MarathonApiModule marathonApiModule;

    private final CoreNetworkDependencies coreNetworkDependencies;

    private final CoreDependencies coreDependencies;

    private final PayWallDependencies payWallDependencies;

    private final AnalyticsDependencies analyticsDependencies;

    private MarathonBlComponentImpl(MarathonApiModule marathonApiModuleParam,
        FormApiModule formApiModuleParam, CoreDependencies coreDependenciesParam,
        CoreNetworkDependencies coreNetworkDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam,
        PayWallDependencies payWallDependenciesParam) {
      this.marathonApiModule = marathonApiModuleParam;
      this.coreNetworkDependencies = coreNetworkDependenciesParam;
      this.coreDependencies = coreDependenciesParam;
      this.payWallDependencies = payWallDependenciesParam;
      this.analyticsDependencies = analyticsDependenciesParam;
      initialize(marathonApiModuleParam, formApiModuleParam, coreDependenciesParam, coreNetworkDependenciesParam, analyticsDependenciesParam, payWallDependenciesParam);

    }

    /**
     * Builds a new service on every call from the module and the current Retrofit;
     * checkNotNullFromComponent throws NullPointerException if the network bundle returns null.
     */
    private MarathonService marathonService() {
      return MarathonApiModule_ProvideMarathonServiceFactory.provideMarathonService(marathonApiModule, Preconditions.checkNotNullFromComponent(coreNetworkDependencies.provideRetrofit()));
    }

    /**
     * A new CacheManager is made for each caller, using the Context from the core bundle.
     */
    private CacheManager cacheManager() {
      return new CacheManager(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    private Serializer serializer() {
      return new Serializer(Preconditions.checkNotNullFromComponent(coreDependencies.provideGson()));
    }

    private CalendarUtils calendarUtils() {
      return new CalendarUtils(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    /**
     * Each call builds a separate running repository with its own cache manager, serializer,
     * calendar utils, service and mapper, so repositories from different use cases share no state
     * here.
     */
    private MarathonRunningRepositoryImpl marathonRunningRepositoryImpl() {
      return new MarathonRunningRepositoryImpl(cacheManager(), serializer(), calendarUtils(), Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()), marathonService(), new MarathonMapper());
    }

    /**
     * The marathon repository gets its own nested running repository, so one
     * provideMarathonUseCase call makes two MarathonService objects and two MarathonMapper
     * objects, one of each directly and one of each inside the running repository.
     */
    private MarathonRepositoryImpl marathonRepositoryImpl() {
      return new MarathonRepositoryImpl(marathonService(), new MarathonMapper(), marathonRunningRepositoryImpl(), Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsInfoUseCase()));
    }

    private MarathonInteractor marathonInteractor() {
      return new MarathonInteractor(marathonRepositoryImpl());
    }

    /**
     * Unlike the other interactors, this one takes its repository from the memoized provider, so
     * form get and form set use cases work on the same FormRepositoryImpl.
     */
    private FormInteractor formInteractor() {
      return new FormInteractor(formRepositoryImplProvider.get());
    }

    /**
     * Asks the analytics bundle for its repository on each call instead of going through the form
     * events provider chain, which exists only to feed the form repository.
     */
    private FormEventsInteractor formEventsInteractor() {
      return new FormEventsInteractor(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository()));
    }

    private MarathonEventsInteractor marathonEventsInteractor() {
      return new MarathonEventsInteractor(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository()));
    }

    private MarathonRunningInteractor marathonRunningInteractor() {
      return new MarathonRunningInteractor(marathonRunningRepositoryImpl());
    }

    private MarathonRunningHistoryInteractor marathonRunningHistoryInteractor() {
      return new MarathonRunningHistoryInteractor(marathonRunningRepositoryImpl());
    }

    private RunningEventsInteractor runningEventsInteractor() {
      return new RunningEventsInteractor(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository()));
    }

    /**
     * Order matters: each provider is built from those assigned above it, so Retrofit comes before
     * the form service and the analytics repository comes before the form events interactor, and
     * both come before the form repository. The raw Provider cast drops the generic type so the
     * events interactor provider fits the factory's parameter, and the suppression covers that
     * unchecked use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MarathonApiModule marathonApiModuleParam,
        final FormApiModule formApiModuleParam, final CoreDependencies coreDependenciesParam,
        final CoreNetworkDependencies coreNetworkDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam,
        final PayWallDependencies payWallDependenciesParam) {
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreNetworkDependenciesParam);
      this.provideFormServiceProvider = FormApiModule_ProvideFormServiceFactory.create(formApiModuleParam, provideRetrofitProvider);
      this.provideAnalyticsRepositoryProvider = new ProvideAnalyticsRepositoryProvider(analyticsDependenciesParam);
      this.formEventsInteractorProvider = FormEventsInteractor_Factory.create(provideAnalyticsRepositoryProvider);
      this.formRepositoryImplProvider = DoubleCheck.provider(FormRepositoryImpl_Factory.create(provideFormServiceProvider, FormMapper_Factory.create(), (Provider) formEventsInteractorProvider, FormEventsMapper_Factory.create()));
    }

    /**
     * A new MarathonInteractor, with a full repository and service graph, is built for every call.
     */
    @Override
    public MarathonUseCase provideMarathonUseCase() {
      return marathonInteractor();
    }

    /**
     * The same interactor class serves the content use case, but each call gets a separate
     * instance.
     */
    @Override
    public MarathonContentUseCase provideMarathonBlogUseCase() {
      return marathonInteractor();
    }

    /**
     * Get and set calls return distinct interactors that share the one memoized form repository.
     */
    @Override
    public FormGetUseCase provideFormGetUseCase() {
      return formInteractor();
    }

    @Override
    public FormSetUseCase provideFormSetUseCase() {
      return formInteractor();
    }

    @Override
    public FormEventsUseCase provideFormEventsUseCase() {
      return formEventsInteractor();
    }

    @Override
    public MarathonEventsUseCase provideMarathonEventsUseCase() {
      return marathonEventsInteractor();
    }

    /**
     * Running and running history each build a new running repository per call, so they do not
     * share cache objects.
     */
    @Override
    public MarathonRunningUseCase provideMarathonRunningUseCase() {
      return marathonRunningInteractor();
    }

    @Override
    public MarathonRunningHistoryUseCase provideMarathonRunningHistoryUseCase() {
      return marathonRunningHistoryInteractor();
    }

    @Override
    public RunningEventsUseCase provideRunningEventsUseCase() {
      return runningEventsInteractor();
    }

    /**
     * Defers reading Retrofit until get() is called and repeats the bundle call and null check
     * every time; it feeds the form service factory.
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
     * Same lazy pattern for the analytics repository, feeding the form events interactor factory.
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
