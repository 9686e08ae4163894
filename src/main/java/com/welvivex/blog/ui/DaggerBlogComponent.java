/*
 * Assembles the objects behind the blog screens from seven dependency interfaces supplied by other
 * modules, and injects presenters, plus one view, into the blog list, course, course-sharing and
 * content screens. A caller sets every dependency on the Builder and calls build(). build() passes
 * them to BlogComponentImpl, which wires one Provider per needed type in a fixed order. Each
 * inject call then pulls from those providers. The presenters and the sharing view are wrapped in
 * DoubleCheck, so one component hands out a single cached instance of each. Values from the
 * dependency interfaces are fetched again on every get().
 */
package com.welvivex.blog.ui;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.CalendarUtils_Factory;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;
import com.welvivex.blog.api.BlogDependencies;
import com.welvivex.blog.api.BlogGetUseCase;
import com.welvivex.blog.api.CourseGetUseCase;
import com.welvivex.blog.api.CoursePinUseCase;
import com.welvivex.blog.api.CourseTutorialGetUseCase;
import com.welvivex.blog.api.CourseTutorialShowUseCase;
import com.welvivex.blog.ui.screen.blog.BlogListFragment;
import com.welvivex.blog.ui.screen.blog.BlogListFragment_MembersInjector;
import com.welvivex.blog.ui.screen.blog.BlogListPresenter;
import com.welvivex.blog.ui.screen.blog.BlogListPresenter_Factory;
import com.welvivex.blog.ui.screen.blog.mapper.BlogContentMapper;
import com.welvivex.blog.ui.screen.blog.mapper.BlogContentMapper_Factory;
import com.welvivex.blog.ui.screen.content.ContentActivity;
import com.welvivex.blog.ui.screen.content.ContentActivity_MembersInjector;
import com.welvivex.blog.ui.screen.content.ContentPresenter;
import com.welvivex.blog.ui.screen.content.ContentPresenter_Factory;
import com.welvivex.blog.ui.screen.content.course.CourseFragment;
import com.welvivex.blog.ui.screen.content.course.CourseFragment_MembersInjector;
import com.welvivex.blog.ui.screen.content.course.CoursePresenter;
import com.welvivex.blog.ui.screen.content.course.CoursePresenter_Factory;
import com.welvivex.blog.ui.screen.content.course.CourseSharingFragment;
import com.welvivex.blog.ui.screen.content.course.CourseSharingPresenter;
import com.welvivex.blog.ui.screen.content.course.CourseSharingPresenter_Factory;
import com.welvivex.blog.ui.screen.content.course.CourseSharingView;
import com.welvivex.blog.ui.screen.content.course.CourseSharingView_Factory;
import com.welvivex.blog.ui.screen.content.course.mapper.ArticleMapper_Factory;
import com.welvivex.lang.api.LangDependencies;
import com.welvivex.lang.api.LangUseCase;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesDependencies;
import com.welvivex.stories.api.StoriesGetUseCase;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;
import com.welvivex.toggle.api.ToggleDependencies;
import com.welvivex.toggle.api.ToggleGetUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for obtaining a BlogComponent. The private constructor and static builder() mean
 * every instance comes from a Builder.
 */
public final class DaggerBlogComponent {

    /**
     * Never called, so the class cannot be instantiated and only its static builder() is used.
     */
    private DaggerBlogComponent() {
    }

    /**
     * Each call returns a fresh Builder, so builders never share collected dependencies.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the seven dependency objects. Setters can be called in any order, and a repeated
     * call replaces the earlier value. Nothing is checked for completeness until build().
     */
    public static final class Builder {

        /**
         * Backs the resource wrapper, file utils, context and date-format utils providers.
         */
        private CoreDependencies coreDependencies;

        /**
         * Backs the four course use-case providers and the blog list use-case provider.
         */
        private BlogDependencies blogDependencies;

        private PayWallDependencies payWallDependencies;

        private AnalyticsDependencies analyticsDependencies;

        /**
         * Backs two providers, slide submit and stories get, which both read from this one object.
         */
        private StoriesDependencies storiesDependencies;

        private ToggleDependencies toggleDependencies;

