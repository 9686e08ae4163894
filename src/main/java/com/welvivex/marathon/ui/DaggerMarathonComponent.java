/*
 * Builds the object graph for the marathon screens. A builder collects nine dependency interfaces
 * from other modules and checks that each one was supplied. It then hands them to a component that
 * wires views, presenters, mappers and use cases for ten activity and fragment types. The
 * constructor runs initialize once to build a chain of providers in dependency order, and later
 * inject calls only read those providers. Most views and presenters are wrapped in DoubleCheck, so
 * one component gives the same object to every screen it injects, while the list and course
 * presenters are rebuilt on each injection.
 */
package com.welvivex.marathon.ui;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.CalendarUtils_Factory;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.NumberFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.mvp.BaseActivity_MembersInjector;
import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;
import com.welvivex.base.presentation.utils.TextUtils;
import com.welvivex.base.presentation.utils.TextUtils_Factory;
import com.welvivex.marathon.api.FormGetUseCase;
import com.welvivex.marathon.api.FormSetUseCase;
import com.welvivex.marathon.api.MarathonContentUseCase;
import com.welvivex.marathon.api.MarathonDependencies;
import com.welvivex.marathon.api.MarathonUseCase;
import com.welvivex.marathon.api.analytics.FormEventsUseCase;
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase;
import com.welvivex.marathon.ui.content.MarathonContentActivity;
import com.welvivex.marathon.ui.content.MarathonContentActivity_MembersInjector;
import com.welvivex.marathon.ui.content.MarathonContentPresenter;
import com.welvivex.marathon.ui.content.MarathonContentPresenter_Factory;
import com.welvivex.marathon.ui.content.article.MarathonArticleFragment;
import com.welvivex.marathon.ui.content.article.MarathonArticleFragment_MembersInjector;
import com.welvivex.marathon.ui.content.article.MarathonArticlePresenter;
import com.welvivex.marathon.ui.content.article.MarathonArticlePresenter_Factory;
import com.welvivex.marathon.ui.content.course.MarathonCourseFragment;
import com.welvivex.marathon.ui.content.course.MarathonCourseFragment_MembersInjector;
import com.welvivex.marathon.ui.content.course.MarathonCoursePresenter;
import com.welvivex.marathon.ui.form.FormActivity;
import com.welvivex.marathon.ui.form.FormActivityPresenter;
import com.welvivex.marathon.ui.form.FormActivityPresenter_Factory;
import com.welvivex.marathon.ui.form.FormActivityView;
import com.welvivex.marathon.ui.form.FormActivityView_Factory;
import com.welvivex.marathon.ui.form.FormFragment;
import com.welvivex.marathon.ui.form.FormPresenter;
import com.welvivex.marathon.ui.form.FormPresenter_Factory;
import com.welvivex.marathon.ui.form.FormView;
import com.welvivex.marathon.ui.form.FormView_Factory;
import com.welvivex.marathon.ui.form.mapper.FormUiMapper_Factory;
import com.welvivex.marathon.ui.list.MarathonListFragment;
import com.welvivex.marathon.ui.list.MarathonListPresenter;
import com.welvivex.marathon.ui.list.MarathonListView;
import com.welvivex.marathon.ui.list.MarathonListView_Factory;
import com.welvivex.marathon.ui.paywall.MarathonPayWallFragment;
import com.welvivex.marathon.ui.paywall.MarathonPayWallPresenter;
import com.welvivex.marathon.ui.paywall.MarathonPayWallPresenter_Factory;
import com.welvivex.marathon.ui.paywall.MarathonPayWallUiMapper;
import com.welvivex.marathon.ui.paywall.MarathonPayWallUiMapper_Factory;
import com.welvivex.marathon.ui.paywall.MarathonPayWallView;
import com.welvivex.marathon.ui.paywall.MarathonPayWallView_Factory;
import com.welvivex.marathon.ui.paywall.utils.ShowPromoLinkUtils_Factory;
import com.welvivex.marathon.ui.share.MarathonShareFragment;
import com.welvivex.marathon.ui.share.MarathonSharePresenter;
import com.welvivex.marathon.ui.share.MarathonSharePresenter_Factory;
import com.welvivex.marathon.ui.share.MarathonShareView;
import com.welvivex.marathon.ui.share.MarathonShareView_Factory;
import com.welvivex.profile.api.ProfileDependencies;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.promocodes.api.PromoCodeActivateUseCase;
import com.welvivex.promocodes.api.PromoCodeSaveUseCase;
import com.welvivex.promocodes.api.PromoCodesDependencies;
import com.welvivex.running.ui.screen.RunningUiMapper;
import com.welvivex.running.ui.screen.RunningUiMapper_Factory;
import com.welvivex.session.api.SessionDependencies;
import com.welvivex.session.api.SessionGetUseCase;
import com.welvivex.stories.api.StoriesDependencies;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.api.SubscriptionsPurchaseUseCase;
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase;
import com.welvivex.subscription.ui.mapper.PayWallUiMapper;
import com.welvivex.subscription.ui.mapper.PayWallUiMapper_Factory;
import com.welvivex.toggle.api.ToggleDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point with no instances of its own; callers obtain a component only through builder().
 */
