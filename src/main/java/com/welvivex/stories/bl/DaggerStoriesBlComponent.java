/*
 * Wires the stories business layer. A Builder collects four required dependency interfaces and an
 * optional StoriesApiModule, and build returns a component whose methods hand out use cases. Most
 * objects are made anew on each request by chaining private factory methods. For example, a
 * stories use case is a StoriesInteractor over a StoriesRepositoryImpl, which is built from a
 * StoriesMapper, a PayWallMapper and the StoriesService obtained through Retrofit. Only
 * SlideRepositoryImpl is kept once per component, behind a double-checked provider, so every slide
 * interactor from one component shares it.
 */
package com.welvivex.stories.bl;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.common.core.network.CoreNetworkDependencies;
import com.welvivex.stories.api.SlideClearUseCase;
import com.welvivex.stories.api.SlideGetUseCase;
import com.welvivex.stories.api.SlideSetUseCase;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesGetUseCase;
import com.welvivex.stories.api.StoriesReadUseCase;
import com.welvivex.stories.api.StoryTutorialUseCase;
import com.welvivex.stories.api.analytics.StoriesEventUseCase;
import com.welvivex.stories.bl.analytics.StoriesEventInteractor;
import com.welvivex.stories.bl.api.StoriesApiModule;
import com.welvivex.stories.bl.api.StoriesApiModule_ProvideStoriesServiceFactory;
import com.welvivex.stories.bl.api.StoriesService;
import com.welvivex.stories.bl.mapper.StoriesMapper;
import com.welvivex.stories.bl.slide.SlideInteractor;
import com.welvivex.stories.bl.slide.SlideRepositoryImpl;
import com.welvivex.stories.bl.slide.SlideRepositoryImpl_Factory;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.bl.mapper.PayWallMapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStoriesBlComponent {
  private DaggerStoriesBlComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with checkNotNull, so passing null fails at that call rather
   * than in build.
   */
  public static final class Builder {
    private StoriesApiModule storiesApiModule;

    private CoreDependencies coreDependencies;

    private CoreNetworkDependencies coreNetworkDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private PayWallDependencies payWallDependencies;

    private Builder() {
    }

    public Builder storiesApiModule(StoriesApiModule storiesApiModule) {
      this.storiesApiModule = Preconditions.checkNotNull(storiesApiModule);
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

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    /**
     * StoriesApiModule is the only optional input and is created with its no-argument constructor
     * if it was not set. The other four inputs must have been set, or checkBuilderRequirement
     * throws. Calling build twice gives two components, each with its own SlideRepositoryImpl.
     */
    public StoriesBlComponent build() {
      if (storiesApiModule == null) {
        this.storiesApiModule = new StoriesApiModule();
      }
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(coreNetworkDependencies, CoreNetworkDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      return new StoriesBlComponentImpl(storiesApiModule, coreDependencies, coreNetworkDependencies, analyticsDependencies, payWallDependencies);
    }
  }

  private static final class StoriesBlComponentImpl implements StoriesBlComponent {
    private final CoreDependencies coreDependencies;

    private final StoriesBlComponentImpl storiesBlComponentImpl = this;

    private final StoriesApiModule storiesApiModule;

    private final CoreNetworkDependencies coreNetworkDependencies;

    private final PayWallDependencies payWallDependencies;

    private final AnalyticsDependencies analyticsDependencies;

    /**
     * This provider is assigned in initialize, not with the other fields. slideInteractor needs it
     * to be non-null, and that holds because the constructor calls initialize before it returns.
     */
    private Provider<SlideRepositoryImpl> slideRepositoryImplProvider;

    private StoriesBlComponentImpl(StoriesApiModule storiesApiModuleParam,
        CoreDependencies coreDependenciesParam, CoreNetworkDependencies coreNetworkDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam,
        PayWallDependencies payWallDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;
      this.storiesApiModule = storiesApiModuleParam;
      this.coreNetworkDependencies = coreNetworkDependenciesParam;
      this.payWallDependencies = payWallDependenciesParam;
      this.analyticsDependencies = analyticsDependenciesParam;
      initialize(storiesApiModuleParam, coreDependenciesParam, coreNetworkDependenciesParam, analyticsDependenciesParam, payWallDependenciesParam);
    }

    /**
     * A new PayWallMapper is made on each call. checkNotNullFromComponent throws if
     * CoreDependencies returns a null resource wrapper.
     */
    private PayWallMapper payWallMapper() {
      return new PayWallMapper(Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper()));
    }

    private StoriesMapper storiesMapper() {
      return new StoriesMapper(payWallMapper());
    }

    /**
     * The service comes from StoriesApiModule and the Retrofit instance in
     * CoreNetworkDependencies. It is requested again each time a repository is built and is not
     * cached here.
     */
    private StoriesService storiesService() {
      return StoriesApiModule_ProvideStoriesServiceFactory.provideStoriesService(storiesApiModule, Preconditions.checkNotNullFromComponent(coreNetworkDependencies.provideRetrofit()));
    }

    /**
     * Each call builds a full new graph of mapper, service, subscription info use case and
     * Context, so two use cases from this component never share a repository.
     */
    private StoriesRepositoryImpl storiesRepositoryImpl() {
      return new StoriesRepositoryImpl(storiesMapper(), storiesService(), Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsInfoUseCase()), Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    private StoriesInteractor storiesInteractor() {
      return new StoriesInteractor(storiesRepositoryImpl());
    }

    private CacheManager cacheManager() {
      return new CacheManager(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    /**
     * The repository comes from the scoped provider and is shared, while the CacheManager and the
     * interactor itself are new on each call.
     */
    private SlideInteractor slideInteractor() {
      return new SlideInteractor(slideRepositoryImplProvider.get(), cacheManager());
    }

    private StoriesEventInteractor storiesEventInteractor() {
      return new StoriesEventInteractor(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository()));
    }

    private void initialize(final StoriesApiModule storiesApiModuleParam,
        final CoreDependencies coreDependenciesParam,
        final CoreNetworkDependencies coreNetworkDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam,
        final PayWallDependencies payWallDependenciesParam) {
      // DoubleCheck memoises the factory with thread-safe lazy initialisation, so
      // SlideRepositoryImpl is built on the first get and then reused for the life of this
      // component.
      this.slideRepositoryImplProvider = DoubleCheck.provider(SlideRepositoryImpl_Factory.create());
    }

    /**
     * Each call returns a separate StoriesInteractor, so the get and read use cases are distinct
     * objects over distinct repositories.
     */
    @Override
    public StoriesGetUseCase provideStoriesGetUseCase() {
      return storiesInteractor();
    }

    @Override
    public StoriesReadUseCase provideStoriesReadUseCase() {
      return storiesInteractor();
    }

    /**
     * The slide get, set, submit, clear and tutorial use cases all come from slideInteractor. They
     * are distinct objects that share only the SlideRepositoryImpl.
     */
    @Override
    public SlideGetUseCase provideSlideGetUseCase() {
      return slideInteractor();
    }

    @Override
    public SlideSetUseCase provideSlideSetUseCase() {
      return slideInteractor();
    }

    @Override
    public SlideSubmitUseCase provideSlideSubmitUseCase() {
      return slideInteractor();
    }

    @Override
    public SlideClearUseCase provideSlideClearUseCase() {
      return slideInteractor();
    }

    /**
     * Analytics events go through a new StoriesEventInteractor that wraps the analytics repository
     * from AnalyticsDependencies.
     */
    @Override
    public StoriesEventUseCase provideStoriesEventUseCase() {
      return storiesEventInteractor();
    }

    @Override
    public StoryTutorialUseCase provideStoryTutorialUseCase() {
      return slideInteractor();
    }
  }
}
