/*
 * Builds LaunchActivityPresenter objects for Dagger from a Provider for each of its twenty-two
 * use-case dependencies. The constructor or create only stores the providers and resolves nothing.
 * Later each get call pulls one value from every provider and passes them to newInstance, which
 * calls the presenter's constructor. The same parameter order runs through the fields, the
 * constructor, create, get and newInstance, so adding, removing or reordering a presenter
 * dependency has to be mirrored in all of them.
 */
package com.welvivex.app.launch.ui.screen;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.app.onboarding.api.OnboardingSavePromoUseCase;
import com.welvivex.blog.api.BlogGetUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase;
import com.welvivex.history.api.PlanningClearNotificationsUseCase;
import com.welvivex.home.api.HomeUseCase;
import com.welvivex.lang.api.LangUseCase;
import com.welvivex.marathon.api.MarathonUseCase;
import com.welvivex.notification.api.NotificationStateUseCase;
import com.welvivex.profile.api.UserClearUseCase;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.promocodes.api.PromoCodeSaveUseCase;
import com.welvivex.session.api.SessionClearUseCase;
import com.welvivex.session.api.SessionGetUseCase;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesGetUseCase;
import com.welvivex.toggle.api.ToggleGetUseCase;
import com.welvivex.training.api.DataLoadFlowUseCase;
import com.welvivex.training.api.DataLoadUseCase;
import com.welvivex.training.api.FinishTrainingUseCase;
import com.welvivex.welcome.api.AuthStateGetUseCase;
import com.welvivex.welcome.api.AuthStateSetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The fields are final and set once in the constructor, so one factory instance can answer any
 * number of get calls with no further setup; each call builds a separate presenter object through
 * the constructor in newInstance.
 */
public final class LaunchActivityPresenter_Factory implements Factory<LaunchActivityPresenter> {
  /**
   * Each provider field is read only inside get. Holding providers instead of resolved values
   * means no use case is obtained until a presenter is actually requested.
   */
  private final Provider<SessionClearUseCase> sessionClearUseCaseProvider;

  private final Provider<SessionGetUseCase> sessionGetUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider;

  private final Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider;

  private final Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider;

  private final Provider<NotificationStateUseCase> notificationStateUseCaseProvider;

  private final Provider<PlanningClearNotificationsUseCase> planningClearNotificationsUseCaseProvider;

  /**
   * The field name does not match its type, OnboardingSavePromoUseCase, which is a different type
   * from PromoCodeSaveUseCase in promoCodeSaveUseCaseProvider. Both are passed separately, in the
   * fourth and ninth positions.
   */
  private final Provider<OnboardingSavePromoUseCase> onboardingSaveUseCaseProvider;

  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<HomeUseCase> homeUseCaseProvider;

  private final Provider<AuthStateGetUseCase> authStateGetUseCaseProvider;

  private final Provider<AuthStateSetUseCase> authStateSetUseCaseProvider;

  private final Provider<UserClearUseCase> userClearUseCaseProvider;

  private final Provider<LangUseCase> langUseCaseProvider;

  private final Provider<ToggleGetUseCase> toggleGetUseCaseProvider;

  private final Provider<MarathonUseCase> marathonUseCaseProvider;

  /**
   * DataLoadFlowUseCase here and DataLoadUseCase below are separate types, passed eighteenth and
   * twenty-first. All twenty-two parameter types are distinct, so putting an argument in the wrong
   * slot fails to compile instead of silently wiring the wrong use case.
   */
  private final Provider<DataLoadFlowUseCase> dataLoadFlowUseCaseProvider;

  private final Provider<StoriesGetUseCase> storiesGetUseCaseProvider;

  private final Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider;

  private final Provider<DataLoadUseCase> dataLoadUseCaseProvider;

  private final Provider<BlogGetUseCase> blogGetUseCaseProvider;