public final class DaggerMarathonComponent {
  private DaggerMarathonComponent() {
  }

  /**
   * Returns a fresh Builder on each call. Builders share no state, so two builders produce two
   * independent components, each with its own cached views and presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the nine dependency sets. Each field stays null until its setter is called, and
   * build() is the only place that checks that all of them are present.
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private MarathonDependencies marathonDependencies;

    private PayWallDependencies payWallDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private PromoCodesDependencies promoCodesDependencies;

    private StoriesDependencies storiesDependencies;

    private ToggleDependencies toggleDependencies;

    private ProfileDependencies profileDependencies;

    private SessionDependencies sessionDependencies;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException instead of leaving it for
     * build(). Calling a setter again replaces the earlier value, and setters can be called in any
     * order.
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder marathonDependencies(MarathonDependencies marathonDependencies) {
      this.marathonDependencies = Preconditions.checkNotNull(marathonDependencies);
      return this;
    }

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder promoCodesDependencies(PromoCodesDependencies promoCodesDependencies) {
      this.promoCodesDependencies = Preconditions.checkNotNull(promoCodesDependencies);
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

    public Builder profileDependencies(ProfileDependencies profileDependencies) {
      this.profileDependencies = Preconditions.checkNotNull(profileDependencies);
      return this;
    }

    public Builder sessionDependencies(SessionDependencies sessionDependencies) {
      this.sessionDependencies = Preconditions.checkNotNull(sessionDependencies);
      return this;
    }

    /**
     * Checks the nine fields in a fixed order and throws IllegalStateException naming the first
     * one left unset. For example, a builder given every set except SessionDependencies fails only
     * at the last check. The builder keeps its fields, so calling build() twice yields two
     * components over the same dependency objects, each with separate caches.
     */
    public MarathonComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(marathonDependencies, MarathonDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(promoCodesDependencies, PromoCodesDependencies.class);
      Preconditions.checkBuilderRequirement(storiesDependencies, StoriesDependencies.class);
      Preconditions.checkBuilderRequirement(toggleDependencies, ToggleDependencies.class);
      Preconditions.checkBuilderRequirement(profileDependencies, ProfileDependencies.class);
      Preconditions.checkBuilderRequirement(sessionDependencies, SessionDependencies.class);
      return new MarathonComponentImpl(coreDependencies, marathonDependencies, payWallDependencies, analyticsDependencies, promoCodesDependencies, storiesDependencies, toggleDependencies, profileDependencies, sessionDependencies);
    }
  }

  /**
   * Holds the provider graph and serves the inject calls. Only four dependency sets are kept as
   * fields, because the helper methods that build objects on demand read them after construction.
   * The remaining sets are used only inside initialize, where some of them are captured by
   * provider objects.
   */
  private static final class MarathonComponentImpl implements MarathonComponent {
    private final CoreDependencies coreDependencies;

    private final StoriesDependencies storiesDependencies;

    private final ToggleDependencies toggleDependencies;

    private final MarathonDependencies marathonDependencies;

    private final MarathonComponentImpl marathonComponentImpl = this;

    /**
     * Provider fields are assigned once by initialize and never reassigned. The ones wrapped in
     * DoubleCheck cache their first result for the life of this component.
     */
    private Provider<MarathonListView> marathonListViewProvider;

    private Provider<MarathonPayWallView> marathonPayWallViewProvider;

    /**
     * This field and the other Provide fields delegate to a dependency interface on every get()
     * and add no caching of their own. Whether callers share the returned object depends on how
     * that interface is implemented.
     */
    private Provider<MarathonUseCase> provideMarathonUseCaseProvider;

    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<SubscriptionsPurchaseUseCase> provideSubscriptionsPurchaseUseCaseProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    /**
     * Mapper providers built from factories are not wrapped in DoubleCheck, so this component adds
     * no caching at this level. These providers feed only presenter providers that are wrapped in
     * DoubleCheck.
     */
    private Provider<PayWallUiMapper> payWallUiMapperProvider;

    private Provider<CalendarUtils> calendarUtilsProvider;

    private Provider<Context> provideContextProvider;

    private Provider<NumberFormatUtils> provideNumberFormatUtilsProvider;

    private Provider<RunningUiMapper> runningUiMapperProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    private Provider<MarathonUiMapper> marathonUiMapperProvider;

    private Provider<MarathonPayWallUiMapper> marathonPayWallUiMapperProvider;

    private Provider<PromoCodeSaveUseCase> providePromoCodeSaveUseCaseProvider;

    private Provider<PromoCodeActivateUseCase> providePromoCodeActivateUseCaseProvider;

    private Provider<MarathonEventsUseCase> provideMarathonEventsUseCaseProvider;

    private Provider<SubscriptionsRestoringUseCase> provideSubscriptionsRestoringUseCaseProvider;

    private Provider<SessionGetUseCase> provideSessionGetUseCaseProvider;

    private Provider<MarathonPayWallPresenter> marathonPayWallPresenterProvider;

    private Provider<MarathonView> marathonViewProvider;

    private Provider<UserGetUseCase> provideUserGetUseCaseProvider;

    private Provider<MarathonPresenter> marathonPresenterProvider;

    private Provider<MarathonContentUseCase> provideMarathonBlogUseCaseProvider;

    private Provider<MarathonArticlePresenter> marathonArticlePresenterProvider;

    private Provider<MarathonContentPresenter> marathonContentPresenterProvider;

    private Provider<MarathonContainerView> marathonContainerViewProvider;

    private Provider<MarathonContainerPresenter> marathonContainerPresenterProvider;

    private Provider<FormActivityView> formActivityViewProvider;

    private Provider<FormActivityPresenter> formActivityPresenterProvider;

    private Provider<FormView> formViewProvider;

    private Provider<FormGetUseCase> provideFormGetUseCaseProvider;

    private Provider<FormSetUseCase> provideFormSetUseCaseProvider;

    private Provider<FormEventsUseCase> provideFormEventsUseCaseProvider;

    private Provider<FormPresenter> formPresenterProvider;

    private Provider<MarathonShareView> marathonShareViewProvider;

    private Provider<MarathonSharePresenter> marathonSharePresenterProvider;

    /**
     * Stores the dependency sets that the helper methods need. initialize takes the parameters
     * directly, so the provider graph does not read these fields.
     */
    private MarathonComponentImpl(CoreDependencies coreDependenciesParam,
        MarathonDependencies marathonDependenciesParam,
        PayWallDependencies payWallDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam,
        PromoCodesDependencies promoCodesDependenciesParam,
        StoriesDependencies storiesDependenciesParam,
        ToggleDependencies toggleDependenciesParam, ProfileDependencies profileDependenciesParam,
        SessionDependencies sessionDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;
      this.marathonDependencies = marathonDependenciesParam;
      this.storiesDependencies = storiesDependenciesParam;
      this.toggleDependencies = toggleDependenciesParam;
      initialize(coreDependenciesParam, marathonDependenciesParam, payWallDependenciesParam, analyticsDependenciesParam, promoCodesDependenciesParam, storiesDependenciesParam, toggleDependenciesParam, profileDependenciesParam, sessionDependenciesParam);
    }

    /**
     * Builds a new CalendarUtils on each call from the core Context, separately from
     * calendarUtilsProvider. A null Context from CoreDependencies throws a NullPointerException
     * here.
     */
    private CalendarUtils calendarUtils() {
      return new CalendarUtils(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    /**
     * Builds a fresh RunningUiMapper with its own CalendarUtils from calendarUtils(); only
     * marathonUiMapper() calls it.
     */
    private RunningUiMapper runningUiMapper() {
      return new RunningUiMapper(Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper()), Preconditions.checkNotNullFromComponent(coreDependencies.provideNumberFormatUtils()), calendarUtils(), Preconditions.checkNotNullFromComponent(coreDependencies.provideDateFormatUtils()));
    }

    /**
     * Builds a fresh mapper graph on each call. Tracing one call: calendarUtils() runs once here
     * and once inside runningUiMapper(), so each MarathonUiMapper holds two separate CalendarUtils
     * objects, one RunningUiMapper and one TextUtils. Along the way provideResourceWrapper and
     * provideDateFormatUtils are each requested twice and provideContext three times.
     */
    private MarathonUiMapper marathonUiMapper() {
      return new MarathonUiMapper(Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper()), calendarUtils(), Preconditions.checkNotNullFromComponent(coreDependencies.provideDateFormatUtils()), new TextUtils(), runningUiMapper(), Preconditions.checkNotNullFromComponent(coreDependencies.provideFileUtils()), Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    /**
     * Not cached: every inject(MarathonListFragment) builds a new presenter together with a new
     * mapper graph. Two list fragments injected by one component therefore never share a list
     * presenter, unlike pay-wall fragments. This presenter draws on the marathon, stories and
     * toggle sets, which is why those sets are kept as fields.
     */
    private MarathonListPresenter marathonListPresenter() {
      return new MarathonListPresenter(Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonUseCase()), marathonUiMapper(), Preconditions.checkNotNullFromComponent(storiesDependencies.provideStoriesGetUseCase()), Preconditions.checkNotNullFromComponent(storiesDependencies.provideSlideSubmitUseCase()), Preconditions.checkNotNullFromComponent(toggleDependencies.provideToggleGetUseCase()));
    }

    /**
     * Also not cached: each inject(MarathonCourseFragment) gets a new presenter. It is built from
     * the dependency interface methods directly, not from provideMarathonBlogUseCaseProvider or
     * provideMarathonEventsUseCaseProvider.
     */
    private MarathonCoursePresenter marathonCoursePresenter() {
      return new MarathonCoursePresenter(Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonBlogUseCase()), Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonEventsUseCase()));
    }

    /**
     * Runs once from the constructor, and the assignments must stay in this order. Each factory or
     * wrapper receives the provider fields it needs at the moment it is created, so a field read
     * before its assignment would be passed in as null. For example, marathonUiMapperProvider
     * needs runningUiMapperProvider, which needs calendarUtilsProvider, which needs
     * provideContextProvider, so those are assigned in that order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependenciesParam,
        final MarathonDependencies marathonDependenciesParam,
        final PayWallDependencies payWallDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam,
        final PromoCodesDependencies promoCodesDependenciesParam,
        final StoriesDependencies storiesDependenciesParam,
        final ToggleDependencies toggleDependenciesParam,
        final ProfileDependencies profileDependenciesParam,
        final SessionDependencies sessionDependenciesParam) {
      // Views take no inputs and are wrapped in DoubleCheck, so every list fragment injected by
      // this component receives the same MarathonListView object. The pay-wall view on the next
      // line behaves the same way.
      this.marathonListViewProvider = DoubleCheck.provider(MarathonListView_Factory.create());
      this.marathonPayWallViewProvider = DoubleCheck.provider(MarathonPayWallView_Factory.create());
      this.provideMarathonUseCaseProvider = new ProvideMarathonUseCaseProvider(marathonDependenciesParam);
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependenciesParam);
      this.provideSubscriptionsPurchaseUseCaseProvider = new ProvideSubscriptionsPurchaseUseCaseProvider(payWallDependenciesParam);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependenciesParam);
      // Needs the date-format and resource providers assigned above. Its only consumer is the
      // pay-wall mapper built below.
      this.payWallUiMapperProvider = PayWallUiMapper_Factory.create(provideDateFormatUtilsProvider, provideResourceWrapperProvider);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // Provider-based CalendarUtils, separate from calendarUtils(). Objects built by the helper
      // methods never share a CalendarUtils with objects built through this path.
      this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
      this.provideNumberFormatUtilsProvider = new ProvideNumberFormatUtilsProvider(coreDependenciesParam);
      this.runningUiMapperProvider = RunningUiMapper_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider, calendarUtilsProvider, provideDateFormatUtilsProvider);
      this.provideFileUtilsProvider = new ProvideFileUtilsProvider(coreDependenciesParam);
      // TextUtils_Factory.create() is called here and again on the next line, giving each mapper
      // provider its own factory object.
      this.marathonUiMapperProvider = MarathonUiMapper_Factory.create(provideResourceWrapperProvider, calendarUtilsProvider, provideDateFormatUtilsProvider, TextUtils_Factory.create(), runningUiMapperProvider, provideFileUtilsProvider, provideContextProvider);
      // Combines the pay-wall mapper with the marathon mapper, so it must come after both of them.
      this.marathonPayWallUiMapperProvider = MarathonPayWallUiMapper_Factory.create(payWallUiMapperProvider, marathonUiMapperProvider, calendarUtilsProvider, provideResourceWrapperProvider, provideDateFormatUtilsProvider, TextUtils_Factory.create());
      this.providePromoCodeSaveUseCaseProvider = new ProvidePromoCodeSaveUseCaseProvider(promoCodesDependenciesParam);
      this.providePromoCodeActivateUseCaseProvider = new ProvidePromoCodeActivateUseCaseProvider(promoCodesDependenciesParam);
      this.provideMarathonEventsUseCaseProvider = new ProvideMarathonEventsUseCaseProvider(marathonDependenciesParam);
      this.provideSubscriptionsRestoringUseCaseProvider = new ProvideSubscriptionsRestoringUseCaseProvider(payWallDependenciesParam);
      this.provideSessionGetUseCaseProvider = new ProvideSessionGetUseCaseProvider(sessionDependenciesParam);
      // The widest consumer in the graph: ten inputs drawn from the marathon, core, pay-wall,
      // promo-code and session sets plus the mapper chain above. Being cached, the presenter is
      // built on the first pay-wall injection and reused for later ones, so any state it holds
      // outlives a single fragment instance.
      this.marathonPayWallPresenterProvider = DoubleCheck.provider(MarathonPayWallPresenter_Factory.create(provideMarathonUseCaseProvider, provideResourceWrapperProvider, provideSubscriptionsPurchaseUseCaseProvider, marathonPayWallUiMapperProvider, providePromoCodeSaveUseCaseProvider, providePromoCodeActivateUseCaseProvider, ShowPromoLinkUtils_Factory.create(), provideMarathonEventsUseCaseProvider, provideSubscriptionsRestoringUseCaseProvider, provideSessionGetUseCaseProvider));
      this.marathonViewProvider = DoubleCheck.provider(MarathonView_Factory.create());
      this.provideUserGetUseCaseProvider = new ProvideUserGetUseCaseProvider(profileDependenciesParam);
      // Needs the profile set for UserGetUseCase, and this is the only use of that set. It shares
      // marathonUiMapperProvider with the pay-wall mapper and the share presenter.
      this.marathonPresenterProvider = DoubleCheck.provider(MarathonPresenter_Factory.create(provideMarathonUseCaseProvider, provideResourceWrapperProvider, marathonUiMapperProvider, provideMarathonEventsUseCaseProvider, provideUserGetUseCaseProvider));
      // Supplies MarathonContentUseCase from provideMarathonBlogUseCase. The article and container
      // presenters consume it.
      this.provideMarathonBlogUseCaseProvider = new ProvideMarathonBlogUseCaseProvider(marathonDependenciesParam);
      this.marathonArticlePresenterProvider = DoubleCheck.provider(MarathonArticlePresenter_Factory.create(provideMarathonBlogUseCaseProvider, provideMarathonEventsUseCaseProvider));
      // Takes no inputs; cached, so the content activity receives the same presenter on every
      // injection from this component.
      this.marathonContentPresenterProvider = DoubleCheck.provider(MarathonContentPresenter_Factory.create());
      this.marathonContainerViewProvider = DoubleCheck.provider(MarathonContainerView_Factory.create());
      // Needs both the marathon use-case provider and the content use-case provider, so it must
      // stay after both are assigned.
      this.marathonContainerPresenterProvider = DoubleCheck.provider(MarathonContainerPresenter_Factory.create(provideMarathonUseCaseProvider, provideMarathonBlogUseCaseProvider));
      this.formActivityViewProvider = DoubleCheck.provider(FormActivityView_Factory.create());
      // Takes no inputs, like the content presenter.
      this.formActivityPresenterProvider = DoubleCheck.provider(FormActivityPresenter_Factory.create());
      this.formViewProvider = DoubleCheck.provider(FormView_Factory.create());
      // The three form use cases all come from the marathon set, and only the form presenter
      // consumes them.
      this.provideFormGetUseCaseProvider = new ProvideFormGetUseCaseProvider(marathonDependenciesParam);
      this.provideFormSetUseCaseProvider = new ProvideFormSetUseCaseProvider(marathonDependenciesParam);
      this.provideFormEventsUseCaseProvider = new ProvideFormEventsUseCaseProvider(marathonDependenciesParam);
      // FormUiMapper_Factory.create() takes no inputs, so the form mapper depends on nothing else
      // in this component.
      this.formPresenterProvider = DoubleCheck.provider(FormPresenter_Factory.create(provideFormGetUseCaseProvider, provideFormSetUseCaseProvider, FormUiMapper_Factory.create(), provideFormEventsUseCaseProvider));
      this.marathonShareViewProvider = DoubleCheck.provider(MarathonShareView_Factory.create());
      // Last assignment. The share presenter needs only the marathon mapper provider, which is
      // already in place.
      this.marathonSharePresenterProvider = DoubleCheck.provider(MarathonSharePresenter_Factory.create(marathonUiMapperProvider));
    }

    /**
     * Each inject overload forwards to a matching private method and discards the returned
     * instance, since the target object is filled in place.
     */
    @Override
    public void inject(MarathonListFragment fragment) {
      injectMarathonListFragment(fragment);
    }

    @Override
    public void inject(MarathonPayWallFragment fragment) {
      injectMarathonPayWallFragment(fragment);
    }

    @Override
    public void inject(MarathonFragment fragment) {
      injectMarathonFragment(fragment);
    }

    /**
     * The article, content and course screens are injected through their own members injectors and
     * receive only a presenter, with no MvpView.
     */
    @Override
    public void inject(MarathonArticleFragment fragment) {
      injectMarathonArticleFragment(fragment);
    }

    @Override
    public void inject(MarathonContentActivity activity) {
      injectMarathonContentActivity(activity);
    }

    @Override
    public void inject(MarathonCourseFragment fragment) {
      injectMarathonCourseFragment(fragment);
    }

    @Override
    public void inject(MarathonContainerActivity activity) {
      injectMarathonContainerActivity(activity);
    }

    @Override
    public void inject(FormActivity activity) {
      injectFormActivity(activity);
    }

    @Override
    public void inject(FormFragment fragment) {
      injectFormFragment(fragment);
    }

    @Override
    public void inject(MarathonShareFragment fragment) {
      injectMarathonShareFragment(fragment);
    }

    /**
     * The view comes from a cached provider, while marathonListPresenter() builds a new presenter
     * on each call.
     */
    private MarathonListFragment injectMarathonListFragment(MarathonListFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, marathonListViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, marathonListPresenter());
      return instance;
    }

    /**
     * Both the view and the presenter come from cached providers, so repeated injections set the
     * very same two objects.
     */
    private MarathonPayWallFragment injectMarathonPayWallFragment(MarathonPayWallFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, marathonPayWallViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, marathonPayWallPresenterProvider.get());
      return instance;
    }

    /**
     * Follows the same cached pattern as the pay-wall fragment, for the marathon view and
     * presenter.
     */
    private MarathonFragment injectMarathonFragment(MarathonFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, marathonViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, marathonPresenterProvider.get());
      return instance;
    }

    /**
     * Sets only the presenter. The article presenter is cached, so it is shared across every
     * article fragment this component injects.
     */
    private MarathonArticleFragment injectMarathonArticleFragment(
        MarathonArticleFragment instance) {
      MarathonArticleFragment_MembersInjector.injectPresenter(instance, marathonArticlePresenterProvider.get());
      return instance;
    }

    /**
     * Sets only the presenter, taken from a cached provider that has no inputs.
     */
    private MarathonContentActivity injectMarathonContentActivity(
        MarathonContentActivity instance) {
      MarathonContentActivity_MembersInjector.injectPresenter(instance, marathonContentPresenterProvider.get());
      return instance;
    }

    /**
     * Each call passes a newly built course presenter, so course fragments do not share one.
     */
    private MarathonCourseFragment injectMarathonCourseFragment(MarathonCourseFragment instance) {
      MarathonCourseFragment_MembersInjector.injectPresenter(instance, marathonCoursePresenter());
      return instance;
    }

    /**
     * Activities go through BaseActivity_MembersInjector: first the cached container view, then
     * the cached container presenter.
     */
    private MarathonContainerActivity injectMarathonContainerActivity(
        MarathonContainerActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, marathonContainerViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, marathonContainerPresenterProvider.get());
      return instance;
    }

    /**
     * Both the view and the presenter are cached and take no inputs.
     */
    private FormActivity injectFormActivity(FormActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, formActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, formActivityPresenterProvider.get());
      return instance;
    }

    /**
     * The cached form presenter keeps the get, set and events use cases it received when it was
     * first created.
     */
    private FormFragment injectFormFragment(FormFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, formViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, formPresenterProvider.get());
      return instance;
    }

    /**
     * The share presenter is cached, so its marathon mapper is fixed from the first request
     * onward.
     */
    private MarathonShareFragment injectMarathonShareFragment(MarathonShareFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, marathonShareViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, marathonSharePresenterProvider.get());
      return instance;
    }

    /**
     * Adapts one dependency-interface method to Provider. The pay-wall, marathon and container
     * presenters consume it.
     */
    private static final class ProvideMarathonUseCaseProvider implements Provider<MarathonUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideMarathonUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      /**
       * get() asks the interface again on every call and throws a NullPointerException if the
       * interface returns null.
       */
      @Override
      public MarathonUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonUseCase());
      }
    }

    /**
     * The most widely used provider: the pay-wall, running and marathon mappers, the pay-wall
     * marathon mapper, and the pay-wall and marathon presenters all draw from it.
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
     * Only the pay-wall presenter factory reads it.
     */
    private static final class ProvideSubscriptionsPurchaseUseCaseProvider implements Provider<SubscriptionsPurchaseUseCase> {
      private final PayWallDependencies payWallDependencies;

      ProvideSubscriptionsPurchaseUseCaseProvider(PayWallDependencies payWallDependencies) {
        this.payWallDependencies = payWallDependencies;
      }

      @Override
      public SubscriptionsPurchaseUseCase get() {
        return Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsPurchaseUseCase());
      }
    }

    /**
     * Feeds the pay-wall, running and marathon mappers and the pay-wall marathon mapper.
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
     * Feeds calendarUtilsProvider and the marathon mapper. The helper methods bypass it and call
     * provideContext directly.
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
     * Used only by the running mapper.
     */
    private static final class ProvideNumberFormatUtilsProvider implements Provider<NumberFormatUtils> {
      private final CoreDependencies coreDependencies;

      ProvideNumberFormatUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public NumberFormatUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideNumberFormatUtils());
      }
    }

    /**
     * Used only by the marathon mapper.
     */
    private static final class ProvideFileUtilsProvider implements Provider<FileUtils> {
      private final CoreDependencies coreDependencies;

      ProvideFileUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public FileUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideFileUtils());
      }
    }

    /**
     * Only the pay-wall presenter reads it.
     */
    private static final class ProvidePromoCodeSaveUseCaseProvider implements Provider<PromoCodeSaveUseCase> {
      private final PromoCodesDependencies promoCodesDependencies;

      ProvidePromoCodeSaveUseCaseProvider(PromoCodesDependencies promoCodesDependencies) {
        this.promoCodesDependencies = promoCodesDependencies;
      }

      @Override
      public PromoCodeSaveUseCase get() {
        return Preconditions.checkNotNullFromComponent(promoCodesDependencies.providePromoCodeSaveUseCase());
      }
    }

    /**
     * Also read only by the pay-wall presenter, next to the save provider above.
     */
    private static final class ProvidePromoCodeActivateUseCaseProvider implements Provider<PromoCodeActivateUseCase> {
      private final PromoCodesDependencies promoCodesDependencies;

      ProvidePromoCodeActivateUseCaseProvider(PromoCodesDependencies promoCodesDependencies) {
        this.promoCodesDependencies = promoCodesDependencies;
      }

      @Override
      public PromoCodeActivateUseCase get() {
        return Preconditions.checkNotNullFromComponent(promoCodesDependencies.providePromoCodeActivateUseCase());
      }
    }

    /**
     * Shared by the pay-wall, marathon and article presenters. The course presenter calls
     * provideMarathonEventsUseCase directly instead.
     */
    private static final class ProvideMarathonEventsUseCaseProvider implements Provider<MarathonEventsUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideMarathonEventsUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public MarathonEventsUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonEventsUseCase());
      }
    }

    /**
     * Read only by the pay-wall presenter, like the purchase provider.
     */
    private static final class ProvideSubscriptionsRestoringUseCaseProvider implements Provider<SubscriptionsRestoringUseCase> {
      private final PayWallDependencies payWallDependencies;

      ProvideSubscriptionsRestoringUseCaseProvider(PayWallDependencies payWallDependencies) {
        this.payWallDependencies = payWallDependencies;
      }

      @Override
      public SubscriptionsRestoringUseCase get() {
        return Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsRestoringUseCase());
      }
    }

    /**
     * The session set's only entry point into this component; the pay-wall presenter reads it.
     */
    private static final class ProvideSessionGetUseCaseProvider implements Provider<SessionGetUseCase> {
      private final SessionDependencies sessionDependencies;

      ProvideSessionGetUseCaseProvider(SessionDependencies sessionDependencies) {
        this.sessionDependencies = sessionDependencies;
      }

      @Override
      public SessionGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(sessionDependencies.provideSessionGetUseCase());
      }
    }

    /**
     * The profile set's only entry point into this component; the marathon presenter reads it.
     */
    private static final class ProvideUserGetUseCaseProvider implements Provider<UserGetUseCase> {
      private final ProfileDependencies profileDependencies;

      ProvideUserGetUseCaseProvider(ProfileDependencies profileDependencies) {
        this.profileDependencies = profileDependencies;
      }

      @Override
      public UserGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(profileDependencies.provideUserGetUseCase());
      }
    }

    /**
     * Its type is MarathonContentUseCase, filled from provideMarathonBlogUseCase. The article and
     * container presenters read it.
     */
    private static final class ProvideMarathonBlogUseCaseProvider implements Provider<MarathonContentUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideMarathonBlogUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public MarathonContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonBlogUseCase());
      }
    }

    /**
     * This provider and the next two carry the form use cases, and only the form presenter factory
     * reads them.
     */
    private static final class ProvideFormGetUseCaseProvider implements Provider<FormGetUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideFormGetUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public FormGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideFormGetUseCase());
      }
    }

    /**
     * Supplies FormSetUseCase from the marathon set; it fails with a NullPointerException if that
     * set returns null.
     */
    private static final class ProvideFormSetUseCaseProvider implements Provider<FormSetUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideFormSetUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public FormSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideFormSetUseCase());
      }
    }

    /**
     * Supplies FormEventsUseCase, the last input to the form presenter.
     */
    private static final class ProvideFormEventsUseCaseProvider implements Provider<FormEventsUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideFormEventsUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public FormEventsUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideFormEventsUseCase());
      }
    }
  }
}
