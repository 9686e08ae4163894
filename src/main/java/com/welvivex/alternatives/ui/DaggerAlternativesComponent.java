/*
 * Builds the alternatives feature's object graph from five externally supplied dependency objects
 * and injects a view and a presenter into each of its screens. The Builder collects the five
 * dependency objects and refuses to build until every one is set. The built component's initialize
 * method then wires one Provider per type, each from earlier ones, so nothing is created until a
 * screen asks for it. Providers wrapped in DoubleCheck keep the first object they create, so every
 * view and presenter is one instance per component. Each inject method pulls that screen's view
 * and presenter and hands them to the screen's members injector.
 */
package com.welvivex.alternatives.ui;

import android.content.Context;

import com.welvivex.alternatives.api.AlternativesDependencies;
import com.welvivex.alternatives.api.BagClearUseCase;
import com.welvivex.alternatives.api.BagGetUseCase;
import com.welvivex.alternatives.api.BagShareUseCase;
import com.welvivex.alternatives.api.BagUseCase;
import com.welvivex.alternatives.api.EatenUseCase;
import com.welvivex.alternatives.api.OptionsGetUseCase;
import com.welvivex.alternatives.api.OptionsSendUseCase;
import com.welvivex.alternatives.api.RationGetUseCase;
import com.welvivex.alternatives.api.ShoppingListUseCase;
import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase;
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper_Factory;
import com.welvivex.alternatives.api.catalog.CatalogDeleteUseCase;
import com.welvivex.alternatives.api.catalog.CatalogGetUseCase;
import com.welvivex.alternatives.api.catalog.CatalogSearchUseCase;
import com.welvivex.alternatives.api.catalog.CatalogTutorialGetUseCase;
import com.welvivex.alternatives.api.catalog.CatalogTutorialShowUseCase;
import com.welvivex.alternatives.api.dish.DishCreateUseCase;
import com.welvivex.alternatives.api.dish.DishGetUseCase;
import com.welvivex.alternatives.api.dish.DishSelectUseCase;
import com.welvivex.alternatives.api.dish.DishSetUseCase;
import com.welvivex.alternatives.api.filter.FilterGetUseCase;
import com.welvivex.alternatives.api.filter.FilterResetUseCase;
import com.welvivex.alternatives.api.filter.FilterSetUseCase;
import com.welvivex.alternatives.api.router.mapper.CatalogParamsMapper_Factory;
import com.welvivex.alternatives.api.userdish.UserDishCreateUseCase;
import com.welvivex.alternatives.api.userdish.UserDishGetUseCase;
import com.welvivex.alternatives.api.userdish.UserDishSetUseCase;
import com.welvivex.alternatives.ui.screen.bag.BagFragment;
import com.welvivex.alternatives.ui.screen.bag.BagPresenter;
import com.welvivex.alternatives.ui.screen.bag.BagPresenter_Factory;
import com.welvivex.alternatives.ui.screen.bag.BagView;
import com.welvivex.alternatives.ui.screen.bag.BagView_Factory;
import com.welvivex.alternatives.ui.screen.catalog.CatalogActivity;
import com.welvivex.alternatives.ui.screen.catalog.CatalogActivityPresenter;
import com.welvivex.alternatives.ui.screen.catalog.CatalogActivityPresenter_Factory;
import com.welvivex.alternatives.ui.screen.catalog.CatalogActivityView;
import com.welvivex.alternatives.ui.screen.catalog.CatalogActivityView_Factory;
import com.welvivex.alternatives.ui.screen.catalog.CatalogFragment;
import com.welvivex.alternatives.ui.screen.catalog.CatalogFragmentPresenter;
import com.welvivex.alternatives.ui.screen.catalog.CatalogFragmentPresenter_Factory;
import com.welvivex.alternatives.ui.screen.catalog.CatalogFragmentView;
import com.welvivex.alternatives.ui.screen.catalog.CatalogFragmentView_Factory;
import com.welvivex.alternatives.ui.screen.catalog.filter.FilterFragment;
import com.welvivex.alternatives.ui.screen.catalog.filter.FilterPresenter;
import com.welvivex.alternatives.ui.screen.catalog.filter.FilterPresenter_Factory;
import com.welvivex.alternatives.ui.screen.catalog.filter.FilterView;
import com.welvivex.alternatives.ui.screen.catalog.filter.FilterView_Factory;
import com.welvivex.alternatives.ui.screen.catalog.mapper.CatalogDishMapper;
import com.welvivex.alternatives.ui.screen.catalog.mapper.CatalogDishMapper_Factory;
import com.welvivex.alternatives.ui.screen.catalog.mapper.FilterUiMapper;
import com.welvivex.alternatives.ui.screen.catalog.mapper.FilterUiMapper_Factory;
import com.welvivex.alternatives.ui.screen.dish.DishActivity;
import com.welvivex.alternatives.ui.screen.dish.DishActivityPresenter;
import com.welvivex.alternatives.ui.screen.dish.DishActivityPresenter_Factory;
import com.welvivex.alternatives.ui.screen.dish.DishActivityView;
import com.welvivex.alternatives.ui.screen.dish.DishActivityView_Factory;
import com.welvivex.alternatives.ui.screen.dish.DishFragment;
import com.welvivex.alternatives.ui.screen.dish.DishFragmentPresenter;
import com.welvivex.alternatives.ui.screen.dish.DishFragmentPresenter_Factory;
import com.welvivex.alternatives.ui.screen.dish.DishFragmentView;
import com.welvivex.alternatives.ui.screen.dish.DishFragmentView_Factory;
import com.welvivex.alternatives.ui.screen.dish.mapper.DishUiMapper;
import com.welvivex.alternatives.ui.screen.dish.mapper.DishUiMapper_Factory;
import com.welvivex.alternatives.ui.screen.mydish.MyDishFragment;
import com.welvivex.alternatives.ui.screen.mydish.MyDishPresenter;
import com.welvivex.alternatives.ui.screen.mydish.MyDishPresenter_Factory;
import com.welvivex.alternatives.ui.screen.mydish.MyDishView;
import com.welvivex.alternatives.ui.screen.mydish.MyDishView_Factory;
import com.welvivex.alternatives.ui.screen.mydish.UserDishActivity;
import com.welvivex.alternatives.ui.screen.mydish.UserDishActivityPresenter;
import com.welvivex.alternatives.ui.screen.mydish.UserDishActivityPresenter_Factory;
import com.welvivex.alternatives.ui.screen.mydish.UserDishActivityView;
import com.welvivex.alternatives.ui.screen.mydish.UserDishActivityView_Factory;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditActivity;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditActivityPresenter;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditActivityPresenter_Factory;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditActivityView;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditActivityView_Factory;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditFragment;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditFragmentPresenter;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditFragmentPresenter_Factory;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditFragmentView;
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditFragmentView_Factory;
import com.welvivex.alternatives.ui.screen.mydish.info.mapper.NutrientsUiMapper;
import com.welvivex.alternatives.ui.screen.mydish.info.mapper.NutrientsUiMapper_Factory;
import com.welvivex.alternatives.ui.screen.mydish.mapper.AddDishUiMapper;
import com.welvivex.alternatives.ui.screen.mydish.mapper.AddDishUiMapper_Factory;
import com.welvivex.alternatives.ui.screen.mydish.mapper.NutritionUiMapper;
import com.welvivex.alternatives.ui.screen.mydish.mapper.NutritionUiMapper_Factory;
import com.welvivex.alternatives.ui.screen.options.OptionsFragment;
import com.welvivex.alternatives.ui.screen.options.OptionsFragment_MembersInjector;
import com.welvivex.alternatives.ui.screen.options.OptionsPresenter;
import com.welvivex.alternatives.ui.screen.options.OptionsPresenter_Factory;
import com.welvivex.alternatives.ui.screen.rations.RationFragment;
import com.welvivex.alternatives.ui.screen.rations.RationPresenter;
import com.welvivex.alternatives.ui.screen.rations.RationPresenter_Factory;
import com.welvivex.alternatives.ui.screen.rations.RationView;
import com.welvivex.alternatives.ui.screen.rations.RationView_Factory;
import com.welvivex.alternatives.ui.screen.rations.mapper.MealUiMapper;
import com.welvivex.alternatives.ui.screen.rations.mapper.MealUiMapper_Factory;
import com.welvivex.alternatives.ui.screen.rations.mapper.RationsUiMapper;
import com.welvivex.alternatives.ui.screen.rations.mapper.RationsUiMapper_Factory;
import com.welvivex.alternatives.ui.utils.BagListIntentCreator;
import com.welvivex.alternatives.ui.utils.BagListIntentCreator_Factory;
import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.CalendarUtils_Factory;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.NumberFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.mvp.BaseActivity_MembersInjector;
import com.welvivex.base.presentation.mvp.BaseBottomSheetDialogFragment_MembersInjector;
import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;
import com.welvivex.fasting.api.FastingDependencies;
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase;
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper;
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper_Factory;
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper;
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper_Factory;
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper;
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper_Factory;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerAlternativesComponent {
  // The private constructor keeps callers from creating this holder class, so builder() is the
  // only way in.
  private DaggerAlternativesComponent() {
  }

  // Each call returns a new, empty Builder. Two builders, or two build() calls on one builder,
  // produce separate graphs that share no cached views or presenters.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the five dependency objects. The setters can be called in any order before build(),
  // and setting one twice keeps the last value.
  public static final class Builder {
    /**
     * Stays null until its setter runs. build() checks all five of these fields for null.
     */
    private AnalyticsDependencies analyticsDependencies;

    private AlternativesDependencies alternativesDependencies;

    private PayWallDependencies payWallDependencies;

    private CoreDependencies coreDependencies;

    private FastingDependencies fastingDependencies;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException at once on a null argument, so a
     * missing dependency fails at the setter rather than later inside the graph. Returning this
     * lets the calls be chained.
     */
    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder alternativesDependencies(AlternativesDependencies alternativesDependencies) {
      this.alternativesDependencies = Preconditions.checkNotNull(alternativesDependencies);
      return this;
    }

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder fastingDependencies(FastingDependencies fastingDependencies) {
      this.fastingDependencies = Preconditions.checkNotNull(fastingDependencies);
      return this;
    }

    /**
     * Fails fast when any setter was skipped. For example, if core, analytics, alternatives and
     * paywall are set but fasting is not, the first four checks pass and the fifth throws an
     * IllegalStateException naming FastingDependencies. No graph object is created until all five
     * checks pass.
     */
    public AlternativesComponent build() {
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(alternativesDependencies, AlternativesDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(fastingDependencies, FastingDependencies.class);
      // The dependency objects are passed by reference. The component calls their provide methods
      // later, on demand, so they must stay usable for as long as the component is.
      return new AlternativesComponentImpl(analyticsDependencies, alternativesDependencies, payWallDependencies, coreDependencies, fastingDependencies);
    }
  }

  // Holds one Provider field per type in the graph. None of them receives a value until initialize
  // runs from the constructor, and none changes after that, so the component needs no locking of
  // its own. Thread safety for the cached instances comes from DoubleCheck.
  private static final class AlternativesComponentImpl implements AlternativesComponent {
    private final AlternativesComponentImpl alternativesComponentImpl = this;

    /**
     * Fetches the Context from CoreDependencies on every get(). CalendarUtils and
     * FastingResultUiMapper read it through this provider.
     */
    private Provider<Context> provideContextProvider;

    /**
     * This provider is not wrapped in DoubleCheck. The component keeps no CalendarUtils, so every
     * object built with it can receive its own instance.
     */
    private Provider<CalendarUtils> calendarUtilsProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<NumberFormatUtils> provideNumberFormatUtilsProvider;

    private Provider<ProgressTimeMapper> progressTimeMapperProvider;

    private Provider<FastingProgressUiMapper> fastingProgressUiMapperProvider;

    private Provider<RationsUiMapper> rationsUiMapperProvider;

    /**
     * Holds a DoubleCheck-wrapped provider after initialize, so every RationFragment injected by
     * this component gets the same RationView.
     */
    private Provider<RationView> rationViewProvider;

    private Provider<RationGetUseCase> provideRationUseCaseProvider;

    private Provider<BagGetUseCase> provideBagGetUseCaseProvider;

    private Provider<SubscriptionsInfoUseCase> provideSubscriptionsInfoUseCaseProvider;

    private Provider<DishSelectUseCase> provideDishSelectUseCaseProvider;

    private Provider<EatenUseCase> provideEatenUseCaseProvider;

    private Provider<DishGetUseCase> provideDishGetUseCaseProvider;

    private Provider<UserDishCreateUseCase> provideUserDishCreateUseCaseProvider;

    private Provider<DishCreateUseCase> provideDishCreateUseCaseProvider;

    private Provider<MealUiMapper> mealUiMapperProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    private Provider<FastingResultUiMapper> fastingResultUiMapperProvider;

    private Provider<ActiveFastingGetUseCase> provideActiveFastingGetUseCaseProvider;

    private Provider<AlternativeEventUseCase> provideAlternativeEventUseCaseProvider;

    /**
     * Cached like every presenter field here, so the RationPresenter built on the first
     * RationFragment injection is reused by every later injection.
     */
    private Provider<RationPresenter> rationPresenterProvider;

    private Provider<OptionsGetUseCase> provideOptionsGetUseCaseProvider;

    private Provider<OptionsSendUseCase> provideOptionSendUseCaseProvider;

    private Provider<OptionsPresenter> optionsPresenterProvider;

    private Provider<DishActivityView> dishActivityViewProvider;

    private Provider<DishActivityPresenter> dishActivityPresenterProvider;

    private Provider<DishFragmentView> dishFragmentViewProvider;

    private Provider<DishUiMapper> dishUiMapperProvider;

    private Provider<DishSetUseCase> provideDishSetUseCaseProvider;

    private Provider<DishFragmentPresenter> dishFragmentPresenterProvider;

    private Provider<BagView> bagViewProvider;

    private Provider<BagUseCase> provideBagUseCaseProvider;

    private Provider<BagShareUseCase> provideBagShareUseCaseProvider;

    private Provider<BagClearUseCase> provideBagClearUseCaseProvider;

    private Provider<ShoppingListUseCase> provideProductBuyUseCaseProvider;

    private Provider<BagListIntentCreator> bagListIntentCreatorProvider;

    private Provider<BagPresenter> bagPresenterProvider;

    private Provider<CatalogActivityView> catalogActivityViewProvider;

    private Provider<FilterResetUseCase> provideFilterResetUseCaseProvider;

    private Provider<CatalogActivityPresenter> catalogActivityPresenterProvider;

    private Provider<CatalogFragmentView> catalogFragmentViewProvider;

    private Provider<CatalogDishMapper> catalogDishMapperProvider;

    private Provider<CatalogGetUseCase> provideCatalogGetUseCaseProvider;

    private Provider<CatalogSearchUseCase> provideCatalogSearchUseCaseProvider;

    private Provider<FilterGetUseCase> provideFilterGetUseCaseProvider;

    private Provider<CatalogTutorialGetUseCase> provideCatalogTutorialGetUseCaseProvider;

    private Provider<CatalogTutorialShowUseCase> provideCatalogTutorialShowUseCaseProvider;

    private Provider<CatalogDeleteUseCase> provideCatalogDeleteUseCaseProvider;

    private Provider<CatalogFragmentPresenter> catalogFragmentPresenterProvider;

    private Provider<FilterView> filterViewProvider;

    private Provider<FilterSetUseCase> provideFilterSetUseCaseProvider;

    private Provider<FilterUiMapper> filterUiMapperProvider;

    private Provider<FilterPresenter> filterPresenterProvider;

    private Provider<UserDishActivityView> userDishActivityViewProvider;

    private Provider<UserDishActivityPresenter> userDishActivityPresenterProvider;

    private Provider<MyDishView> myDishViewProvider;

    private Provider<NutritionUiMapper> nutritionUiMapperProvider;

    private Provider<UserDishGetUseCase> provideUserDishGetUseCaseProvider;

    private Provider<UserDishSetUseCase> provideUserDishSetUseCaseProvider;

    private Provider<AddDishUiMapper> addDishUiMapperProvider;

    private Provider<MyDishPresenter> myDishPresenterProvider;

    private Provider<UserDishEditActivityView> userDishEditActivityViewProvider;

    private Provider<UserDishEditActivityPresenter> userDishEditActivityPresenterProvider;

    private Provider<UserDishEditFragmentView> userDishEditFragmentViewProvider;

    private Provider<NutrientsUiMapper> nutrientsUiMapperProvider;

    private Provider<UserDishEditFragmentPresenter> userDishEditFragmentPresenterProvider;

    /**
     * All work is delegated to initialize. When the constructor returns, every provider field is
     * set, but no view, presenter or use case has been created yet.
     */
    private AlternativesComponentImpl(AnalyticsDependencies analyticsDependenciesParam, AlternativesDependencies alternativesDependenciesParam, PayWallDependencies payWallDependenciesParam, CoreDependencies coreDependenciesParam, FastingDependencies fastingDependenciesParam) {

      initialize(analyticsDependenciesParam, alternativesDependenciesParam, payWallDependenciesParam, coreDependenciesParam, fastingDependenciesParam);

    }

    /**
     * The assignments follow dependency order: each factory or presenter provider is created only
     * after every provider it takes as an argument. Moving a line above one of its inputs would
     * pass a still-null field into the factory, and the failure would appear only when a screen is
     * first injected. The five parameters are final because the inner provider classes keep them.
     */
    private void initialize(final AnalyticsDependencies analyticsDependenciesParam,
        final AlternativesDependencies alternativesDependenciesParam,
        final PayWallDependencies payWallDependenciesParam, final CoreDependencies coreDependenciesParam,
        final FastingDependencies fastingDependenciesParam) {

      // The core services are wired first because the mappers and presenters below use them. These
      // delegating providers hold only the CoreDependencies reference and ask it for a value on
      // each get().
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // CalendarUtils is built from the Context provider, so its Context is fetched from
      // CoreDependencies whenever a new CalendarUtils is made.
      this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependenciesParam);
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependenciesParam);

      this.provideNumberFormatUtilsProvider = new ProvideNumberFormatUtilsProvider(coreDependenciesParam);
      // ProgressTimeMapper takes three earlier providers: date formatting, resources and the
      // uncached CalendarUtils.
      this.progressTimeMapperProvider = ProgressTimeMapper_Factory.create(provideDateFormatUtilsProvider, provideResourceWrapperProvider, calendarUtilsProvider);

      // The fasting progress mapper takes the ProgressTimeMapper provider defined just above. That
      // is why that line must come first.
      this.fastingProgressUiMapperProvider = FastingProgressUiMapper_Factory.create(calendarUtilsProvider, provideDateFormatUtilsProvider, provideResourceWrapperProvider, progressTimeMapperProvider);
      // The ration UI mapper sits at the top of the mapper chain. Building one RationsUiMapper can
      // pull in a FastingProgressUiMapper, which can in turn pull in a ProgressTimeMapper. None of
      // these is cached, so each RationsUiMapper request can rebuild the chain.
      this.rationsUiMapperProvider = RationsUiMapper_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider, provideDateFormatUtilsProvider, fastingProgressUiMapperProvider);
      // The view has no inputs. DoubleCheck makes the first get() create it and every later get()
      // return that object.
      this.rationViewProvider = DoubleCheck.provider(RationView_Factory.create());
      // From here on, use cases come from AlternativesDependencies, PayWallDependencies or
      // FastingDependencies. Each provider calls the matching provide method on every get(), so
      // any caching of the use case is up to those dependency objects.
      this.provideRationUseCaseProvider = new ProvideRationUseCaseProvider(alternativesDependenciesParam);
      this.provideBagGetUseCaseProvider = new ProvideBagGetUseCaseProvider(alternativesDependenciesParam);
      this.provideSubscriptionsInfoUseCaseProvider = new ProvideSubscriptionsInfoUseCaseProvider(payWallDependenciesParam);
      this.provideDishSelectUseCaseProvider = new ProvideDishSelectUseCaseProvider(alternativesDependenciesParam);
      this.provideEatenUseCaseProvider = new ProvideEatenUseCaseProvider(alternativesDependenciesParam);
      this.provideDishGetUseCaseProvider = new ProvideDishGetUseCaseProvider(alternativesDependenciesParam);
      this.provideUserDishCreateUseCaseProvider = new ProvideUserDishCreateUseCaseProvider(alternativesDependenciesParam);
      this.provideDishCreateUseCaseProvider = new ProvideDishCreateUseCaseProvider(alternativesDependenciesParam);
      this.mealUiMapperProvider = MealUiMapper_Factory.create(provideResourceWrapperProvider);
      // FileUtils is needed only by FastingResultUiMapper on the next line.
      this.provideFileUtilsProvider = new ProvideFileUtilsProvider(coreDependenciesParam);
      this.fastingResultUiMapperProvider = FastingResultUiMapper_Factory.create(provideResourceWrapperProvider, provideDateFormatUtilsProvider, provideNumberFormatUtilsProvider, provideContextProvider, provideFileUtilsProvider);
      this.provideActiveFastingGetUseCaseProvider = new ProvideActiveFastingGetUseCaseProvider(fastingDependenciesParam);
      this.provideAlternativeEventUseCaseProvider = new ProvideAlternativeEventUseCaseProvider(alternativesDependenciesParam);
      // RationPresenter takes the most inputs in this graph: 17 arguments, in the order its
      // factory expects, drawing on the core, alternatives, paywall and fasting dependencies.
      // DoubleCheck means those 17 inputs are resolved once, on the first RationFragment
      // injection. For example, provideActiveFastingGetUseCase() on FastingDependencies is first
      // called then, not at build(). CatalogParamsMapper and EventsMapper factories take no inputs
      // and are created in place.
      this.rationPresenterProvider = DoubleCheck.provider(RationPresenter_Factory.create(provideRationUseCaseProvider, provideBagGetUseCaseProvider, provideSubscriptionsInfoUseCaseProvider, calendarUtilsProvider, provideDateFormatUtilsProvider, rationsUiMapperProvider, CatalogParamsMapper_Factory.create(), provideDishSelectUseCaseProvider, provideEatenUseCaseProvider, provideDishGetUseCaseProvider, provideUserDishCreateUseCaseProvider, provideDishCreateUseCaseProvider, mealUiMapperProvider, fastingResultUiMapperProvider, provideActiveFastingGetUseCaseProvider, provideAlternativeEventUseCaseProvider, EventsMapper_Factory.create()));
      this.provideOptionsGetUseCaseProvider = new ProvideOptionsGetUseCaseProvider(alternativesDependenciesParam);
      this.provideOptionSendUseCaseProvider = new ProvideOptionSendUseCaseProvider(alternativesDependenciesParam);
      // The options screen's presenter takes two option use cases and the event use case shared
      // with other presenters. It is cached, so one OptionsPresenter serves every OptionsFragment.
      this.optionsPresenterProvider = DoubleCheck.provider(OptionsPresenter_Factory.create(provideOptionsGetUseCaseProvider, provideOptionSendUseCaseProvider, provideAlternativeEventUseCaseProvider));
      this.dishActivityViewProvider = DoubleCheck.provider(DishActivityView_Factory.create());
      // The dish, user dish and user dish edit activity presenters take no constructor inputs, so
      // their factories need no providers.
      this.dishActivityPresenterProvider = DoubleCheck.provider(DishActivityPresenter_Factory.create());
      this.dishFragmentViewProvider = DoubleCheck.provider(DishFragmentView_Factory.create());
      this.dishUiMapperProvider = DishUiMapper_Factory.create(provideResourceWrapperProvider, provideDateFormatUtilsProvider, provideNumberFormatUtilsProvider);
      this.provideDishSetUseCaseProvider = new ProvideDishSetUseCaseProvider(alternativesDependenciesParam);
      this.provideBagUseCaseProvider = new ProvideBagUseCaseProvider(alternativesDependenciesParam);
      // The dish fragment presenter takes eight inputs, combining bag and dish use cases with the
      // dish UI mapper. The bag get/set providers are also used by BagPresenter, but each
      // presenter makes its own get() calls on them.
      this.dishFragmentPresenterProvider = DoubleCheck.provider(DishFragmentPresenter_Factory.create(provideBagGetUseCaseProvider, provideBagUseCaseProvider, dishUiMapperProvider, provideResourceWrapperProvider, provideDishSelectUseCaseProvider, provideEatenUseCaseProvider, provideDishGetUseCaseProvider, provideDishSetUseCaseProvider));
      // Unlike the other views, BagView needs a ResourceWrapper, so its factory takes the resource
      // provider.
      this.bagViewProvider = DoubleCheck.provider(BagView_Factory.create(provideResourceWrapperProvider));
      this.provideBagShareUseCaseProvider = new ProvideBagShareUseCaseProvider(alternativesDependenciesParam);
      this.provideBagClearUseCaseProvider = new ProvideBagClearUseCaseProvider(alternativesDependenciesParam);
      this.provideProductBuyUseCaseProvider = new ProvideProductBuyUseCaseProvider(alternativesDependenciesParam);
      this.bagListIntentCreatorProvider = BagListIntentCreator_Factory.create(provideResourceWrapperProvider, provideDateFormatUtilsProvider);
      // BagPresenter is built from five bag and shopping-list providers, the intent creator,
      // resources, the dish create use case and the event pair. EventsMapper_Factory.create() is
      // called again here rather than reusing a field.
      this.bagPresenterProvider = DoubleCheck.provider(BagPresenter_Factory.create(provideBagUseCaseProvider, provideBagGetUseCaseProvider, provideBagShareUseCaseProvider, provideBagClearUseCaseProvider, provideProductBuyUseCaseProvider, bagListIntentCreatorProvider, provideResourceWrapperProvider, provideDishCreateUseCaseProvider, provideAlternativeEventUseCaseProvider, EventsMapper_Factory.create()));
      this.catalogActivityViewProvider = DoubleCheck.provider(CatalogActivityView_Factory.create());
      this.provideFilterResetUseCaseProvider = new ProvideFilterResetUseCaseProvider(alternativesDependenciesParam);
      // The filter reset provider created just above is passed both here and to FilterPresenter
      // below, so it has to be assigned before both.
      this.catalogActivityPresenterProvider = DoubleCheck.provider(CatalogActivityPresenter_Factory.create(provideFilterResetUseCaseProvider));
      this.catalogFragmentViewProvider = DoubleCheck.provider(CatalogFragmentView_Factory.create());
      this.catalogDishMapperProvider = CatalogDishMapper_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider);
      this.provideCatalogGetUseCaseProvider = new ProvideCatalogGetUseCaseProvider(alternativesDependenciesParam);
      this.provideCatalogSearchUseCaseProvider = new ProvideCatalogSearchUseCaseProvider(alternativesDependenciesParam);
      this.provideFilterGetUseCaseProvider = new ProvideFilterGetUseCaseProvider(alternativesDependenciesParam);
      this.provideCatalogTutorialGetUseCaseProvider = new ProvideCatalogTutorialGetUseCaseProvider(alternativesDependenciesParam);
      this.provideCatalogTutorialShowUseCaseProvider = new ProvideCatalogTutorialShowUseCaseProvider(alternativesDependenciesParam);
      this.provideCatalogDeleteUseCaseProvider = new ProvideCatalogDeleteUseCaseProvider(alternativesDependenciesParam);
      // The catalog fragment presenter takes 14 arguments. The event use case and EventsMapper
      // come before the catalog delete use case, which is last; the order has to match the
      // factory's parameter list, not the order the providers were defined above.
      this.catalogFragmentPresenterProvider = DoubleCheck.provider(CatalogFragmentPresenter_Factory.create(catalogDishMapperProvider, provideResourceWrapperProvider, provideDishGetUseCaseProvider, provideUserDishCreateUseCaseProvider, provideDishCreateUseCaseProvider, provideCatalogGetUseCaseProvider, provideCatalogSearchUseCaseProvider, provideFilterGetUseCaseProvider, provideCatalogTutorialGetUseCaseProvider, provideCatalogTutorialShowUseCaseProvider, provideSubscriptionsInfoUseCaseProvider, provideAlternativeEventUseCaseProvider, EventsMapper_Factory.create(), provideCatalogDeleteUseCaseProvider));
      this.filterViewProvider = DoubleCheck.provider(FilterView_Factory.create());
      this.provideFilterSetUseCaseProvider = new ProvideFilterSetUseCaseProvider(alternativesDependenciesParam);
      this.filterUiMapperProvider = FilterUiMapper_Factory.create(provideResourceWrapperProvider);
      // FilterPresenter reuses the catalog get, filter get and filter reset providers already
      // assigned for the catalog screens, and adds the set use case and FilterUiMapper.
      this.filterPresenterProvider = DoubleCheck.provider(FilterPresenter_Factory.create(provideCatalogGetUseCaseProvider, provideFilterGetUseCaseProvider, provideFilterSetUseCaseProvider, provideFilterResetUseCaseProvider, filterUiMapperProvider, provideAlternativeEventUseCaseProvider));
      this.userDishActivityViewProvider = DoubleCheck.provider(UserDishActivityView_Factory.create());
      this.userDishActivityPresenterProvider = DoubleCheck.provider(UserDishActivityPresenter_Factory.create());
      this.myDishViewProvider = DoubleCheck.provider(MyDishView_Factory.create());
      this.nutritionUiMapperProvider = NutritionUiMapper_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider);
      this.provideUserDishGetUseCaseProvider = new ProvideUserDishGetUseCaseProvider(alternativesDependenciesParam);
      this.provideUserDishSetUseCaseProvider = new ProvideUserDishSetUseCaseProvider(alternativesDependenciesParam);
      this.addDishUiMapperProvider = AddDishUiMapper_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider);
      // The MyDish presenter combines two UI mappers with the user dish get, set and create use
      // cases and the eaten use case. All of these providers are defined on the lines just before
      // it.
      this.myDishPresenterProvider = DoubleCheck.provider(MyDishPresenter_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider, nutritionUiMapperProvider, provideUserDishGetUseCaseProvider, provideUserDishSetUseCaseProvider, provideUserDishCreateUseCaseProvider, provideEatenUseCaseProvider, addDishUiMapperProvider));
      this.userDishEditActivityViewProvider = DoubleCheck.provider(UserDishEditActivityView_Factory.create());
      this.userDishEditActivityPresenterProvider = DoubleCheck.provider(UserDishEditActivityPresenter_Factory.create());
      this.userDishEditFragmentViewProvider = DoubleCheck.provider(UserDishEditFragmentView_Factory.create());
      this.nutrientsUiMapperProvider = NutrientsUiMapper_Factory.create(provideNumberFormatUtilsProvider, provideResourceWrapperProvider);
      // The edit fragment presenter takes the same use cases as MyDishPresenter, except that
      // NutrientsUiMapper replaces the two mappers. It comes last because nothing else depends on
      // it.
      this.userDishEditFragmentPresenterProvider = DoubleCheck.provider(UserDishEditFragmentPresenter_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider, nutrientsUiMapperProvider, provideUserDishGetUseCaseProvider, provideUserDishSetUseCaseProvider, provideUserDishCreateUseCaseProvider, provideEatenUseCaseProvider));
    }

    /**
     * Calling this hands the fragment the single cached OptionsPresenter. It should run before the
     * fragment uses its presenter, because the field is filled only here.
     */
    @Override
    public void inject(OptionsFragment fragment) {
    	injectOptionsFragment(fragment);
    }

    private OptionsFragment injectOptionsFragment(OptionsFragment instance) {
      // The options screen is the one target that gets only a presenter, no MVP view, through its
      // own members injector.
      OptionsFragment_MembersInjector.injectPresenter(instance, this.optionsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RationFragment fragment) {
    	injectRationFragment(fragment);
    }

    private RationFragment injectRationFragment(RationFragment instance) {
      // The view is set before the presenter. On the first call for this component, presenter
      // creation resolves all 17 RationPresenter inputs, so a missing or null use case from a
      // dependency surfaces here.
      BaseFragment_MembersInjector.injectMvpView(instance, this.rationViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, this.rationPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DishActivity activity) {
    	injectDishActivity(activity);
    }

    private DishActivity injectDishActivity(DishActivity instance) {
      // Activities go through BaseActivity_MembersInjector and fragments through
      // BaseFragment_MembersInjector. The view and presenter fields are set the same way in both.
      BaseActivity_MembersInjector.injectMvpView(instance, this.dishActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, this.dishActivityPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DishFragment fragment) {
    	injectDishFragment(fragment);
    }

    private DishFragment injectDishFragment(DishFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, this.dishFragmentViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, this.dishFragmentPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BagFragment fragment) {
    	injectBagFragment(fragment);
    }

    private BagFragment injectBagFragment(BagFragment instance) {
      // BagFragment is injected through the bottom sheet dialog fragment injector. Its view and
      // presenter still come from cached providers, so reopening the sheet brings back the same
      // BagPresenter.
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, this.bagViewProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, this.bagPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CatalogActivity activity) {
    	injectCatalogActivity(activity);
    }

    private CatalogActivity injectCatalogActivity(CatalogActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, this.catalogActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, this.catalogActivityPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CatalogFragment fragment) {
    	injectCatalogFragment(fragment);
    }

    private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, this.catalogFragmentViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, this.catalogFragmentPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(FilterFragment fragment) {
    	injectFilterFragment(fragment);
    }

    private FilterFragment injectFilterFragment(FilterFragment instance) {
      // FilterFragment is also a bottom sheet. Its presenter and view are cached like the bag's,
      // so filter state held in FilterPresenter lasts across openings while this component is
      // alive.
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, this.filterViewProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, this.filterPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UserDishActivity activity) {
    	injectUserDishActivity(activity);
    }

    private UserDishActivity injectUserDishActivity(UserDishActivity instance) {
      // Because both providers are cached, injecting two UserDishActivity instances with this
      // component gives both the same view and presenter objects.
      BaseActivity_MembersInjector.injectMvpView(instance, this.userDishActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, this.userDishActivityPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(MyDishFragment fragment) {
    	injectMyDishFragment(fragment);
    }

    private MyDishFragment injectMyDishFragment(MyDishFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, this.myDishViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, this.myDishPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UserDishEditActivity activity) {
    	injectUserDishEditActivity(activity);
    }

    private UserDishEditActivity injectUserDishEditActivity(UserDishEditActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, this.userDishEditActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, this.userDishEditActivityPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UserDishEditFragment fragment) {
    	injectUserDishEditFragment(fragment);
    }

    private UserDishEditFragment injectUserDishEditFragment(UserDishEditFragment instance) {
      // This is the last of the twelve injection targets. Its presenter is built on first use from
      // the user dish providers assigned at the end of initialize.
      BaseFragment_MembersInjector.injectMvpView(instance, this.userDishEditFragmentViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, this.userDishEditFragmentPresenterProvider.get());
      return instance;
    }

    /**
     * Pulls the ration use case from AlternativesDependencies on every get(), with no caching
     * here. In this graph only RationPresenter's factory reads it, and since that presenter is
     * cached, the call happens once per component.
     */
    private static final class ProvideRationUseCaseProvider implements Provider<RationGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideRationUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public RationGetUseCase get() {
        // checkNotNullFromComponent throws a NullPointerException if the dependency method returns
        // null. The error then surfaces at this provider instead of inside the presenter that
        // received the null.
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideRationUseCase());
      }
    }

    /**
     * Read by the ration, dish fragment and bag presenters. Each of the three asks
     * AlternativesDependencies separately, so whether they share one BagGetUseCase depends on that
     * object.
     */
    private static final class ProvideBagGetUseCaseProvider implements Provider<BagGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideBagGetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public BagGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideBagGetUseCase());
      }
    }

    /**
     * This is the only provider backed by PayWallDependencies. RationPresenter and
     * CatalogFragmentPresenter read it.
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
     * Every new CalendarUtils and FastingResultUiMapper calls provideContext() through this
     * provider, because neither of them is cached here.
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
     * DateFormatUtils is read by seven consumers: three fasting mappers, RationsUiMapper,
     * DishUiMapper, BagListIntentCreator and RationPresenter. None is cached, so this can run
     * several times while one presenter is being built.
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
     * ResourceWrapper is the most widely used core service here. Nearly every mapper and several
     * presenters take it, and every one of those requests reaches CoreDependencies through this
     * provider.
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
     * NumberFormatUtils feeds every dish and nutrition mapper, as well as the MyDish and user dish
     * edit presenters directly.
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
     * Read by RationPresenter and DishFragmentPresenter.
     */
    private static final class ProvideDishSelectUseCaseProvider implements Provider<DishSelectUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideDishSelectUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public DishSelectUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideDishSelectUseCase());
      }
    }

    /**
     * The eaten use case is passed to four presenters: ration, dish fragment, MyDish and user dish
     * edit fragment.
     */
    private static final class ProvideEatenUseCaseProvider implements Provider<EatenUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideEatenUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public EatenUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideEatenUseCase());
      }
    }

    /**
     * Read by the ration, dish fragment and catalog fragment presenters.
     */
    private static final class ProvideDishGetUseCaseProvider implements Provider<DishGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideDishGetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public DishGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideDishGetUseCase());
      }
    }

    /**
     * Used by four presenters: the two that show dishes (ration, catalog fragment) and the two
     * that edit user dishes.
     */
    private static final class ProvideUserDishCreateUseCaseProvider implements Provider<UserDishCreateUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideUserDishCreateUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public UserDishCreateUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideUserDishCreateUseCase());
      }
    }

    /**
     * Read by the ration, bag and catalog fragment presenters.
     */
    private static final class ProvideDishCreateUseCaseProvider implements Provider<DishCreateUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideDishCreateUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public DishCreateUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideDishCreateUseCase());
      }
    }

    /**
     * This core service is read only by FastingResultUiMapper.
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
     * This is the only provider backed by FastingDependencies, and RationPresenter is its only
     * consumer. The fasting dependency is therefore first used when a RationFragment is injected.
     */
    private static final class ProvideActiveFastingGetUseCaseProvider implements Provider<ActiveFastingGetUseCase> {
      private final FastingDependencies fastingDependencies;

      ProvideActiveFastingGetUseCaseProvider(FastingDependencies fastingDependencies) {
        this.fastingDependencies = fastingDependencies;
      }

      @Override
      public ActiveFastingGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(fastingDependencies.provideActiveFastingGetUseCase());
      }
    }

    /**
     * The analytics event use case goes to five presenters: ration, options, bag, catalog fragment
     * and filter. Each of them pairs it with an EventsMapper, except OptionsPresenter.
     */
    private static final class ProvideAlternativeEventUseCaseProvider implements Provider<AlternativeEventUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideAlternativeEventUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public AlternativeEventUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideAlternativeEventUseCase());
      }
    }

    /**
     * Read only by OptionsPresenter, together with the send provider below.
     */
    private static final class ProvideOptionsGetUseCaseProvider implements Provider<OptionsGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideOptionsGetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public OptionsGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideOptionsGetUseCase());
      }
    }

    /**
     * The class and dependency method are named OptionSend, while the type is OptionsSendUseCase.
     * The name has to match provideOptionSendUseCase() on AlternativesDependencies exactly.
     */
    private static final class ProvideOptionSendUseCaseProvider implements Provider<OptionsSendUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideOptionSendUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public OptionsSendUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideOptionSendUseCase());
      }
    }

    /**
     * DishFragmentPresenter is the only consumer of the dish set use case.
     */
    private static final class ProvideDishSetUseCaseProvider implements Provider<DishSetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideDishSetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public DishSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideDishSetUseCase());
      }
    }

    /**
     * Shared by name between DishFragmentPresenter and BagPresenter, but each makes its own
     * request to AlternativesDependencies.
     */
    private static final class ProvideBagUseCaseProvider implements Provider<BagUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideBagUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public BagUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideBagUseCase());
      }
    }

    /**
     * The share and clear use cases that follow are consumed only by BagPresenter.
     */
    private static final class ProvideBagShareUseCaseProvider implements Provider<BagShareUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideBagShareUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public BagShareUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideBagShareUseCase());
      }
    }

    private static final class ProvideBagClearUseCaseProvider implements Provider<BagClearUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideBagClearUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public BagClearUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideBagClearUseCase());
      }
    }

    /**
     * Supplies a ShoppingListUseCase by calling provideProductBuyUseCase(). The field holding it
     * is also named after product buy, so look up the dependency method by that name, not by the
     * type.
     */
    private static final class ProvideProductBuyUseCaseProvider implements Provider<ShoppingListUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideProductBuyUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public ShoppingListUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideProductBuyUseCase());
      }
    }

    /**
     * Read by both CatalogActivityPresenter and FilterPresenter. Whether the two presenters reset
     * the same filter state depends on what AlternativesDependencies returns.
     */
    private static final class ProvideFilterResetUseCaseProvider implements Provider<FilterResetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideFilterResetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public FilterResetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideFilterResetUseCase());
      }
    }

    /**
     * Read by the catalog fragment presenter and the filter presenter.
     */
    private static final class ProvideCatalogGetUseCaseProvider implements Provider<CatalogGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideCatalogGetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public CatalogGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideCatalogGetUseCase());
      }
    }

    /**
     * Read only by CatalogFragmentPresenter, as are the tutorial and delete providers below.
     */
    private static final class ProvideCatalogSearchUseCaseProvider implements Provider<CatalogSearchUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideCatalogSearchUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public CatalogSearchUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideCatalogSearchUseCase());
      }
    }

    /**
     * Paired with the set and reset filter use cases in FilterPresenter, and also read by
     * CatalogFragmentPresenter.
     */
    private static final class ProvideFilterGetUseCaseProvider implements Provider<FilterGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideFilterGetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public FilterGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideFilterGetUseCase());
      }
    }

    /**
     * Used only by CatalogFragmentPresenter; so is the show counterpart below.
     */
    private static final class ProvideCatalogTutorialGetUseCaseProvider implements Provider<CatalogTutorialGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideCatalogTutorialGetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public CatalogTutorialGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideCatalogTutorialGetUseCase());
      }
    }

    private static final class ProvideCatalogTutorialShowUseCaseProvider implements Provider<CatalogTutorialShowUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideCatalogTutorialShowUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public CatalogTutorialShowUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideCatalogTutorialShowUseCase());
      }
    }

    /**
     * Fills the last argument of CatalogFragmentPresenter's factory.
     */
    private static final class ProvideCatalogDeleteUseCaseProvider implements Provider<CatalogDeleteUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideCatalogDeleteUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public CatalogDeleteUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideCatalogDeleteUseCase());
      }
    }

    /**
     * FilterPresenter is the only consumer.
     */
    private static final class ProvideFilterSetUseCaseProvider implements Provider<FilterSetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideFilterSetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public FilterSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideFilterSetUseCase());
      }
    }

    /**
     * Used by the MyDish and user dish edit fragment presenters, both of which also take the set
     * provider below.
     */
    private static final class ProvideUserDishGetUseCaseProvider implements Provider<UserDishGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideUserDishGetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public UserDishGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideUserDishGetUseCase());
      }
    }

    /**
     * This is the last delegating provider. Like the others, it keeps only the dependency
     * reference given at construction and checks each returned value for null.
     */
    private static final class ProvideUserDishSetUseCaseProvider implements Provider<UserDishSetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideUserDishSetUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public UserDishSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideUserDishSetUseCase());
      }
    }
  }
}