        private LangDependencies langDependencies;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException at once for a null argument, so
         * the failure points at the bad setter call and not at build(). Returning this allows
         * chained calls. The other six setters follow the same pattern.
         */
        public Builder coreDependencies(final CoreDependencies builderDependencies) {
            this.coreDependencies = Preconditions.checkNotNull(builderDependencies);
            return this;
        }

        public Builder blogDependencies(final BlogDependencies builderDependencies) {
            this.blogDependencies = Preconditions.checkNotNull(builderDependencies);
            return this;
        }

        public Builder payWallDependencies(final PayWallDependencies builderDependencies) {
            this.payWallDependencies = Preconditions.checkNotNull(builderDependencies);
            return this;
        }

        public Builder analyticsDependencies(final AnalyticsDependencies builderDependencies) {
            this.analyticsDependencies = Preconditions.checkNotNull(builderDependencies);
            return this;
        }

        public Builder storiesDependencies(final StoriesDependencies builderDependencies) {
            this.storiesDependencies = Preconditions.checkNotNull(builderDependencies);
            return this;
        }

        public Builder toggleDependencies(final ToggleDependencies builderDependencies) {
            this.toggleDependencies = Preconditions.checkNotNull(builderDependencies);
            return this;
        }

        public Builder langDependencies(final LangDependencies builderDependencies) {
            this.langDependencies = Preconditions.checkNotNull(builderDependencies);
            return this;
        }

        /**
         * Checks run in the listed order, and the first unset dependency throws
         * IllegalStateException naming its class. For example, if only langDependencies is
         * missing, the first six checks pass and the last one throws. Each successful call creates
         * a new BlogComponentImpl with its own cached presenters, and the builder can be reused
         * afterward.
         */
        public BlogComponent build() {
            Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
            Preconditions.checkBuilderRequirement(blogDependencies, BlogDependencies.class);
            Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
            Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
            Preconditions.checkBuilderRequirement(storiesDependencies, StoriesDependencies.class);
            Preconditions.checkBuilderRequirement(toggleDependencies, ToggleDependencies.class);
            Preconditions.checkBuilderRequirement(langDependencies, LangDependencies.class);
            return new BlogComponentImpl(coreDependencies, blogDependencies, payWallDependencies, analyticsDependencies, storiesDependencies, toggleDependencies, langDependencies);
        }
    }

    /**
     * Holds the provider graph and performs member injection. Provider fields are assigned once in
     * initialize() and only read afterward.
     */
    private static final class BlogComponentImpl implements BlogComponent {

        private final BlogComponentImpl blogComponentImpl = this;

        /**
         * Not final because it is assigned in initialize() rather than directly in the
         * constructor. The same applies to every provider field below.
         */
        private Provider<BlogGetUseCase> provideBlogGetUseCaseProvider;

        private Provider<ResourceWrapper> provideResourceWrapperProvider;

        private Provider<FileUtils> provideFileUtilsProvider;

        private Provider<Context> provideContextProvider;

        private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

        private Provider<CalendarUtils> calendarUtilsProvider;

        private Provider<BlogContentMapper> blogContentMapperProvider;

        private Provider<SubscriptionsInfoUseCase> provideSubscriptionsInfoUseCaseProvider;

        private Provider<AnalyticsUseCase> provideAnalyticsUseCaseProvider;

        private Provider<SlideSubmitUseCase> provideSlideSubmitUseCaseProvider;

        private Provider<StoriesGetUseCase> provideStoriesGetUseCaseProvider;

        private Provider<ToggleGetUseCase> provideToggleGetUseCaseProvider;

        private Provider<LangUseCase> provideLangUseCaseProvider;

        private Provider<BlogListPresenter> blogListPresenterProvider;

        private Provider<CourseGetUseCase> provideCourseGetUseCaseProvider;

        private Provider<CoursePinUseCase> provideCoursePinUseCaseProvider;

        private Provider<CourseTutorialGetUseCase> provideCourseTutorialGetUseCaseProvider;

        private Provider<CourseTutorialShowUseCase> provideCourseTutorialShowUseCaseProvider;

        private Provider<CoursePresenter> coursePresenterProvider;