  /**
   * Stores the providers without checking them. A null provider is not detected here; it surfaces
   * as a NullPointerException at the first get call, when its get method is invoked.
   */
  public LaunchActivityPresenter_Factory(
      Provider<SessionClearUseCase> sessionClearUseCaseProvider,
      Provider<SessionGetUseCase> sessionGetUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider,
      Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider,
      Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider,
      Provider<NotificationStateUseCase> notificationStateUseCaseProvider,
      Provider<PlanningClearNotificationsUseCase> planningClearNotificationsUseCaseProvider,
      Provider<OnboardingSavePromoUseCase> onboardingSaveUseCaseProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider, Provider<HomeUseCase> homeUseCaseProvider,
      Provider<AuthStateGetUseCase> authStateGetUseCaseProvider,
      Provider<AuthStateSetUseCase> authStateSetUseCaseProvider,
      Provider<UserClearUseCase> userClearUseCaseProvider,
      Provider<LangUseCase> langUseCaseProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider,
      Provider<MarathonUseCase> marathonUseCaseProvider,
      Provider<DataLoadFlowUseCase> dataLoadFlowUseCaseProvider,
      Provider<StoriesGetUseCase> storiesGetUseCaseProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<DataLoadUseCase> dataLoadUseCaseProvider,
      Provider<BlogGetUseCase> blogGetUseCaseProvider) {
    // Plain field assignments. Order has no effect because nothing is resolved until get runs.
    this.sessionClearUseCaseProvider = sessionClearUseCaseProvider;
    this.sessionGetUseCaseProvider = sessionGetUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.promoCodeSaveUseCaseProvider = promoCodeSaveUseCaseProvider;
    this.finishTrainingUseCaseProvider = finishTrainingUseCaseProvider;
    this.activeFastingSetUseCaseProvider = activeFastingSetUseCaseProvider;
    this.notificationStateUseCaseProvider = notificationStateUseCaseProvider;
    this.planningClearNotificationsUseCaseProvider = planningClearNotificationsUseCaseProvider;
    this.onboardingSaveUseCaseProvider = onboardingSaveUseCaseProvider;
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.authStateGetUseCaseProvider = authStateGetUseCaseProvider;
    this.authStateSetUseCaseProvider = authStateSetUseCaseProvider;
    this.userClearUseCaseProvider = userClearUseCaseProvider;
    this.langUseCaseProvider = langUseCaseProvider;
    this.toggleGetUseCaseProvider = toggleGetUseCaseProvider;
    this.marathonUseCaseProvider = marathonUseCaseProvider;
    this.dataLoadFlowUseCaseProvider = dataLoadFlowUseCaseProvider;
    this.storiesGetUseCaseProvider = storiesGetUseCaseProvider;
    this.slideSubmitUseCaseProvider = slideSubmitUseCaseProvider;
    this.dataLoadUseCaseProvider = dataLoadUseCaseProvider;
    this.blogGetUseCaseProvider = blogGetUseCaseProvider;
  }

