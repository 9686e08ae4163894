/*
 * Creates HomePresenter objects by taking one value from each of 31 providers and passing them, in
 * a fixed order, to the HomePresenter constructor. The providers are handed in once, through the
 * public constructor or the static create method, and kept in final fields. Nothing is resolved
 * until get is called. get reads every provider and delegates to newInstance, the single place
 * that calls the constructor, so code that already holds the dependencies can skip the providers
 * by calling newInstance directly.
 */
package com.welvivex.home.ui.screen;

import com.welvivex.alternatives.api.router.mapper.CatalogParamsMapper;
import com.welvivex.alternatives.ui.screen.rations.mapper.RationsUiMapper;
import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.analytics.common.api.PurchaseTrackerUseCase;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.presentation.utils.ReadPermissionUtils;
import com.welvivex.blog.ui.screen.blog.mapper.BlogContentMapper;
import com.welvivex.fasting.api.FastingSettingsUseCase;
import com.welvivex.fit.api.GoalRangeEventUseCase;
import com.welvivex.fit.api.StepsGetUseCase;
import com.welvivex.fit.api.StepsPermissionsUseCase;
import com.welvivex.fit.api.StepsRecordUseCase;
import com.welvivex.history.ui.screen.history.mapper.CalendarUiMapper;
import com.welvivex.home.api.BannersGetUseCase;
import com.welvivex.home.api.HomeGetUseCase;
import com.welvivex.home.ui.Cache;
import com.welvivex.home.ui.utils.HomeUiMapper;
import com.welvivex.notification.api.RegisterPushTokenUseCase;
import com.welvivex.plan.ui.mapper.PlanUiMapper;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.promocodes.api.PromoCodeActivateUseCase;
import com.welvivex.rateapp.api.RateAppCheckUseCase;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.ui.mapper.StoriesUiMapper;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase;
import com.welvivex.toggle.api.ToggleGetUseCase;
import com.welvivex.training.api.FinishTrainingUseCase;
import com.welvivex.training.api.TrainingGetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Factory, this class is also a Provider of HomePresenter, so it can be passed wherever a
 * Provider<HomePresenter> is expected. It keeps no presenter between calls, and each get builds a
 * new one. Whether those presenters share dependencies is decided by how each supplied provider is
 * scoped.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * The 31 provider fields are declared in the same order as the constructor, create and
   * newInstance parameters and the HomePresenter constructor arguments. That order is what ties
   * each provider to its argument, so a new dependency has to be added at the same position in
   * every one of these lists.
   */
  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  private final Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  /**
   * The Cache is resolved like any other dependency here, so whether each presenter gets the same
   * Cache or a separate one depends only on cacheProvider.
   */
  private final Provider<Cache> cacheProvider;

  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<PurchaseTrackerUseCase> purchaseTrackerUseCaseProvider;

  private final Provider<SubscriptionsRestoringUseCase> subscriptionsRestoringUseCaseProvider;

  private final Provider<HomeGetUseCase> homeGetUseCaseProvider;

  private final Provider<HomeUiMapper> homeUiMapperProvider;

  private final Provider<RateAppCheckUseCase> rateAppCheckUseCaseProvider;

  private final Provider<PromoCodeActivateUseCase> promoCodeActivateUseCaseProvider;

  private final Provider<BannersGetUseCase> bannersGetUseCaseProvider;

  private final Provider<BlogContentMapper> blogContentMapperProvider;

  private final Provider<ToggleGetUseCase> toggleGetUseCaseProvider;

  private final Provider<FastingSettingsUseCase> fastingSettingsUseCaseProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<PlanUiMapper> planUiMapperProvider;

  private final Provider<TrainingGetUseCase> trainingGetUseCaseProvider;

  private final Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider;

  private final Provider<CalendarUiMapper> calendarUiMapperProvider;

  private final Provider<RationsUiMapper> rationsUiMapperProvider;

  private final Provider<CatalogParamsMapper> catalogParamsMapperProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<StoriesUiMapper> storiesUiMapperProvider;

  private final Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider;

  private final Provider<ReadPermissionUtils> readPermissionUtilsProvider;

  /**
   * The three step-related providers and goalRangeEventUseCaseProvider sit at the end of every
   * list, so get resolves them after all the others.
   */
  private final Provider<StepsPermissionsUseCase> stepsPermissionsUseCaseProvider;

  private final Provider<StepsGetUseCase> stepsGetUseCaseProvider;

  private final Provider<StepsRecordUseCase> stepsRecordUseCaseProvider;

  private final Provider<GoalRangeEventUseCase> goalRangeEventUseCaseProvider;

  /**
   * Stores the providers without checking or calling them, so building the factory never creates
   * any dependency. A null provider is not rejected here. It fails only later, with a
   * NullPointerException, when get dereferences that field.
   */
  public HomePresenter_Factory(Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      Provider<Cache> cacheProvider, Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<PurchaseTrackerUseCase> purchaseTrackerUseCaseProvider,
      Provider<SubscriptionsRestoringUseCase> subscriptionsRestoringUseCaseProvider,
      Provider<HomeGetUseCase> homeGetUseCaseProvider,
      Provider<HomeUiMapper> homeUiMapperProvider,
      Provider<RateAppCheckUseCase> rateAppCheckUseCaseProvider,
      Provider<PromoCodeActivateUseCase> promoCodeActivateUseCaseProvider,
      Provider<BannersGetUseCase> bannersGetUseCaseProvider,
      Provider<BlogContentMapper> blogContentMapperProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider,
      Provider<FastingSettingsUseCase> fastingSettingsUseCaseProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<PlanUiMapper> planUiMapperProvider,
      Provider<TrainingGetUseCase> trainingGetUseCaseProvider,
      Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider,
      Provider<CalendarUiMapper> calendarUiMapperProvider,
      Provider<RationsUiMapper> rationsUiMapperProvider,
      Provider<CatalogParamsMapper> catalogParamsMapperProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<StoriesUiMapper> storiesUiMapperProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<ReadPermissionUtils> readPermissionUtilsProvider,
      Provider<StepsPermissionsUseCase> stepsPermissionsUseCaseProvider,
      Provider<StepsGetUseCase> stepsGetUseCaseProvider,
      Provider<StepsRecordUseCase> stepsRecordUseCaseProvider,
      Provider<GoalRangeEventUseCase> goalRangeEventUseCaseProvider) {
    // Each assignment copies one parameter into the field of the same name. Because the fields are
    // final, the set of providers cannot change after construction, and every later call to get
    // reads the same providers.
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
    this.registerPushTokenUseCaseProvider = registerPushTokenUseCaseProvider;
    this.cacheProvider = cacheProvider;
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.purchaseTrackerUseCaseProvider = purchaseTrackerUseCaseProvider;
    this.subscriptionsRestoringUseCaseProvider = subscriptionsRestoringUseCaseProvider;
    this.homeGetUseCaseProvider = homeGetUseCaseProvider;
    this.homeUiMapperProvider = homeUiMapperProvider;
    this.rateAppCheckUseCaseProvider = rateAppCheckUseCaseProvider;
    this.promoCodeActivateUseCaseProvider = promoCodeActivateUseCaseProvider;
    this.bannersGetUseCaseProvider = bannersGetUseCaseProvider;
    this.blogContentMapperProvider = blogContentMapperProvider;
    this.toggleGetUseCaseProvider = toggleGetUseCaseProvider;
    this.fastingSettingsUseCaseProvider = fastingSettingsUseCaseProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.planUiMapperProvider = planUiMapperProvider;
    this.trainingGetUseCaseProvider = trainingGetUseCaseProvider;
    this.finishTrainingUseCaseProvider = finishTrainingUseCaseProvider;
    this.calendarUiMapperProvider = calendarUiMapperProvider;
    this.rationsUiMapperProvider = rationsUiMapperProvider;
    this.catalogParamsMapperProvider = catalogParamsMapperProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.storiesUiMapperProvider = storiesUiMapperProvider;
    this.slideSubmitUseCaseProvider = slideSubmitUseCaseProvider;
    this.readPermissionUtilsProvider = readPermissionUtilsProvider;
    this.stepsPermissionsUseCaseProvider = stepsPermissionsUseCaseProvider;
    this.stepsGetUseCaseProvider = stepsGetUseCaseProvider;
    this.stepsRecordUseCaseProvider = stepsRecordUseCaseProvider;
    this.goalRangeEventUseCaseProvider = goalRangeEventUseCaseProvider;
  }

  /**
   * Resolves all 31 providers and returns a new HomePresenter. Java evaluates arguments left to
   * right, so analyticsUseCaseProvider is asked first and goalRangeEventUseCaseProvider last. If
   * any provider throws, the exception propagates, no presenter is built, and the providers after
   * it in the list are not called.
   */
  @Override
  public HomePresenter get() {
    // Each call invokes every provider again, so two calls yield two presenters and, for unscoped
    // providers, two separate sets of dependencies. For example, calling get twice performs 2 × 31
    // = 62 provider lookups.
    return newInstance(analyticsUseCaseProvider.get(), subscriptionsInfoUseCaseProvider.get(), registerPushTokenUseCaseProvider.get(), cacheProvider.get(), userGetUseCaseProvider.get(), purchaseTrackerUseCaseProvider.get(), subscriptionsRestoringUseCaseProvider.get(), homeGetUseCaseProvider.get(), homeUiMapperProvider.get(), rateAppCheckUseCaseProvider.get(), promoCodeActivateUseCaseProvider.get(), bannersGetUseCaseProvider.get(), blogContentMapperProvider.get(), toggleGetUseCaseProvider.get(), fastingSettingsUseCaseProvider.get(), dateFormatUtilsProvider.get(), resourceWrapperProvider.get(), planUiMapperProvider.get(), trainingGetUseCaseProvider.get(), finishTrainingUseCaseProvider.get(), calendarUiMapperProvider.get(), rationsUiMapperProvider.get(), catalogParamsMapperProvider.get(), calendarUtilsProvider.get(), storiesUiMapperProvider.get(), slideSubmitUseCaseProvider.get(), readPermissionUtilsProvider.get(), stepsPermissionsUseCaseProvider.get(), stepsGetUseCaseProvider.get(), stepsRecordUseCaseProvider.get(), goalRangeEventUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor: it takes the same 31 providers in the same order and
   * returns a new factory. Like the constructor, it neither checks nor resolves them.
   */
  public static HomePresenter_Factory create(
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      Provider<Cache> cacheProvider, Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<PurchaseTrackerUseCase> purchaseTrackerUseCaseProvider,
      Provider<SubscriptionsRestoringUseCase> subscriptionsRestoringUseCaseProvider,
      Provider<HomeGetUseCase> homeGetUseCaseProvider,
      Provider<HomeUiMapper> homeUiMapperProvider,
      Provider<RateAppCheckUseCase> rateAppCheckUseCaseProvider,
      Provider<PromoCodeActivateUseCase> promoCodeActivateUseCaseProvider,
      Provider<BannersGetUseCase> bannersGetUseCaseProvider,
      Provider<BlogContentMapper> blogContentMapperProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider,
      Provider<FastingSettingsUseCase> fastingSettingsUseCaseProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<PlanUiMapper> planUiMapperProvider,
      Provider<TrainingGetUseCase> trainingGetUseCaseProvider,
      Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider,
      Provider<CalendarUiMapper> calendarUiMapperProvider,
      Provider<RationsUiMapper> rationsUiMapperProvider,
      Provider<CatalogParamsMapper> catalogParamsMapperProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<StoriesUiMapper> storiesUiMapperProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<ReadPermissionUtils> readPermissionUtilsProvider,
      Provider<StepsPermissionsUseCase> stepsPermissionsUseCaseProvider,
      Provider<StepsGetUseCase> stepsGetUseCaseProvider,
      Provider<StepsRecordUseCase> stepsRecordUseCaseProvider,
      Provider<GoalRangeEventUseCase> goalRangeEventUseCaseProvider) {
    // Arguments are forwarded by position. All 31 parameter types here differ, so putting two of
    // them in the wrong order shows up as a compile error rather than a wrongly wired provider.
    return new HomePresenter_Factory(analyticsUseCaseProvider, subscriptionsInfoUseCaseProvider, registerPushTokenUseCaseProvider, cacheProvider, userGetUseCaseProvider, purchaseTrackerUseCaseProvider, subscriptionsRestoringUseCaseProvider, homeGetUseCaseProvider, homeUiMapperProvider, rateAppCheckUseCaseProvider, promoCodeActivateUseCaseProvider, bannersGetUseCaseProvider, blogContentMapperProvider, toggleGetUseCaseProvider, fastingSettingsUseCaseProvider, dateFormatUtilsProvider, resourceWrapperProvider, planUiMapperProvider, trainingGetUseCaseProvider, finishTrainingUseCaseProvider, calendarUiMapperProvider, rationsUiMapperProvider, catalogParamsMapperProvider, calendarUtilsProvider, storiesUiMapperProvider, slideSubmitUseCaseProvider, readPermissionUtilsProvider, stepsPermissionsUseCaseProvider, stepsGetUseCaseProvider, stepsRecordUseCaseProvider, goalRangeEventUseCaseProvider);
  }

  /**
   * Builds a HomePresenter directly from already resolved dependencies, with no providers
   * involved. get calls it after resolving its providers, and other code can call it to construct
   * the presenter with chosen instances. No argument is checked for null here, so what a null does
   * is up to the HomePresenter constructor.
   */
  public static HomePresenter newInstance(AnalyticsUseCase analyticsUseCase,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase,
      RegisterPushTokenUseCase registerPushTokenUseCase, Cache cache, UserGetUseCase userGetUseCase,
      PurchaseTrackerUseCase purchaseTrackerUseCase,
      SubscriptionsRestoringUseCase subscriptionsRestoringUseCase, HomeGetUseCase homeGetUseCase,
      HomeUiMapper homeUiMapper, RateAppCheckUseCase rateAppCheckUseCase,
      PromoCodeActivateUseCase promoCodeActivateUseCase, BannersGetUseCase bannersGetUseCase,
      BlogContentMapper blogContentMapper, ToggleGetUseCase toggleGetUseCase,
      FastingSettingsUseCase fastingSettingsUseCase, DateFormatUtils dateFormatUtils,
      ResourceWrapper resourceWrapper, PlanUiMapper planUiMapper,
      TrainingGetUseCase trainingGetUseCase, FinishTrainingUseCase finishTrainingUseCase,
      CalendarUiMapper calendarUiMapper, RationsUiMapper rationsUiMapper,
      CatalogParamsMapper catalogParamsMapper, CalendarUtils calendarUtils,
      StoriesUiMapper storiesUiMapper, SlideSubmitUseCase slideSubmitUseCase,
      ReadPermissionUtils readPermissionUtils, StepsPermissionsUseCase stepsPermissionsUseCase,
      StepsGetUseCase stepsGetUseCase, StepsRecordUseCase stepsRecordUseCase,
      GoalRangeEventUseCase goalRangeEventUseCase) {
    // This is the only place in the factory that calls the HomePresenter constructor. A change to
    // that constructor's parameter list must be matched here, then in get, create, the factory
    // constructor and the fields.
    return new HomePresenter(analyticsUseCase, subscriptionsInfoUseCase, registerPushTokenUseCase, cache, userGetUseCase, purchaseTrackerUseCase, subscriptionsRestoringUseCase, homeGetUseCase, homeUiMapper, rateAppCheckUseCase, promoCodeActivateUseCase, bannersGetUseCase, blogContentMapper, toggleGetUseCase, fastingSettingsUseCase, dateFormatUtils, resourceWrapper, planUiMapper, trainingGetUseCase, finishTrainingUseCase, calendarUiMapper, rationsUiMapper, catalogParamsMapper, calendarUtils, storiesUiMapper, slideSubmitUseCase, readPermissionUtils, stepsPermissionsUseCase, stepsGetUseCase, stepsRecordUseCase, goalRangeEventUseCase);
  }
}
