/*
 * Builds the blog business-layer object graph. The Builder collects the core dependencies, and
 * build() checks them and creates the component. initialize() then chains providers from Retrofit
 * through BlogService to the blog repository, and from Context through CacheManager to the course
 * tutorial repository. Both repositories sit behind DoubleCheck providers, so each component
 * creates at most one of each, and only on first use; the public use-case methods return new
 * interactors that share them.
 */
package com.welvivex.blog.bl;

import android.content.Context;

import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.base.common.cache.CacheManager_Factory;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.common.core.network.CoreNetworkDependencies;
import com.welvivex.blog.api.ArticleGetUseCase;
import com.welvivex.blog.api.BlogGetUseCase;
import com.welvivex.blog.api.CourseGetUseCase;
import com.welvivex.blog.api.CoursePinUseCase;
import com.welvivex.blog.api.CourseTutorialGetUseCase;
import com.welvivex.blog.api.CourseTutorialShowUseCase;
import com.welvivex.blog.bl.api.BlogApiModule;
import com.welvivex.blog.bl.api.BlogApiModule_ProvideGymServiceFactory;
import com.welvivex.blog.bl.api.BlogService;
import com.welvivex.blog.bl.mapper.ArticleMapper_Factory;
import com.welvivex.blog.bl.mapper.BlogMapper_Factory;
import com.welvivex.blog.bl.mapper.CourseMapper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBlogBlComponent {
  private DaggerBlogBlComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreDependencies coreDependencies;

    private CoreNetworkDependencies coreNetworkDependencies;

    private BlogApiModule blogApiModule;

    private Builder() {
    }

    public Builder blogApiModule(BlogApiModule blogApiModule) {
      // checkNotNull throws NullPointerException right away, so a null argument fails here rather
      // than in build().
      this.blogApiModule = Preconditions.checkNotNull(blogApiModule);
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

    public BlogBlComponent build() {
      // The module is optional and gets a default instance, unlike the two dependency interfaces,
      // which have no fallback.
      if (blogApiModule == null) {
        this.blogApiModule = new BlogApiModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming the class whose setter was
      // never called.
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(coreNetworkDependencies, CoreNetworkDependencies.class);
      return new BlogBlComponentImpl(blogApiModule, coreDependencies, coreNetworkDependencies);
    }
  }

  private static final class BlogBlComponentImpl implements BlogBlComponent {
    private final BlogBlComponentImpl blogBlComponentImpl = this;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<BlogService> provideGymServiceProvider;

    private Provider<BlogRepositoryImpl> blogRepositoryImplProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CourseTutorialRepositoryImpl> courseTutorialRepositoryImplProvider;

    private BlogBlComponentImpl(BlogApiModule blogApiModuleParam,
        CoreDependencies coreDependenciesParam,
        CoreNetworkDependencies coreNetworkDependenciesParam) {

      initialize(blogApiModuleParam, coreDependenciesParam, coreNetworkDependenciesParam);
    }

    private void initialize(final BlogApiModule blogApiModuleParam,
        final CoreDependencies coreDependenciesParam,
        final CoreNetworkDependencies coreNetworkDependenciesParam) {
      // Order matters because each create call captures the provider objects passed at that
      // moment. A provider must be assigned before any line that passes it; moving the Retrofit
      // line below the service line, for example, would store null in the service factory.
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreNetworkDependenciesParam);
      this.provideGymServiceProvider = BlogApiModule_ProvideGymServiceFactory.create(blogApiModuleParam, provideRetrofitProvider);
      // DoubleCheck memoizes: the first get() builds one BlogRepositoryImpl from the service and
      // mapper factories, and later calls return that same instance.
      this.blogRepositoryImplProvider = DoubleCheck.provider(BlogRepositoryImpl_Factory.create(provideGymServiceProvider, BlogMapper_Factory.create(), CourseMapper_Factory.create(), ArticleMapper_Factory.create()));
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // CacheManager_Factory is unscoped, but its only consumer is the memoized repository
      // provider below, so one CacheManager is made per component.
      this.cacheManagerProvider = CacheManager_Factory.create(provideContextProvider);
      this.courseTutorialRepositoryImplProvider = DoubleCheck.provider(CourseTutorialRepositoryImpl_Factory.create(cacheManagerProvider));
    }

    /**
     * Not memoized: each call wraps the shared repository in a new BlogInteractor.
     */
    private BlogInteractor blogInteractor() {
      return new BlogInteractor(blogRepositoryImplProvider.get());
    }

    private CourseTutorialInteractor courseTutorialInteractor() {
      return new CourseTutorialInteractor(courseTutorialRepositoryImplProvider.get());
    }

    /**
     * One method backs all four blog use cases, so BlogInteractor must implement every one of
     * these interfaces.
     */
    @Override
    public BlogGetUseCase provideBlogGetUseCase() {
      return blogInteractor();
    }

    @Override
    public CourseGetUseCase provideCourseGetUseCase() {
      return blogInteractor();
    }

    @Override
    public ArticleGetUseCase provideArticleGetUseCase() {
      return blogInteractor();
    }

    @Override
    public CoursePinUseCase provideCoursePinUseCase() {
      return blogInteractor();
    }

    /**
     * Both tutorial use cases get new CourseTutorialInteractor objects over the single tutorial
     * repository.
     */
    @Override
    public CourseTutorialGetUseCase provideCourseTutorialGetUseCase() {
      return courseTutorialInteractor();
    }

    @Override
    public CourseTutorialShowUseCase provideCourseTutorialShowUseCase() {
      return courseTutorialInteractor();
    }

    private static final class ProvideRetrofitProvider implements Provider<Retrofit> {
      private final CoreNetworkDependencies coreNetworkDependencies;

      ProvideRetrofitProvider(CoreNetworkDependencies coreNetworkDependencies) {
        this.coreNetworkDependencies = coreNetworkDependencies;
      }

      @Override
      public Retrofit get() {
        // This provider caches nothing and asks the core network dependencies on each call; a null
        // Retrofit throws NullPointerException here instead of later inside the service factory.
        return Preconditions.checkNotNullFromComponent(coreNetworkDependencies.provideRetrofit());
      }
    }

    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreDependencies;

      ProvideContextProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public Context get() {
        // As with Retrofit, a null Context fails here on each get() rather than inside
        // CacheManager_Factory.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
      }
    }
  }
}
