/*
 * Assembles the launch screen's object graph. A fluent Builder collects twenty-two dependency
 * objects, rejects nulls as they are set, and refuses to build until every slot is filled. It then
 * hands them to LaunchComponentImpl, which wraps individual use-case getters of those objects in
 * small Provider adapters and feeds the adapters into a memoized presenter factory alongside a
 * memoized view factory. Calling inject on a LaunchActivity pulls the component's single view and
 * single presenter and stores them in the activity through BaseActivity_MembersInjector. Data
 * flows one way, from builder fields to constructor parameters to provider fields, and no field is
 * reassigned after construction.
 */
package com.welvivex.app.launch.ui;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.app.launch.ui.screen.LaunchActivityPresenter;
import com.welvivex.app.launch.ui.screen.LaunchActivityPresenter_Factory;
import com.welvivex.app.launch.ui.screen.LaunchActivityView;
import com.welvivex.app.launch.ui.screen.LaunchActivityView_Factory;
import com.welvivex.app.onboarding.api.OnboardingDependencies;
import com.welvivex.app.onboarding.api.OnboardingSavePromoUseCase;
import com.welvivex.app.presentation.di.components.ApplicationComponent;
import com.welvivex.app.presentation.view.activity.LaunchActivity;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.mvp.BaseActivity_MembersInjector;
import com.welvivex.blog.api.BlogDependencies;
import com.welvivex.blog.api.BlogGetUseCase;
import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies;
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies;
import com.welvivex.fasting.api.FastingDependencies;
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase;
import com.welvivex.history.api.HistoryDependencies;
import com.welvivex.history.api.PlanningClearNotificationsUseCase;
import com.welvivex.home.api.HomeDependencies;
import com.welvivex.home.api.HomeUseCase;
import com.welvivex.lang.api.LangDependencies;
import com.welvivex.lang.api.LangUseCase;
import com.welvivex.marathon.api.MarathonDependencies;
import com.welvivex.marathon.api.MarathonUseCase;
import com.welvivex.notification.api.FCMDependencies;
import com.welvivex.notification.api.NotificationStateUseCase;
import com.welvivex.profile.api.ProfileDependencies;
import com.welvivex.profile.api.UserClearUseCase;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.promocodes.api.PromoCodeSaveUseCase;
import com.welvivex.promocodes.api.PromoCodesDependencies;
import com.welvivex.session.api.SessionClearUseCase;
import com.welvivex.session.api.SessionDependencies;
import com.welvivex.session.api.SessionGetUseCase;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesDependencies;
import com.welvivex.stories.api.StoriesGetUseCase;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.toggle.api.ToggleDependencies;
import com.welvivex.toggle.api.ToggleGetUseCase;
import com.welvivex.training.api.DataLoadFlowUseCase;
import com.welvivex.training.api.DataLoadUseCase;
import com.welvivex.training.api.FinishTrainingUseCase;
import com.welvivex.training.api.TrainingDependencies;
import com.welvivex.trainingprogress.api.TrainingProgressDependencies;
import com.welvivex.welcome.api.AuthStateGetUseCase;
import com.welvivex.welcome.api.AuthStateSetUseCase;
import com.welvivex.welcome.api.WelcomeDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLaunchComponent {
  /**
   * The private constructor means nothing instantiates this class; every component is obtained
   * through builder() and Builder.build().
   */
  private DaggerLaunchComponent() {
  }

  /**
   * Each call returns a fresh Builder with every slot null. Components built from separate
   * builders therefore share nothing except dependency objects passed to both.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one slot per required dependency, and build() treats a null slot as unset. Setters may
   * be called in any order and repeated, with the last value winning.
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private ApplicationComponent applicationComponent;

    private PayWallDependencies payWallDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private SessionDependencies sessionDependencies;

    private PromoCodesDependencies promoCodesDependencies;

    private FastingDependencies fastingDependencies;

    private TrainingDependencies trainingDependencies;

    private FCMDependencies fCMDependencies;

    private HistoryDependencies historyDependencies;

    private OnboardingDependencies onboardingDependencies;

    private ProfileDependencies profileDependencies;

    private WelcomeDependencies welcomeDependencies;

    private HomeDependencies homeDependencies;

    private TrainingProgressDependencies trainingProgressDependencies;

    private ExcludeInventoryDependencies excludeInventoryDependencies;

    private LangDependencies langDependencies;

    private ExcludeExerciseDependencies excludeExerciseDependencies;

    private StoriesDependencies storiesDependencies;

    private ToggleDependencies toggleDependencies;

    private MarathonDependencies marathonDependencies;

    private BlogDependencies blogDependencies;

    private Builder() {
    }

    /**
     * Every setter follows this shape. Preconditions.checkNotNull throws NullPointerException at
     * the call site for a null argument, so a null never reaches a slot and cannot surface later
     * as a misleading "must be set" error from build(). Returning this allows chained calls.
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * Same null rejection as the other setters. The value is held until build() passes it
     * positionally to LaunchComponentImpl's constructor.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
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

    /**
     * One session dependencies object later backs two adapters, one for the clear use case and one
     * for the get use case.
     */
    public Builder sessionDependencies(SessionDependencies sessionDependencies) {
      this.sessionDependencies = Preconditions.checkNotNull(sessionDependencies);
      return this;
    }

    public Builder promoCodesDependencies(PromoCodesDependencies promoCodesDependencies) {
      this.promoCodesDependencies = Preconditions.checkNotNull(promoCodesDependencies);
      return this;
    }

    public Builder fastingDependencies(FastingDependencies fastingDependencies) {
      this.fastingDependencies = Preconditions.checkNotNull(fastingDependencies);
      return this;
    }

    /**
     * This single training dependencies object later backs three adapters: finish-training,
     * data-load-flow and content-load. Replacing it affects all three.
     */
    public Builder trainingDependencies(TrainingDependencies trainingDependencies) {
      this.trainingDependencies = Preconditions.checkNotNull(trainingDependencies);
      return this;
    }

    /**
     * The field keeps the lower-case-first spelling fCMDependencies, matching the setter name that
     * callers chain on.
     */
    public Builder fCMDependencies(FCMDependencies fCMDependencies) {
      this.fCMDependencies = Preconditions.checkNotNull(fCMDependencies);
      return this;
    }

    public Builder historyDependencies(HistoryDependencies historyDependencies) {
      this.historyDependencies = Preconditions.checkNotNull(historyDependencies);
      return this;
    }

    public Builder onboardingDependencies(OnboardingDependencies onboardingDependencies) {
      this.onboardingDependencies = Preconditions.checkNotNull(onboardingDependencies);
      return this;
    }

    /**
     * The profile dependencies object later backs two adapters, one reading the user and one
     * clearing it.
     */
    public Builder profileDependencies(ProfileDependencies profileDependencies) {
      this.profileDependencies = Preconditions.checkNotNull(profileDependencies);
      return this;
    }

    /**
     * The welcome dependencies object later backs both the auth-state reader and the auth-state
     * writer.
     */
    public Builder welcomeDependencies(WelcomeDependencies welcomeDependencies) {
      this.welcomeDependencies = Preconditions.checkNotNull(welcomeDependencies);
      return this;
    }

    public Builder homeDependencies(HomeDependencies homeDependencies) {
      this.homeDependencies = Preconditions.checkNotNull(homeDependencies);
      return this;
    }

    public Builder trainingProgressDependencies(
        TrainingProgressDependencies trainingProgressDependencies) {
      this.trainingProgressDependencies = Preconditions.checkNotNull(trainingProgressDependencies);
      return this;
    }

    public Builder excludeInventoryDependencies(
        ExcludeInventoryDependencies excludeInventoryDependencies) {
      this.excludeInventoryDependencies = Preconditions.checkNotNull(excludeInventoryDependencies);
      return this;
    }

    public Builder langDependencies(LangDependencies langDependencies) {
      this.langDependencies = Preconditions.checkNotNull(langDependencies);
      return this;
    }

    public Builder excludeExerciseDependencies(
        ExcludeExerciseDependencies excludeExerciseDependencies) {
      this.excludeExerciseDependencies = Preconditions.checkNotNull(excludeExerciseDependencies);
      return this;
    }

    /**
     * The stories dependencies object later backs two adapters, one for fetching stories and one
     * for submitting a slide.
     */
    public Builder storiesDependencies(StoriesDependencies storiesDependencies) {
      this.storiesDependencies = Preconditions.checkNotNull(storiesDependencies);
      return this;
    }

    public Builder toggleDependencies(ToggleDependencies toggleDependencies) {
      this.toggleDependencies = Preconditions.checkNotNull(toggleDependencies);
      return this;
    }

    public Builder marathonDependencies(MarathonDependencies marathonDependencies) {
      this.marathonDependencies = Preconditions.checkNotNull(marathonDependencies);
      return this;
    }

    public Builder blogDependencies(BlogDependencies blogDependencies) {
      this.blogDependencies = Preconditions.checkNotNull(blogDependencies);
      return this;
    }

    /**
     * Validates every slot before constructing anything. checkBuilderRequirement throws
     * IllegalStateException naming the missing type, and the checks run in field order. For
     * example, with both coreDependencies and blogDependencies unset, only the CoreDependencies
     * failure is reported. The builder's fields are not cleared afterwards, so calling build()
     * twice yields two independent components over the same dependency objects, each with its own
     * memoized view and presenter.
     */
    public LaunchComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(sessionDependencies, SessionDependencies.class);
      Preconditions.checkBuilderRequirement(promoCodesDependencies, PromoCodesDependencies.class);
      Preconditions.checkBuilderRequirement(fastingDependencies, FastingDependencies.class);
      Preconditions.checkBuilderRequirement(trainingDependencies, TrainingDependencies.class);
      Preconditions.checkBuilderRequirement(fCMDependencies, FCMDependencies.class);
      Preconditions.checkBuilderRequirement(historyDependencies, HistoryDependencies.class);
      Preconditions.checkBuilderRequirement(onboardingDependencies, OnboardingDependencies.class);
      Preconditions.checkBuilderRequirement(profileDependencies, ProfileDependencies.class);
      Preconditions.checkBuilderRequirement(welcomeDependencies, WelcomeDependencies.class);
      Preconditions.checkBuilderRequirement(homeDependencies, HomeDependencies.class);
      Preconditions.checkBuilderRequirement(trainingProgressDependencies, TrainingProgressDependencies.class);
      Preconditions.checkBuilderRequirement(excludeInventoryDependencies, ExcludeInventoryDependencies.class);
      Preconditions.checkBuilderRequirement(langDependencies, LangDependencies.class);
      Preconditions.checkBuilderRequirement(excludeExerciseDependencies, ExcludeExerciseDependencies.class);
      Preconditions.checkBuilderRequirement(storiesDependencies, StoriesDependencies.class);
      Preconditions.checkBuilderRequirement(toggleDependencies, ToggleDependencies.class);
      Preconditions.checkBuilderRequirement(marathonDependencies, MarathonDependencies.class);
      Preconditions.checkBuilderRequirement(blogDependencies, BlogDependencies.class);
      // The arguments are positional. Every parameter type is a distinct interface, so a
      // reordering mistake here fails to compile rather than silently crossing dependencies.
      return new LaunchComponentImpl(coreDependencies, applicationComponent, payWallDependencies, analyticsDependencies, sessionDependencies, promoCodesDependencies, fastingDependencies, trainingDependencies, fCMDependencies, historyDependencies, onboardingDependencies, profileDependencies, welcomeDependencies, homeDependencies, trainingProgressDependencies, excludeInventoryDependencies, langDependencies, excludeExerciseDependencies, storiesDependencies, toggleDependencies, marathonDependencies, blogDependencies);
    }
  }

  /**
   * The concrete component. All of its provider fields are assigned once during construction and
   * afterwards only read, by inject and by the presenter factory.
   */
  private static final class LaunchComponentImpl implements LaunchComponent {
    private final LaunchComponentImpl launchComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so every inject call on this component receives the same
     * LaunchActivityView instance, created on the first request.
     */
    private Provider<LaunchActivityView> launchActivityViewProvider;

    /**
     * The twenty-two use-case provider fields from here down are plain adapters and are not
     * memoized. Each get() asks the owning dependency object again, so whether repeated requests
     * yield one shared use case depends on that dependency's own implementation.
     */
    private Provider<SessionClearUseCase> provideSessionClearUseCaseProvider;

    private Provider<SessionGetUseCase> provideSessionGetUseCaseProvider;

    private Provider<AnalyticsUseCase> provideAnalyticsUseCaseProvider;

    private Provider<PromoCodeSaveUseCase> providePromoCodeSaveUseCaseProvider;

    private Provider<FinishTrainingUseCase> provideFinishTrainingUseCaseProvider;

    private Provider<ActiveFastingSetUseCase> provideActiveFastingSetUseCaseProvider;

    private Provider<NotificationStateUseCase> provideNotificationStateUseCaseProvider;

    /**
     * Sourced from the history dependencies, not from the notification dependencies that back the
     * field above.
     */
    private Provider<PlanningClearNotificationsUseCase> providePlanningClearNotificationsUseCaseProvider;

    /**
     * Sourced from the onboarding dependencies, and separate from the promo-code save provider two
     * fields above, which comes from the promo-code dependencies.
     */
    private Provider<OnboardingSavePromoUseCase> provideOnboardingSavePromoUseCaseProvider;

    private Provider<UserGetUseCase> provideUserGetUseCaseProvider;

    private Provider<HomeUseCase> provideHomeUseCaseProvider;

    private Provider<AuthStateGetUseCase> provideAuthStateGetUseCaseProvider;

    private Provider<AuthStateSetUseCase> provideAuthStateSetUseCaseProvider;

    private Provider<UserClearUseCase> provideUserClearUseCaseProvider;

    private Provider<LangUseCase> provideLangUseCaseProvider;

    private Provider<ToggleGetUseCase> provideToggleGetUseCaseProvider;

    private Provider<MarathonUseCase> provideMarathonUseCaseProvider;

    private Provider<DataLoadFlowUseCase> provideDataLoadFlowUseCaseProvider;

    private Provider<StoriesGetUseCase> provideStoriesGetUseCaseProvider;

    private Provider<SlideSubmitUseCase> provideSlideSubmitUseCaseProvider;

    /**
     * Typed as DataLoadUseCase although its adapter calls provideContentLoadUseCase. It is a
     * separate binding from the DataLoadFlowUseCase provider, though both come from the training
     * dependencies.
     */
    private Provider<DataLoadUseCase> provideContentLoadUseCaseProvider;

    private Provider<BlogGetUseCase> provideBlogGetUseCaseProvider;

    /**
     * Memoized like the view provider. The first get() builds the presenter from the twenty-two
     * use-case providers, and later calls return that same presenter for the component's lifetime.
     */
    private Provider<LaunchActivityPresenter> launchActivityPresenterProvider;

    /**
     * Receives the twenty-two dependencies already validated by Builder.build() and delegates
     * straight to initialize. Null checks are not repeated because build() has already enforced
     * them.
     */
    private LaunchComponentImpl(CoreDependencies coreDependenciesParam,
        ApplicationComponent applicationComponentParam,
        PayWallDependencies payWallDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam,
        SessionDependencies sessionDependenciesParam,
        PromoCodesDependencies promoCodesDependenciesParam,
        FastingDependencies fastingDependenciesParam,
        TrainingDependencies trainingDependenciesParam, FCMDependencies fCMDependenciesParam,
        HistoryDependencies historyDependenciesParam,
        OnboardingDependencies onboardingDependenciesParam,
        ProfileDependencies profileDependenciesParam, WelcomeDependencies welcomeDependenciesParam,
        HomeDependencies homeDependenciesParam,
        TrainingProgressDependencies trainingProgressDependenciesParam,
        ExcludeInventoryDependencies excludeInventoryDependenciesParam,
        LangDependencies langDependenciesParam,
        ExcludeExerciseDependencies excludeExerciseDependenciesParam,
        StoriesDependencies storiesDependenciesParam,
        ToggleDependencies toggleDependenciesParam, MarathonDependencies marathonDependenciesParam,
        BlogDependencies blogDependenciesParam) {

      initialize(coreDependenciesParam, applicationComponentParam, payWallDependenciesParam, analyticsDependenciesParam, sessionDependenciesParam, promoCodesDependenciesParam, fastingDependenciesParam, trainingDependenciesParam, fCMDependenciesParam, historyDependenciesParam, onboardingDependenciesParam, profileDependenciesParam, welcomeDependenciesParam, homeDependenciesParam, trainingProgressDependenciesParam, excludeInventoryDependenciesParam, langDependenciesParam, excludeExerciseDependenciesParam, storiesDependenciesParam, toggleDependenciesParam, marathonDependenciesParam, blogDependenciesParam);
    }

    /**
     * Runs once, from the constructor, and assigns every provider field, so none is null once the
     * component is returned. The assignment order matters, as noted on the presenter line.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependenciesParam,
        final ApplicationComponent applicationComponentParam,
        final PayWallDependencies payWallDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam,
        final SessionDependencies sessionDependenciesParam,
        final PromoCodesDependencies promoCodesDependenciesParam,
        final FastingDependencies fastingDependenciesParam,
        final TrainingDependencies trainingDependenciesParam,
        final FCMDependencies fCMDependenciesParam,
        final HistoryDependencies historyDependenciesParam,
        final OnboardingDependencies onboardingDependenciesParam,
        final ProfileDependencies profileDependenciesParam,
        final WelcomeDependencies welcomeDependenciesParam,
        final HomeDependencies homeDependenciesParam,
        final TrainingProgressDependencies trainingProgressDependenciesParam,
        final ExcludeInventoryDependencies excludeInventoryDependenciesParam,
        final LangDependencies langDependenciesParam,
        final ExcludeExerciseDependencies excludeExerciseDependenciesParam,
        final StoriesDependencies storiesDependenciesParam,
        final ToggleDependencies toggleDependenciesParam,
        final MarathonDependencies marathonDependenciesParam,
        final BlogDependencies blogDependenciesParam) {
      // The view factory takes no inputs, so it does not depend on any other field.
      // DoubleCheck.provider makes creation lazy and cached, and thread-safe through
      // double-checked locking.
      this.launchActivityViewProvider = DoubleCheck.provider(LaunchActivityView_Factory.create());
      // The session dependencies are wrapped twice because each adapter calls a different getter
      // on the same object. Both adapters keep a reference to that object for as long as the
      // component lives.
      this.provideSessionClearUseCaseProvider = new ProvideSessionClearUseCaseProvider(sessionDependenciesParam);
      this.provideSessionGetUseCaseProvider = new ProvideSessionGetUseCaseProvider(sessionDependenciesParam);
      this.provideAnalyticsUseCaseProvider = new ProvideAnalyticsUseCaseProvider(analyticsDependenciesParam);
      this.providePromoCodeSaveUseCaseProvider = new ProvidePromoCodeSaveUseCaseProvider(promoCodesDependenciesParam);
      // First of three adapters over trainingDependenciesParam. Each reads a different getter, so
      // the three stay independent even though they share one source object.
      this.provideFinishTrainingUseCaseProvider = new ProvideFinishTrainingUseCaseProvider(trainingDependenciesParam);
      this.provideActiveFastingSetUseCaseProvider = new ProvideActiveFastingSetUseCaseProvider(fastingDependenciesParam);
      this.provideNotificationStateUseCaseProvider = new ProvideNotificationStateUseCaseProvider(fCMDependenciesParam);
      this.providePlanningClearNotificationsUseCaseProvider = new ProvidePlanningClearNotificationsUseCaseProvider(historyDependenciesParam);
      this.provideOnboardingSavePromoUseCaseProvider = new ProvideOnboardingSavePromoUseCaseProvider(onboardingDependenciesParam);
      this.provideUserGetUseCaseProvider = new ProvideUserGetUseCaseProvider(profileDependenciesParam);
      this.provideHomeUseCaseProvider = new ProvideHomeUseCaseProvider(homeDependenciesParam);
      // This assignment and the next share welcomeDependenciesParam. One adapter yields the
      // auth-state reader and the other the writer.
      this.provideAuthStateGetUseCaseProvider = new ProvideAuthStateGetUseCaseProvider(welcomeDependenciesParam);
      this.provideAuthStateSetUseCaseProvider = new ProvideAuthStateSetUseCaseProvider(welcomeDependenciesParam);
      this.provideUserClearUseCaseProvider = new ProvideUserClearUseCaseProvider(profileDependenciesParam);
      this.provideLangUseCaseProvider = new ProvideLangUseCaseProvider(langDependenciesParam);
      this.provideToggleGetUseCaseProvider = new ProvideToggleGetUseCaseProvider(toggleDependenciesParam);
      this.provideMarathonUseCaseProvider = new ProvideMarathonUseCaseProvider(marathonDependenciesParam);
      this.provideDataLoadFlowUseCaseProvider = new ProvideDataLoadFlowUseCaseProvider(trainingDependenciesParam);
      this.provideStoriesGetUseCaseProvider = new ProvideStoriesGetUseCaseProvider(storiesDependenciesParam);
      // The second adapter over the stories dependencies. It pairs with the stories-get adapter on
      // the previous line.
      this.provideSlideSubmitUseCaseProvider = new ProvideSlideSubmitUseCaseProvider(storiesDependenciesParam);
      this.provideContentLoadUseCaseProvider = new ProvideContentLoadUseCaseProvider(trainingDependenciesParam);
      this.provideBlogGetUseCaseProvider = new ProvideBlogGetUseCaseProvider(blogDependenciesParam);
      // This assignment must stay last. The factory receives the provider fields as they are at
      // this moment, so moving it above any earlier assignment would pass null for that provider.
      // The argument order follows the presenter factory's parameters, and because each is a
      // distinct Provider type, a swap would not compile.
      this.launchActivityPresenterProvider = DoubleCheck.provider(LaunchActivityPresenter_Factory.create(provideSessionClearUseCaseProvider, provideSessionGetUseCaseProvider, provideAnalyticsUseCaseProvider, providePromoCodeSaveUseCaseProvider, provideFinishTrainingUseCaseProvider, provideActiveFastingSetUseCaseProvider, provideNotificationStateUseCaseProvider, providePlanningClearNotificationsUseCaseProvider, provideOnboardingSavePromoUseCaseProvider, provideUserGetUseCaseProvider, provideHomeUseCaseProvider, provideAuthStateGetUseCaseProvider, provideAuthStateSetUseCaseProvider, provideUserClearUseCaseProvider, provideLangUseCaseProvider, provideToggleGetUseCaseProvider, provideMarathonUseCaseProvider, provideDataLoadFlowUseCaseProvider, provideStoriesGetUseCaseProvider, provideSlideSubmitUseCaseProvider, provideContentLoadUseCaseProvider, provideBlogGetUseCaseProvider));
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
      // The returned instance from the helper is discarded; injection works by mutating the passed
      // activity.
      injectLaunchActivity(launchActivity);
    }

    /**
     * Stores the view before the presenter. Both come from memoized providers, so a second
     * LaunchActivity injected with the same component receives the very same view and presenter
     * objects as the first.
     */
    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, launchActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, launchActivityPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts SessionDependencies.provideSessionClearUseCase to Provider. Every adapter below has
     * this shape: it holds its dependency object, calls one getter on each get(), and passes the
     * result through checkNotNullFromComponent. That call throws NullPointerException when the
     * getter returns null, so null never reaches the presenter.
     */
    private static final class ProvideSessionClearUseCaseProvider implements Provider<SessionClearUseCase> {
      private final SessionDependencies sessionDependencies;

      /**
       * No null check here, because the only caller is initialize, whose argument build() has
       * already verified.
       */
      ProvideSessionClearUseCaseProvider(SessionDependencies sessionDependencies) {
        this.sessionDependencies = sessionDependencies;
      }

      @Override
      public SessionClearUseCase get() {
        return Preconditions.checkNotNullFromComponent(sessionDependencies.provideSessionClearUseCase());
      }
    }

    /**
     * The sibling of the session-clear adapter over the same SessionDependencies object. It
     * differs only in the getter it calls.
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
     * Each get() calls provideAnalyticsUseCase afresh. Any caching of the analytics use case is up
     * to the AnalyticsDependencies implementation.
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
     * Reads from the promo-code dependencies. A null from providePromoCodeSaveUseCase fails here
     * with NullPointerException, at the moment the presenter factory asks for it.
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
     * One of the three adapters sharing the training dependencies; this one calls
     * provideFinishTrainingUseCase.
     */
    private static final class ProvideFinishTrainingUseCaseProvider implements Provider<FinishTrainingUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideFinishTrainingUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public FinishTrainingUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideFinishTrainingUseCase());
      }
    }

    /**
     * Wraps the fasting dependencies' setter-style use case for the active fast. The adapter
     * itself holds no state beyond the dependency reference.
     */
    private static final class ProvideActiveFastingSetUseCaseProvider implements Provider<ActiveFastingSetUseCase> {
      private final FastingDependencies fastingDependencies;

      ProvideActiveFastingSetUseCaseProvider(FastingDependencies fastingDependencies) {
        this.fastingDependencies = fastingDependencies;
      }

      @Override
      public ActiveFastingSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(fastingDependencies.provideActiveFastingSetUseCase());
      }
    }

    /**
     * The only adapter over the FCM dependencies. It supplies the notification-state use case.
     */
    private static final class ProvideNotificationStateUseCaseProvider implements Provider<NotificationStateUseCase> {
      private final FCMDependencies fCMDependencies;

      ProvideNotificationStateUseCaseProvider(FCMDependencies fCMDependencies) {
        this.fCMDependencies = fCMDependencies;
      }

      @Override
      public NotificationStateUseCase get() {
        return Preconditions.checkNotNullFromComponent(fCMDependencies.provideNotificationStateUseCase());
      }
    }

    /**
     * The only adapter over the history dependencies. It supplies the use case for clearing
     * planning notifications.
     */
    private static final class ProvidePlanningClearNotificationsUseCaseProvider implements Provider<PlanningClearNotificationsUseCase> {
      private final HistoryDependencies historyDependencies;

      ProvidePlanningClearNotificationsUseCaseProvider(HistoryDependencies historyDependencies) {
        this.historyDependencies = historyDependencies;
      }

      @Override
      public PlanningClearNotificationsUseCase get() {
        return Preconditions.checkNotNullFromComponent(historyDependencies.providePlanningClearNotificationsUseCase());
      }
    }

    /**
     * The only adapter over the onboarding dependencies. It is distinct from the promo-code save
     * adapter even though both deal with saving promos.
     */
    private static final class ProvideOnboardingSavePromoUseCaseProvider implements Provider<OnboardingSavePromoUseCase> {
      private final OnboardingDependencies onboardingDependencies;

      ProvideOnboardingSavePromoUseCaseProvider(OnboardingDependencies onboardingDependencies) {
        this.onboardingDependencies = onboardingDependencies;
      }

      @Override
      public OnboardingSavePromoUseCase get() {
        return Preconditions.checkNotNullFromComponent(onboardingDependencies.provideOnboardingSavePromoUseCase());
      }
    }

    /**
     * The first of two adapters over ProfileDependencies; this one reads the user, and the
     * user-clear adapter further down clears it.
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
     * The only adapter over the home dependencies. Each get() calls provideHomeUseCase again.
     */
    private static final class ProvideHomeUseCaseProvider implements Provider<HomeUseCase> {
      private final HomeDependencies homeDependencies;

      ProvideHomeUseCaseProvider(HomeDependencies homeDependencies) {
        this.homeDependencies = homeDependencies;
      }

      @Override
      public HomeUseCase get() {
        return Preconditions.checkNotNullFromComponent(homeDependencies.provideHomeUseCase());
      }
    }

    /**
     * The reader half of the auth-state pair over WelcomeDependencies.
     */
    private static final class ProvideAuthStateGetUseCaseProvider implements Provider<AuthStateGetUseCase> {
      private final WelcomeDependencies welcomeDependencies;

      ProvideAuthStateGetUseCaseProvider(WelcomeDependencies welcomeDependencies) {
        this.welcomeDependencies = welcomeDependencies;
      }

      @Override
      public AuthStateGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(welcomeDependencies.provideAuthStateGetUseCase());
      }
    }

    /**
     * The writer half of the auth-state pair. It calls a different getter on the same
     * WelcomeDependencies object as the reader above.
     */
    private static final class ProvideAuthStateSetUseCaseProvider implements Provider<AuthStateSetUseCase> {
      private final WelcomeDependencies welcomeDependencies;

      ProvideAuthStateSetUseCaseProvider(WelcomeDependencies welcomeDependencies) {
        this.welcomeDependencies = welcomeDependencies;
      }

      @Override
      public AuthStateSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(welcomeDependencies.provideAuthStateSetUseCase());
      }
    }

    /**
     * The second adapter over ProfileDependencies. It returns the user-clear use case and is
     * independent of the user-get adapter's result.
     */
    private static final class ProvideUserClearUseCaseProvider implements Provider<UserClearUseCase> {
      private final ProfileDependencies profileDependencies;

      ProvideUserClearUseCaseProvider(ProfileDependencies profileDependencies) {
        this.profileDependencies = profileDependencies;
      }

      @Override
      public UserClearUseCase get() {
        return Preconditions.checkNotNullFromComponent(profileDependencies.provideUserClearUseCase());
      }
    }

    /**
     * The only adapter over the language dependencies. A null result from provideLangUseCase
     * triggers the same NullPointerException check as the other adapters.
     */
    private static final class ProvideLangUseCaseProvider implements Provider<LangUseCase> {
      private final LangDependencies langDependencies;

      ProvideLangUseCaseProvider(LangDependencies langDependencies) {
        this.langDependencies = langDependencies;
      }

      @Override
      public LangUseCase get() {
        return Preconditions.checkNotNullFromComponent(langDependencies.provideLangUseCase());
      }
    }

    /**
     * The only adapter over the toggle dependencies. It supplies the toggle-get use case to the
     * presenter factory.
     */
    private static final class ProvideToggleGetUseCaseProvider implements Provider<ToggleGetUseCase> {
      private final ToggleDependencies toggleDependencies;

      ProvideToggleGetUseCaseProvider(ToggleDependencies toggleDependencies) {
        this.toggleDependencies = toggleDependencies;
      }

      @Override
      public ToggleGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(toggleDependencies.provideToggleGetUseCase());
      }
    }

    /**
     * The only adapter over the marathon dependencies. Like the others, it is unscoped, so each
     * get() calls provideMarathonUseCase again.
     */
    private static final class ProvideMarathonUseCaseProvider implements Provider<MarathonUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideMarathonUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public MarathonUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonUseCase());
      }
    }

    /**
     * The second training adapter. It returns the flow-style data-load use case, a separate type
     * from the DataLoadUseCase supplied by the content-load adapter.
     */
    private static final class ProvideDataLoadFlowUseCaseProvider implements Provider<DataLoadFlowUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideDataLoadFlowUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public DataLoadFlowUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideDataLoadFlowUseCase());
      }
    }

    /**
     * One of two adapters over StoriesDependencies; this one fetches stories.
     */
    private static final class ProvideStoriesGetUseCaseProvider implements Provider<StoriesGetUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideStoriesGetUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public StoriesGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideStoriesGetUseCase());
      }
    }

    /**
     * The other StoriesDependencies adapter. It supplies the slide-submit use case via a different
     * getter.
     */
    private static final class ProvideSlideSubmitUseCaseProvider implements Provider<SlideSubmitUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideSlideSubmitUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public SlideSubmitUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideSlideSubmitUseCase());
      }
    }

    /**
     * The class and field names say content load, and the getter is provideContentLoadUseCase, but
     * the value produced is typed DataLoadUseCase. This is the third and last adapter sharing the
     * training dependencies.
     */
    private static final class ProvideContentLoadUseCaseProvider implements Provider<DataLoadUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideContentLoadUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public DataLoadUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideContentLoadUseCase());
      }
    }

    private static final class ProvideBlogGetUseCaseProvider implements Provider<BlogGetUseCase> {
      private final BlogDependencies blogDependencies;

      ProvideBlogGetUseCaseProvider(BlogDependencies blogDependencies) {
        this.blogDependencies = blogDependencies;
      }

      /**
       * The last adapter in the graph. It fetches the blog use case with the same null check
       * applied on every get().
       */
      @Override
      public BlogGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(blogDependencies.provideBlogGetUseCase());
      }
    }
  }
}