        private Provider<CourseSharingView> courseSharingViewProvider;

        private Provider<CourseSharingPresenter> courseSharingPresenterProvider;

        private Provider<ContentPresenter> contentPresenterProvider;

        /**
         * The seven arguments are the ones build() verified as non-null, in the same order as the
         * Builder fields.
         */
        private BlogComponentImpl(final CoreDependencies coreDependenciesParam,
                final BlogDependencies blogDependenciesParam,
                final PayWallDependencies payWallDependenciesParam,
                final AnalyticsDependencies analyticsDependenciesParam,
                final StoriesDependencies storiesDependenciesParam,
                final ToggleDependencies toggleDependenciesParam,
                final LangDependencies langDependenciesParam) {

            // The constructor only delegates, so the field-assignment order inside initialize()
            // fully decides when each provider exists.
            initialize(coreDependenciesParam,
                    blogDependenciesParam,
                    payWallDependenciesParam,
                    analyticsDependenciesParam,
                    storiesDependenciesParam,
                    toggleDependenciesParam,
                    langDependenciesParam);
        }

        /**
         * Order matters here. Each factory call receives the current value of the provider fields
         * it names. A provider must therefore be assigned before any line that passes it on; if it
         * were not, that factory would capture null. For example, provideContextProvider is set
         * before calendarUtilsProvider, and both come before blogContentMapperProvider.
         */
        private void initialize(final CoreDependencies coreDependenciesParam,
                final BlogDependencies blogDependenciesParam,
                final PayWallDependencies payWallDependenciesParam,
                final AnalyticsDependencies analyticsDependenciesParam,
                final StoriesDependencies storiesDependenciesParam,
                final ToggleDependencies toggleDependenciesParam,
                final LangDependencies langDependenciesParam) {

            // These adapter constructors only store the dependency object. No use case is
            // requested until something calls get().
            this.provideBlogGetUseCaseProvider = new ProvideBlogGetUseCaseProvider(blogDependenciesParam);
            this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependenciesParam);
            this.provideFileUtilsProvider = new ProvideFileUtilsProvider(coreDependenciesParam);
            this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
            this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependenciesParam);
            // CalendarUtils is built from the context provider, so it depends on core dependencies
            // alone.
            this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
            // The mapper combines four core-dependency providers with the calendar provider. It is
            // not wrapped in DoubleCheck, so any caching is left to its factory. The mapper is
            // used by the list, course and sharing presenters.
            this.blogContentMapperProvider = BlogContentMapper_Factory.create(provideResourceWrapperProvider, provideFileUtilsProvider, provideContextProvider, provideDateFormatUtilsProvider, calendarUtilsProvider);
            // This subscriptions provider is shared by the blog list and course presenters.
            this.provideSubscriptionsInfoUseCaseProvider = new ProvideSubscriptionsInfoUseCaseProvider(payWallDependenciesParam);
            this.provideAnalyticsUseCaseProvider = new ProvideAnalyticsUseCaseProvider(analyticsDependenciesParam);
            this.provideSlideSubmitUseCaseProvider = new ProvideSlideSubmitUseCaseProvider(storiesDependenciesParam);
            this.provideStoriesGetUseCaseProvider = new ProvideStoriesGetUseCaseProvider(storiesDependenciesParam);
            this.provideToggleGetUseCaseProvider = new ProvideToggleGetUseCaseProvider(toggleDependenciesParam);
            this.provideLangUseCaseProvider = new ProvideLangUseCaseProvider(langDependenciesParam);
            // DoubleCheck builds the presenter on the first get() and returns that same object
            // afterward. Every BlogListFragment injected by this component instance therefore
            // receives one shared presenter. The eight inputs draw on six of the seven dependency
            // objects; only core dependencies are reached indirectly, through the mapper.
            this.blogListPresenterProvider = DoubleCheck.provider(BlogListPresenter_Factory.create(provideBlogGetUseCaseProvider, blogContentMapperProvider, provideSubscriptionsInfoUseCaseProvider, provideAnalyticsUseCaseProvider, provideSlideSubmitUseCaseProvider, provideStoriesGetUseCaseProvider, provideToggleGetUseCaseProvider, provideLangUseCaseProvider));
            // The four course use cases all come from blogDependencies, which also supplies the
            // blog list use case.
            this.provideCourseGetUseCaseProvider = new ProvideCourseGetUseCaseProvider(blogDependenciesParam);
            this.provideCoursePinUseCaseProvider = new ProvideCoursePinUseCaseProvider(blogDependenciesParam);
            this.provideCourseTutorialGetUseCaseProvider = new ProvideCourseTutorialGetUseCaseProvider(blogDependenciesParam);
            this.provideCourseTutorialShowUseCaseProvider = new ProvideCourseTutorialShowUseCaseProvider(blogDependenciesParam);
            // ArticleMapper_Factory.create() takes no inputs, so it is created inline rather than
            // stored in a field. The course presenter reuses the subscriptions, analytics,
            // context, resource-wrapper and mapper providers wired above, together with the four
            // course providers.
            this.coursePresenterProvider = DoubleCheck.provider(CoursePresenter_Factory.create(provideCourseGetUseCaseProvider, provideSubscriptionsInfoUseCaseProvider, ArticleMapper_Factory.create(), blogContentMapperProvider, provideAnalyticsUseCaseProvider, provideContextProvider, provideCoursePinUseCaseProvider, provideResourceWrapperProvider, provideCourseTutorialGetUseCaseProvider, provideCourseTutorialShowUseCaseProvider));
            // The sharing view is cached too, so each CourseSharingFragment injected by this
            // component gets the same view object.
            this.courseSharingViewProvider = DoubleCheck.provider(CourseSharingView_Factory.create());
            // Needs only the mapper, context and analytics providers.
            this.courseSharingPresenterProvider = DoubleCheck.provider(CourseSharingPresenter_Factory.create(blogContentMapperProvider, provideContextProvider, provideAnalyticsUseCaseProvider));
            // The content presenter factory takes no inputs, and the result is still cached as a
            // single instance.
            this.contentPresenterProvider = DoubleCheck.provider(ContentPresenter_Factory.create());
        }

        /**
         * Each inject overload delegates to a private helper and discards the instance that the
         * helper returns.
         */
        @Override
        public void inject(final BlogListFragment fragment) {
            injectBlogListFragment(fragment);
        }

        @Override
        public void inject(final CourseFragment fragment) {
            injectCourseFragment(fragment);
        }

        @Override
        public void inject(final CourseSharingFragment fragment) {
            injectCourseSharingFragment(fragment);
        }

        @Override
        public void inject(final ContentActivity activity) {
            injectContentActivity(activity);
        }

        /**
         * The first call triggers creation of the cached presenter. That creation is where the
         * dependency interfaces are first asked for their use cases, so a null returned by any of
         * them surfaces here as a NullPointerException.
         */
        private BlogListFragment injectBlogListFragment(final BlogListFragment instance) {
            BlogListFragment_MembersInjector.injectPresenter(instance, blogListPresenterProvider.get());
            return instance;
        }

        /**
         * The first injection builds the course presenter and, through its providers, fetches the
         * course use cases. Later injections reuse that presenter.
         */
        private CourseFragment injectCourseFragment(final CourseFragment instance) {
            CourseFragment_MembersInjector.injectPresenter(instance, coursePresenterProvider.get());
            return instance;
        }

        /**
         * Two members are set through the base fragment's injector: the view first, then the
         * presenter. Both come from DoubleCheck providers, so repeated injections give the same
         * pair.
         */
        private CourseSharingFragment injectCourseSharingFragment(final CourseSharingFragment instance) {
            BaseFragment_MembersInjector.injectMvpView(instance, courseSharingViewProvider.get());
            BaseFragment_MembersInjector.injectPresenter(instance, courseSharingPresenterProvider.get());
            return instance;
        }

        /**
         * Only the presenter is injected. Because it has no dependencies, this cannot fail on a
         * missing use case.
         */
        private ContentActivity injectContentActivity(final ContentActivity instance) {
            ContentActivity_MembersInjector.injectPresenter(instance, contentPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Adapts one BlogDependencies method to the Provider interface. The remaining adapter classes
     * follow the same shape for other dependency methods.
     */
    private static final class ProvideBlogGetUseCaseProvider implements Provider<BlogGetUseCase> {

        private final BlogDependencies blogDependencies;

        ProvideBlogGetUseCaseProvider(final BlogDependencies blogDependencies) {
            this.blogDependencies = blogDependencies;
        }

        @Override
        public BlogGetUseCase get() {
            // The dependency method is called again on every get(), with no caching in this
            // adapter. A null result makes checkNotNullFromComponent throw NullPointerException
            // instead of passing null into a presenter.
            return Preconditions.checkNotNullFromComponent(blogDependencies.provideBlogGetUseCase());
        }
    }

    /**
     * Each core adapter keeps its own reference to the same CoreDependencies object passed to
     * build().
     */
    private static final class ProvideResourceWrapperProvider implements Provider<ResourceWrapper> {

        private final CoreDependencies coreDependencies;

        ProvideResourceWrapperProvider(final CoreDependencies coreDependencies) {
            this.coreDependencies = coreDependencies;
        }

        @Override
        public ResourceWrapper get() {
            // Called whenever the mapper provider needs a resource wrapper, and also by the course
            // presenter factory.
            return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper());
        }
    }

    private static final class ProvideFileUtilsProvider implements Provider<FileUtils> {

        private final CoreDependencies coreDependencies;

        ProvideFileUtilsProvider(final CoreDependencies coreDependencies) {
            this.coreDependencies = coreDependencies;
        }

        @Override
        public FileUtils get() {
            return Preconditions.checkNotNullFromComponent(coreDependencies.provideFileUtils());
        }
    }

    /**
     * The context from this adapter feeds the calendar utils, the mapper, and the course and
     * sharing presenters.
     */
    private static final class ProvideContextProvider implements Provider<Context> {

        private final CoreDependencies coreDependencies;

        ProvideContextProvider(final CoreDependencies coreDependencies) {
            this.coreDependencies = coreDependencies;
        }

        @Override
        public Context get() {
            // Rejects a null context here, before CalendarUtils or any presenter receives it.
            return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
        }
    }

    private static final class ProvideDateFormatUtilsProvider implements Provider<DateFormatUtils> {

        private final CoreDependencies coreDependencies;

        ProvideDateFormatUtilsProvider(final CoreDependencies coreDependencies) {
            this.coreDependencies = coreDependencies;
        }

        @Override
        public DateFormatUtils get() {
            // Fetches date formatting utilities used only by the mapper provider in this
            // component.
            return Preconditions.checkNotNullFromComponent(coreDependencies.provideDateFormatUtils());
        }
    }

    /**
     * Both the blog list presenter and the course presenter read subscription info through this
     * adapter.
     */
    private static final class ProvideSubscriptionsInfoUseCaseProvider implements Provider<SubscriptionsInfoUseCase> {

        private final PayWallDependencies payWallDependencies;

        ProvideSubscriptionsInfoUseCaseProvider(final PayWallDependencies payWallDependencies) {
            this.payWallDependencies = payWallDependencies;
        }

        @Override
        public SubscriptionsInfoUseCase get() {
            return Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsInfoUseCase());
        }
    }

    /**
     * Analytics is the most widely shared input, used by the list, course and sharing presenters.
     */
    private static final class ProvideAnalyticsUseCaseProvider implements Provider<AnalyticsUseCase> {

        private final AnalyticsDependencies analyticsDependencies;

        ProvideAnalyticsUseCaseProvider(final AnalyticsDependencies analyticsDependencies) {
            this.analyticsDependencies = analyticsDependencies;
        }

        @Override
        public AnalyticsUseCase get() {
            return Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase());
        }
    }

    /**
     * This adapter and the stories-get adapter below hold the same StoriesDependencies object but
     * call different methods on it.
     */
    private static final class ProvideSlideSubmitUseCaseProvider implements Provider<SlideSubmitUseCase> {

        private final StoriesDependencies storiesDependencies;

        ProvideSlideSubmitUseCaseProvider(final StoriesDependencies storiesDependencies) {
            this.storiesDependencies = storiesDependencies;
        }

        @Override
        public SlideSubmitUseCase get() {
            return Preconditions.checkNotNullFromComponent(storiesDependencies.provideSlideSubmitUseCase());
        }
    }

    private static final class ProvideStoriesGetUseCaseProvider implements Provider<StoriesGetUseCase> {

        private final StoriesDependencies storiesDependencies;

        ProvideStoriesGetUseCaseProvider(final StoriesDependencies storiesDependencies) {
            this.storiesDependencies = storiesDependencies;
        }

        @Override
        public StoriesGetUseCase get() {
            return Preconditions.checkNotNullFromComponent(storiesDependencies.provideStoriesGetUseCase());
        }
    }

    /**
     * Supplies the toggle use case, which only the blog list presenter receives.
     */
    private static final class ProvideToggleGetUseCaseProvider implements Provider<ToggleGetUseCase> {

        private final ToggleDependencies toggleDependencies;

        ProvideToggleGetUseCaseProvider(final ToggleDependencies toggleDependencies) {
            this.toggleDependencies = toggleDependencies;
        }

        @Override
        public ToggleGetUseCase get() {
            return Preconditions.checkNotNullFromComponent(toggleDependencies.provideToggleGetUseCase());
        }
    }

    /**
     * Supplies the language use case, which only the blog list presenter receives.
     */
    private static final class ProvideLangUseCaseProvider implements Provider<LangUseCase> {

        private final LangDependencies langDependencies;

        ProvideLangUseCaseProvider(final LangDependencies langDependencies) {
            this.langDependencies = langDependencies;
        }

        @Override
        public LangUseCase get() {
            return Preconditions.checkNotNullFromComponent(langDependencies.provideLangUseCase());
        }
    }

    /**
     * This adapter and the three that follow all read from blogDependencies, and each is passed
     * only to the course presenter factory.
     */
    private static final class ProvideCourseGetUseCaseProvider implements Provider<CourseGetUseCase> {

        private final BlogDependencies blogDependencies;

        ProvideCourseGetUseCaseProvider(final BlogDependencies blogDependencies) {
            this.blogDependencies = blogDependencies;
        }

        @Override
        public CourseGetUseCase get() {
            return Preconditions.checkNotNullFromComponent(blogDependencies.provideCourseGetUseCase());
        }
    }

    private static final class ProvideCoursePinUseCaseProvider implements Provider<CoursePinUseCase> {

        private final BlogDependencies blogDependencies;

        ProvideCoursePinUseCaseProvider(final BlogDependencies blogDependencies) {
            this.blogDependencies = blogDependencies;
        }

        @Override
        public CoursePinUseCase get() {
            // A null pin use case fails here when the course presenter is first built, which
            // happens during the first CourseFragment injection.
            return Preconditions.checkNotNullFromComponent(blogDependencies.provideCoursePinUseCase());
        }
    }

    private static final class ProvideCourseTutorialGetUseCaseProvider implements Provider<CourseTutorialGetUseCase> {

        private final BlogDependencies blogDependencies;

        ProvideCourseTutorialGetUseCaseProvider(final BlogDependencies blogDependencies) {
            this.blogDependencies = blogDependencies;
        }

        @Override
        public CourseTutorialGetUseCase get() {
            return Preconditions.checkNotNullFromComponent(blogDependencies.provideCourseTutorialGetUseCase());
        }
    }

    /**
     * Last of the course adapters. It is assigned in initialize() just before the course presenter
     * that consumes it.
     */
    private static final class ProvideCourseTutorialShowUseCaseProvider implements Provider<CourseTutorialShowUseCase> {

        private final BlogDependencies blogDependencies;

        ProvideCourseTutorialShowUseCaseProvider(final BlogDependencies blogDependencies) {
            this.blogDependencies = blogDependencies;
        }

        @Override
        public CourseTutorialShowUseCase get() {
            // Like every adapter here, this calls the dependency on each get(), but the cached
            // course presenter means get() runs only while that presenter is being built.
            return Preconditions.checkNotNullFromComponent(blogDependencies.provideCourseTutorialShowUseCase());
        }
    }
}