  /**
   * Whether each provider returns a fresh or a shared use case depends on how that binding is
   * scoped elsewhere in the graph. This method calls get on each provider exactly once per
   * presenter.
   */
  @Override
  public LaunchActivityPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in declaration order. If
    // one throws, the exception propagates, no presenter is built, and the providers already
    // queried are not queried again or undone.
    return newInstance(sessionClearUseCaseProvider.get(), sessionGetUseCaseProvider.get(), analyticsUseCaseProvider.get(), promoCodeSaveUseCaseProvider.get(), finishTrainingUseCaseProvider.get(), activeFastingSetUseCaseProvider.get(), notificationStateUseCaseProvider.get(), planningClearNotificationsUseCaseProvider.get(), onboardingSaveUseCaseProvider.get(), userGetUseCaseProvider.get(), homeUseCaseProvider.get(), authStateGetUseCaseProvider.get(), authStateSetUseCaseProvider.get(), userClearUseCaseProvider.get(), langUseCaseProvider.get(), toggleGetUseCaseProvider.get(), marathonUseCaseProvider.get(), dataLoadFlowUseCaseProvider.get(), storiesGetUseCaseProvider.get(), slideSubmitUseCaseProvider.get(), dataLoadUseCaseProvider.get(), blogGetUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It returns a new factory on every
   * call and keeps no reference to it.
   */
  public static LaunchActivityPresenter_Factory create(
      Provider<SessionClearUseCase> sessionClearUseCaseProvider,
      Provider<SessionGetUseCase> sessionGetUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider,
      Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider,
      Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider,
      Provider<NotificationStateUseCase> notificationStateUseCaseProvider,
      Provider<PlanningClearNotificationsUseCase> planningClearNotificationsUseCaseProvider,
      Provider<OnboardingSavePromoUseCase> onboardingSaveUseCaseProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider, Provider<HomeUseCase> homeUseCaseProvider,
      Provider<AuthStateGetUseCase> authStateGetUseCaseProvider,
      Provider<AuthStateSetUseCase> authStateSetUseCaseProvider,
      Provider<UserClearUseCase> userClearUseCaseProvider,
      Provider<LangUseCase> langUseCaseProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider,
      Provider<MarathonUseCase> marathonUseCaseProvider,
      Provider<DataLoadFlowUseCase> dataLoadFlowUseCaseProvider,
      Provider<StoriesGetUseCase> storiesGetUseCaseProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<DataLoadUseCase> dataLoadUseCaseProvider,
      Provider<BlogGetUseCase> blogGetUseCaseProvider) {
    // Passes the twenty-two providers through in constructor order without touching them.
    return new LaunchActivityPresenter_Factory(sessionClearUseCaseProvider, sessionGetUseCaseProvider, analyticsUseCaseProvider, promoCodeSaveUseCaseProvider, finishTrainingUseCaseProvider, activeFastingSetUseCaseProvider, notificationStateUseCaseProvider, planningClearNotificationsUseCaseProvider, onboardingSaveUseCaseProvider, userGetUseCaseProvider, homeUseCaseProvider, authStateGetUseCaseProvider, authStateSetUseCaseProvider, userClearUseCaseProvider, langUseCaseProvider, toggleGetUseCaseProvider, marathonUseCaseProvider, dataLoadFlowUseCaseProvider, storiesGetUseCaseProvider, slideSubmitUseCaseProvider, dataLoadUseCaseProvider, blogGetUseCaseProvider);
  }

  /**
   * Skips the providers entirely and takes use cases that are already resolved. get routes through
   * here, so the presenter's constructor call sits in one place and a signature change needs
   * editing only here and in the callers' argument lists.
   */
  public static LaunchActivityPresenter newInstance(SessionClearUseCase sessionClearUseCase,
      SessionGetUseCase sessionGetUseCase, AnalyticsUseCase analyticsUseCase,
      PromoCodeSaveUseCase promoCodeSaveUseCase, FinishTrainingUseCase finishTrainingUseCase,
      ActiveFastingSetUseCase activeFastingSetUseCase,
      NotificationStateUseCase notificationStateUseCase,
      PlanningClearNotificationsUseCase planningClearNotificationsUseCase,
      OnboardingSavePromoUseCase onboardingSaveUseCase, UserGetUseCase userGetUseCase,
      HomeUseCase homeUseCase, AuthStateGetUseCase authStateGetUseCase,
      AuthStateSetUseCase authStateSetUseCase, UserClearUseCase userClearUseCase,
      LangUseCase langUseCase, ToggleGetUseCase toggleGetUseCase, MarathonUseCase marathonUseCase,
      DataLoadFlowUseCase dataLoadFlowUseCase, StoriesGetUseCase storiesGetUseCase,
      SlideSubmitUseCase slideSubmitUseCase, DataLoadUseCase dataLoadUseCase,
      BlogGetUseCase blogGetUseCase) {
    // The argument order must match LaunchActivityPresenter's constructor exactly. The distinct
    // parameter types make a mismatch a compile error.
    return new LaunchActivityPresenter(sessionClearUseCase, sessionGetUseCase, analyticsUseCase, promoCodeSaveUseCase, finishTrainingUseCase, activeFastingSetUseCase, notificationStateUseCase, planningClearNotificationsUseCase, onboardingSaveUseCase, userGetUseCase, homeUseCase, authStateGetUseCase, authStateSetUseCase, userClearUseCase, langUseCase, toggleGetUseCase, marathonUseCase, dataLoadFlowUseCase, storiesGetUseCase, slideSubmitUseCase, dataLoadUseCase, blogGetUseCase);
  }
}
