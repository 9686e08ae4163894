/*
 * Builds the dependency graph for the fasting screens with Dagger and hands each screen its view
 * and presenter. A caller sets all seven dependency interfaces on the Builder. build() checks that
 * each one was set and passes them to FastingComponentImpl, whose initialize method assigns every
 * provider field once, in an order where each provider exists before any factory that takes it.
 * The dependency interfaces are queried only later, when an inject call asks a provider for a
 * value, through small adapter classes that reject null results. View and presenter providers are
 * wrapped in DoubleCheck, so one component gives every screen of a given type the same view and
 * presenter objects, while mapper and helper providers are not cached here.
 */
package com.welvivex.fasting.ui;

import android.content.Context;

import com.welvivex.alternatives.api.AlternativesDependencies;
import com.welvivex.alternatives.api.RationGetUseCase;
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
import com.welvivex.fasting.api.FastingDependencies;
import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase;
import com.welvivex.fasting.api.history.HistoryGetUseCase;
import com.welvivex.fasting.api.messages.FastingMessagesGetUseCase;
import com.welvivex.fasting.api.router.mapper.DetailsParamsMapper_Factory;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeSetUseCase;
import com.welvivex.fasting.ui.mapper.ClockMapper;
import com.welvivex.fasting.ui.mapper.ClockMapper_Factory;
import com.welvivex.fasting.ui.mapper.DetailsUiMapper_Factory;
import com.welvivex.fasting.ui.mapper.FastingHistoryUiMapper;
import com.welvivex.fasting.ui.mapper.FastingHistoryUiMapper_Factory;
import com.welvivex.fasting.ui.mapper.PreviewUiMapper;
import com.welvivex.fasting.ui.mapper.PreviewUiMapper_Factory;
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper;
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper_Factory;
import com.welvivex.fasting.ui.mapper.SchemeUiMapper;
import com.welvivex.fasting.ui.mapper.SchemeUiMapper_Factory;
import com.welvivex.fasting.ui.screen.FastingActivity;
import com.welvivex.fasting.ui.screen.FastingActivityPresenter;
import com.welvivex.fasting.ui.screen.FastingActivityPresenter_Factory;
import com.welvivex.fasting.ui.screen.FastingActivityView;
import com.welvivex.fasting.ui.screen.FastingActivityView_Factory;
import com.welvivex.fasting.ui.screen.details.SchemeCustomDetailsFragment;
import com.welvivex.fasting.ui.screen.details.SchemeCustomDetailsPresenter;
import com.welvivex.fasting.ui.screen.details.SchemeCustomDetailsPresenter_Factory;
import com.welvivex.fasting.ui.screen.details.SchemeCustomDetailsView;
import com.welvivex.fasting.ui.screen.details.SchemeCustomDetailsView_Factory;
import com.welvivex.fasting.ui.screen.details.SchemeDetailsFragment;
import com.welvivex.fasting.ui.screen.details.SchemeDetailsPresenter;
import com.welvivex.fasting.ui.screen.details.SchemeDetailsPresenter_Factory;
import com.welvivex.fasting.ui.screen.details.SchemeDetailsView;
import com.welvivex.fasting.ui.screen.details.SchemeDetailsView_Factory;
import com.welvivex.fasting.ui.screen.fasting.FastingFragment;
import com.welvivex.fasting.ui.screen.fasting.FastingFragmentPresenter;
import com.welvivex.fasting.ui.screen.fasting.FastingFragmentPresenter_Factory;
import com.welvivex.fasting.ui.screen.fasting.FastingFragmentView;
import com.welvivex.fasting.ui.screen.fasting.FastingFragmentView_Factory;
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultFragment;
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultPresenter;
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultPresenter_Factory;
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultView;
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultView_Factory;
import com.welvivex.fasting.ui.screen.history.HistoryActivity;
import com.welvivex.fasting.ui.screen.history.HistoryActivityPresenter;
import com.welvivex.fasting.ui.screen.history.HistoryActivityPresenter_Factory;
import com.welvivex.fasting.ui.screen.history.HistoryActivityView;
import com.welvivex.fasting.ui.screen.history.HistoryActivityView_Factory;
import com.welvivex.fasting.ui.screen.history.HistoryFragment;
import com.welvivex.fasting.ui.screen.history.HistoryPresenter;
import com.welvivex.fasting.ui.screen.history.HistoryPresenter_Factory;
import com.welvivex.fasting.ui.screen.history.HistoryResultFragment;
import com.welvivex.fasting.ui.screen.history.HistoryResultPresenter;
import com.welvivex.fasting.ui.screen.history.HistoryResultPresenter_Factory;
import com.welvivex.fasting.ui.screen.history.HistoryResultView;
import com.welvivex.fasting.ui.screen.history.HistoryResultView_Factory;
import com.welvivex.fasting.ui.screen.history.HistoryView;
import com.welvivex.fasting.ui.screen.history.HistoryView_Factory;
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper;
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper_Factory;
import com.welvivex.fasting.ui.screen.progress.FastingProgressFragment;
import com.welvivex.fasting.ui.screen.progress.FastingProgressPresenter;
import com.welvivex.fasting.ui.screen.progress.FastingProgressPresenter_Factory;
import com.welvivex.fasting.ui.screen.progress.FastingProgressView;
import com.welvivex.fasting.ui.screen.progress.FastingProgressView_Factory;
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper;
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper_Factory;
import com.welvivex.fasting.ui.screen.schemes.RhythmActivity;
import com.welvivex.fasting.ui.screen.schemes.RhythmActivityPresenter;
import com.welvivex.fasting.ui.screen.schemes.RhythmActivityPresenter_Factory;
import com.welvivex.fasting.ui.screen.schemes.RhythmActivityView;
import com.welvivex.fasting.ui.screen.schemes.RhythmActivityView_Factory;
import com.welvivex.fasting.ui.screen.schemes.SchemeFragment;
import com.welvivex.fasting.ui.screen.schemes.SchemePresenter;
import com.welvivex.fasting.ui.screen.schemes.SchemePresenter_Factory;
import com.welvivex.fasting.ui.screen.schemes.SchemeView;
import com.welvivex.fasting.ui.screen.schemes.SchemeView_Factory;
import com.welvivex.profile.api.ProfileDependencies;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesDependencies;
import com.welvivex.stories.api.StoriesGetUseCase;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own; the only way to get a FastingComponent is builder() followed by
 * build().
 */
public final class DaggerFastingComponent {
  /**
   * Private, so this holder class cannot be instantiated.
   */
  private DaggerFastingComponent() {
  }

  /**
   * Returns a new Builder on each call. Builders share nothing, so two builders give two
   * independent components, each with its own cached views and presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the seven dependency interfaces the graph draws on, and all seven are required.
   * Setters can be called in any order and return the same builder for chaining.
   */
  public static final class Builder {
    /**
     * Each dependency field stays null until its setter runs; build() treats null as "not set".
     */
    private CoreDependencies coreDependencies;

    private FastingDependencies fastingDependencies;

    private PayWallDependencies payWallDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private AlternativesDependencies alternativesDependencies;

    private ProfileDependencies profileDependencies;

    private StoriesDependencies storiesDependencies;

    /**
     * Only builder() creates instances.
     */
    private Builder() {
    }

    /**
     * A null argument fails at once with a NullPointerException from Preconditions.checkNotNull.
     * Calling the setter again replaces the earlier value. The other six setters follow the same
     * rules.
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * Source of the active-fasting get and set, scheme get and set, history, events and messages
     * use cases, which covers most of the fasting adapters below.
     */
    public Builder fastingDependencies(FastingDependencies fastingDependencies) {
      this.fastingDependencies = Preconditions.checkNotNull(fastingDependencies);
      return this;
    }

    /**
     * Supplies only the subscriptions-info use case, which only the FastingFragment presenter
     * takes.
     */
    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    /**
     * Supplies the ration use case that the history and progress presenters take.
     */
    public Builder alternativesDependencies(AlternativesDependencies alternativesDependencies) {
      this.alternativesDependencies = Preconditions.checkNotNull(alternativesDependencies);
      return this;
    }

    /**
     * Supplies the user use case taken by both result presenters.
     */
    public Builder profileDependencies(ProfileDependencies profileDependencies) {
      this.profileDependencies = Preconditions.checkNotNull(profileDependencies);
      return this;
    }

    /**
     * One interface backs two adapters: stories-get and slide-submit.
     */
    public Builder storiesDependencies(StoriesDependencies storiesDependencies) {
      this.storiesDependencies = Preconditions.checkNotNull(storiesDependencies);
      return this;
    }

    /**
     * Checks the fields in the listed order and throws an IllegalStateException naming the first
     * missing dependency class. For example, if only coreDependencies was set, the error names
     * FastingDependencies. Each successful call creates a new FastingComponentImpl, so calling
     * build twice on one builder gives two graphs whose views and presenters are not shared.
     */
    public FastingComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(fastingDependencies, FastingDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(alternativesDependencies, AlternativesDependencies.class);
      Preconditions.checkBuilderRequirement(profileDependencies, ProfileDependencies.class);
      Preconditions.checkBuilderRequirement(storiesDependencies, StoriesDependencies.class);
      // No dependency method is called here. The constructor only wires providers, so building
      // does not touch any of the dependency implementations yet.
      return new FastingComponentImpl(coreDependencies, fastingDependencies, payWallDependencies, analyticsDependencies, alternativesDependencies, profileDependencies, storiesDependencies);
    }
  }

  /**
   * Keeps one provider field per binding. The fields are assigned once in initialize and
   * afterwards only read by the inject helpers, so the graph's shape is fixed once construction
   * returns.
   */
  private static final class FastingComponentImpl implements FastingComponent {
    private final FastingComponentImpl fastingComponentImpl = this;

    /**
     * Wrapped in DoubleCheck: the first get() builds the view and every later get() on this
     * component returns that same object.
     */
    private Provider<FastingActivityView> fastingActivityViewProvider;

    private Provider<FastingActivityPresenter> fastingActivityPresenterProvider;

    /**
     * Adapter over CoreDependencies. It caches nothing, so each get() asks the dependency again.
     */
    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    /**
     * Taken by CalendarUtils, FastingResultUiMapper and two result presenters directly.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Built from the context adapter and not wrapped in DoubleCheck. Several mappers and
     * presenters take it as an input.
     */
    private Provider<CalendarUtils> calendarUtilsProvider;

    /**
     * Shared by the FastingFragment view, FastingProgressUiMapper and the progress presenter; it
     * is not cached here.
     */
    private Provider<ProgressTimeMapper> progressTimeMapperProvider;

    /**
     * Taken by the FastingFragment view and by most presenters. SchemeCustomDetailsPresenter and
     * the three activity presenters do not take it.
     */
    private Provider<FastingEventsUseCase> provideFastingEventsUseCaseProvider;

    private Provider<FastingFragmentView> fastingFragmentViewProvider;

    /**
     * Feeds PreviewUiMapper, and also feeds the fasting, progress and result presenters directly.
     */
    private Provider<ClockMapper> clockMapperProvider;

    private Provider<PreviewUiMapper> previewUiMapperProvider;

    /**
     * Consumed by seven presenters: fasting fragment, history result, scheme, scheme details,
     * custom details, progress and fasting result.
     */
    private Provider<SchemeGetUseCase> provideSchemeGetUseCaseProvider;

    private Provider<SchemeSetUseCase> provideSchemeSetUseCaseProvider;

    private Provider<ActiveFastingSetUseCase> provideActiveFastingSetUseCaseProvider;

    private Provider<StoriesGetUseCase> provideStoriesGetUseCaseProvider;

    private Provider<SlideSubmitUseCase> provideSlideSubmitUseCaseProvider;

    /**
     * Its only consumer is the FastingFragment presenter.
     */
    private Provider<SubscriptionsInfoUseCase> provideSubscriptionsInfoUseCaseProvider;

    private Provider<FastingFragmentPresenter> fastingFragmentPresenterProvider;

    private Provider<HistoryActivityView> historyActivityViewProvider;

    private Provider<HistoryActivityPresenter> historyActivityPresenterProvider;

    private Provider<HistoryView> historyViewProvider;

    private Provider<HistoryGetUseCase> provideHistoryGetUseCaseProvider;

    private Provider<FastingHistoryUiMapper> fastingHistoryUiMapperProvider;

    private Provider<RationGetUseCase> provideRationUseCaseProvider;

    /**
     * Although declared late among the fields, it is assigned second in initialize because the
     * FastingActivity presenter needs it first.
     */
    private Provider<ActiveFastingGetUseCase> provideActiveFastingGetUseCaseProvider;

    private Provider<HistoryPresenter> historyPresenterProvider;

    private Provider<HistoryResultView> historyResultViewProvider;

    private Provider<UserGetUseCase> provideUserGetUseCaseProvider;

    private Provider<NumberFormatUtils> provideNumberFormatUtilsProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    /**
     * One binding serves both the history-result and fasting-result presenters.
     */
    private Provider<FastingResultUiMapper> fastingResultUiMapperProvider;

    private Provider<HistoryResultPresenter> historyResultPresenterProvider;

    private Provider<RhythmActivityView> rhythmActivityViewProvider;

    private Provider<RhythmActivityPresenter> rhythmActivityPresenterProvider;

    private Provider<SchemeView> schemeViewProvider;

    private Provider<SchemeUiMapper> schemeUiMapperProvider;

    private Provider<SchemePresenter> schemePresenterProvider;

    private Provider<SchemeDetailsView> schemeDetailsViewProvider;

    private Provider<SchemeDetailsPresenter> schemeDetailsPresenterProvider;

    private Provider<SchemeCustomDetailsView> schemeCustomDetailsViewProvider;

    private Provider<SchemeCustomDetailsPresenter> schemeCustomDetailsPresenterProvider;

    private Provider<FastingProgressView> fastingProgressViewProvider;

    /**
     * Used by both the progress presenter and the fasting result presenter.
     */
    private Provider<FastingProgressUiMapper> fastingProgressUiMapperProvider;

    private Provider<FastingMessagesGetUseCase> provideFastingMessagesGetUseCaseProvider;

    private Provider<FastingProgressPresenter> fastingProgressPresenterProvider;

    private Provider<FastingResultView> fastingResultViewProvider;

    private Provider<FastingResultPresenter> fastingResultPresenterProvider;

    /**
     * Only delegates to initialize; all wiring happens there.
     */
    private FastingComponentImpl(CoreDependencies coreDependencies,
        FastingDependencies fastingDependencies, PayWallDependencies payWallDependencies,
        AnalyticsDependencies analyticsDependencies, AlternativesDependencies alternativesDependenciesParam,
        ProfileDependencies profileDependenciesParam, StoriesDependencies storiesDependenciesParam) {

      initialize(coreDependencies, fastingDependencies, payWallDependencies, analyticsDependencies, alternativesDependenciesParam, profileDependenciesParam, storiesDependenciesParam);

    }

    /**
     * Assigns every provider field. Order matters because each create call keeps the provider
     * object it is handed, so a field read before its assignment would be kept as null and fail
     * only later, at injection. For example, calendarUtilsProvider must follow
     * provideContextProvider, and progressTimeMapperProvider must follow the date-format, resource
     * and calendar providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependencies, final FastingDependencies fastingDependencies, final PayWallDependencies payWallDependencies, final AnalyticsDependencies analyticsDependencies, final AlternativesDependencies alternativesDependenciesParam, final ProfileDependencies profileDependenciesParam, final StoriesDependencies storiesDependenciesParam) {
      // Factory with no inputs. DoubleCheck makes it yield one FastingActivityView per component.
      this.fastingActivityViewProvider = DoubleCheck.provider(FastingActivityView_Factory.create());
      // Created here, ahead of the other adapters, because the next line's presenter factory needs
      // it.
      this.provideActiveFastingGetUseCaseProvider = new ProvideActiveFastingGetUseCaseProvider(fastingDependencies);
      this.fastingActivityPresenterProvider = DoubleCheck.provider(FastingActivityPresenter_Factory.create(provideActiveFastingGetUseCaseProvider));
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependencies);
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependencies);
      // Must exist before CalendarUtils, which is built from it on the next line.
      this.provideContextProvider = new ProvideContextProvider(coreDependencies);
      this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
      // Combines date formatting, resources and the calendar helper. All three providers are
      // already assigned at this point.
      this.progressTimeMapperProvider = ProgressTimeMapper_Factory.create(provideDateFormatUtilsProvider, provideResourceWrapperProvider, calendarUtilsProvider);
      this.provideFastingEventsUseCaseProvider = new ProvideFastingEventsUseCaseProvider(fastingDependencies);
      // The only view in this graph whose factory takes inputs. Every other view factory is
      // created with no arguments.
      this.fastingFragmentViewProvider = DoubleCheck.provider(FastingFragmentView_Factory.create(progressTimeMapperProvider, calendarUtilsProvider, provideFastingEventsUseCaseProvider));
      // ClockMapper needs CalendarUtils, and PreviewUiMapper on the next line is built over
      // ClockMapper, so these three must stay in this order.
      this.clockMapperProvider = ClockMapper_Factory.create(calendarUtilsProvider);
      this.previewUiMapperProvider = PreviewUiMapper_Factory.create(clockMapperProvider);
      this.provideSchemeGetUseCaseProvider = new ProvideSchemeGetUseCaseProvider(fastingDependencies);
      this.provideSchemeSetUseCaseProvider = new ProvideSchemeSetUseCaseProvider(fastingDependencies);
      this.provideActiveFastingSetUseCaseProvider = new ProvideActiveFastingSetUseCaseProvider(fastingDependencies);
      // The stories and paywall adapters are made just before the FastingFragment presenter, their
      // first consumer.
      this.provideStoriesGetUseCaseProvider = new ProvideStoriesGetUseCaseProvider(storiesDependenciesParam);
      this.provideSlideSubmitUseCaseProvider = new ProvideSlideSubmitUseCaseProvider(storiesDependenciesParam);
      this.provideSubscriptionsInfoUseCaseProvider = new ProvideSubscriptionsInfoUseCaseProvider(payWallDependencies);
      // Twelve inputs, all taken from providers assigned above. DoubleCheck defers building the
      // presenter until the first FastingFragment injection. At that point each input's get() runs
      // once, and the result stays cached for this component.
      this.fastingFragmentPresenterProvider = DoubleCheck.provider(FastingFragmentPresenter_Factory.create(clockMapperProvider, previewUiMapperProvider, provideSchemeGetUseCaseProvider, provideSchemeSetUseCaseProvider, calendarUtilsProvider, provideResourceWrapperProvider, provideDateFormatUtilsProvider, provideActiveFastingSetUseCaseProvider, provideStoriesGetUseCaseProvider, provideSlideSubmitUseCaseProvider, provideFastingEventsUseCaseProvider, provideSubscriptionsInfoUseCaseProvider));
      // The history activity view, history activity presenter and history view take no inputs.
      this.historyActivityViewProvider = DoubleCheck.provider(HistoryActivityView_Factory.create());
      this.historyActivityPresenterProvider = DoubleCheck.provider(HistoryActivityPresenter_Factory.create());
      this.historyViewProvider = DoubleCheck.provider(HistoryView_Factory.create());
      this.provideHistoryGetUseCaseProvider = new ProvideHistoryGetUseCaseProvider(fastingDependencies);
      // Takes the same three helpers as ProgressTimeMapper but is a separate, unscoped binding.
      this.fastingHistoryUiMapperProvider = FastingHistoryUiMapper_Factory.create(provideDateFormatUtilsProvider, provideResourceWrapperProvider, calendarUtilsProvider);
      this.provideRationUseCaseProvider = new ProvideRationUseCaseProvider(alternativesDependenciesParam);
      // Six inputs. The ration use case comes from AlternativesDependencies; the history and
      // events use cases come from FastingDependencies.
      this.historyPresenterProvider = DoubleCheck.provider(HistoryPresenter_Factory.create(provideHistoryGetUseCaseProvider, fastingHistoryUiMapperProvider, provideRationUseCaseProvider, provideActiveFastingGetUseCaseProvider, provideFastingEventsUseCaseProvider, provideDateFormatUtilsProvider));
      this.historyResultViewProvider = DoubleCheck.provider(HistoryResultView_Factory.create());
      // The user, number-format and file adapters are made here because the result mapper and the
      // history result presenter are the first to need them.
      this.provideUserGetUseCaseProvider = new ProvideUserGetUseCaseProvider(profileDependenciesParam);
      this.provideNumberFormatUtilsProvider = new ProvideNumberFormatUtilsProvider(coreDependencies);
      this.provideFileUtilsProvider = new ProvideFileUtilsProvider(coreDependencies);
      // Five inputs, including Context and FileUtils, none of which any earlier binding needs
      // together.
      this.fastingResultUiMapperProvider = FastingResultUiMapper_Factory.create(provideResourceWrapperProvider, provideDateFormatUtilsProvider, provideNumberFormatUtilsProvider, provideContextProvider, provideFileUtilsProvider);
      // Receives Context directly, as well as through the result mapper.
      this.historyResultPresenterProvider = DoubleCheck.provider(HistoryResultPresenter_Factory.create(provideUserGetUseCaseProvider, fastingResultUiMapperProvider, provideContextProvider, provideSchemeGetUseCaseProvider, provideFastingEventsUseCaseProvider));
      this.rhythmActivityViewProvider = DoubleCheck.provider(RhythmActivityView_Factory.create());
      this.rhythmActivityPresenterProvider = DoubleCheck.provider(RhythmActivityPresenter_Factory.create());
      this.schemeViewProvider = DoubleCheck.provider(SchemeView_Factory.create());
      this.schemeUiMapperProvider = SchemeUiMapper_Factory.create(provideResourceWrapperProvider);
      // DetailsParamsMapper_Factory.create() is passed inline and not kept in a field; no other
      // binding here uses it.
      this.schemePresenterProvider = DoubleCheck.provider(SchemePresenter_Factory.create(provideSchemeGetUseCaseProvider, schemeUiMapperProvider, DetailsParamsMapper_Factory.create(), provideFastingEventsUseCaseProvider));
      this.schemeDetailsViewProvider = DoubleCheck.provider(SchemeDetailsView_Factory.create());
      // DetailsUiMapper is likewise created inline for this presenter alone.
      this.schemeDetailsPresenterProvider = DoubleCheck.provider(SchemeDetailsPresenter_Factory.create(provideActiveFastingGetUseCaseProvider, DetailsUiMapper_Factory.create(), provideSchemeSetUseCaseProvider, provideSchemeGetUseCaseProvider, provideFastingEventsUseCaseProvider));
      this.schemeCustomDetailsViewProvider = DoubleCheck.provider(SchemeCustomDetailsView_Factory.create());
      // Three inputs, with no events use case, unlike the other scheme presenters.
      this.schemeCustomDetailsPresenterProvider = DoubleCheck.provider(SchemeCustomDetailsPresenter_Factory.create(provideActiveFastingGetUseCaseProvider, provideSchemeSetUseCaseProvider, provideSchemeGetUseCaseProvider));
      this.fastingProgressViewProvider = DoubleCheck.provider(FastingProgressView_Factory.create());
      // Layered on ProgressTimeMapper, so that mapper must already be assigned.
      this.fastingProgressUiMapperProvider = FastingProgressUiMapper_Factory.create(calendarUtilsProvider, provideDateFormatUtilsProvider, provideResourceWrapperProvider, progressTimeMapperProvider);
      // The messages adapter has a single consumer, the progress presenter on the next line.
      this.provideFastingMessagesGetUseCaseProvider = new ProvideFastingMessagesGetUseCaseProvider(fastingDependencies);
      // Eleven inputs, spanning the fasting, stories and alternatives dependencies.
      this.fastingProgressPresenterProvider = DoubleCheck.provider(FastingProgressPresenter_Factory.create(fastingProgressUiMapperProvider, provideActiveFastingGetUseCaseProvider, provideActiveFastingSetUseCaseProvider, clockMapperProvider, provideSchemeGetUseCaseProvider, progressTimeMapperProvider, provideFastingMessagesGetUseCaseProvider, provideStoriesGetUseCaseProvider, provideSlideSubmitUseCaseProvider, provideRationUseCaseProvider, provideFastingEventsUseCaseProvider));
      this.fastingResultViewProvider = DoubleCheck.provider(FastingResultView_Factory.create());
      // Nine inputs, drawing on both the result mapper and the progress mapper, so both must be
      // assigned before this line.
      this.fastingResultPresenterProvider = DoubleCheck.provider(FastingResultPresenter_Factory.create(provideUserGetUseCaseProvider, fastingResultUiMapperProvider, provideContextProvider, clockMapperProvider, fastingProgressUiMapperProvider, provideActiveFastingSetUseCaseProvider, provideSchemeGetUseCaseProvider, provideFastingEventsUseCaseProvider, calendarUtilsProvider));
    }

    /**
     * Each inject override forwards to a private helper of the matching type. Java overload
     * resolution on the argument's static type decides which helper runs.
     */
    @Override
    public void inject(FastingActivity fastingActivity) {
      injectFastingActivity(fastingActivity);
    }

    @Override
    public void inject(FastingFragment fastingFragment) {
      injectFastingFragment(fastingFragment);
    }

    @Override
    public void inject(HistoryActivity historyActivity) {
      injectHistoryActivity(historyActivity);
    }

    @Override
    public void inject(HistoryFragment historyFragment) {
      injectHistoryFragment(historyFragment);
    }

    @Override
    public void inject(HistoryResultFragment historyResultFragment) {
      injectHistoryResultFragment(historyResultFragment);
    }

    @Override
    public void inject(RhythmActivity rhythmActivity) {
      injectRhythmActivity(rhythmActivity);
    }

    @Override
    public void inject(SchemeFragment schemeFragment) {
      injectSchemeFragment(schemeFragment);
    }

    @Override
    public void inject(SchemeDetailsFragment schemeDetailsFragment) {
      injectSchemeDetailsFragment(schemeDetailsFragment);
    }

    @Override
    public void inject(SchemeCustomDetailsFragment schemeCustomDetailsFragment) {
      injectSchemeCustomDetailsFragment(schemeCustomDetailsFragment);
    }

    @Override
    public void inject(FastingProgressFragment fastingProgressFragment) {
      injectFastingProgressFragment(fastingProgressFragment);
    }

    @Override
    public void inject(FastingResultFragment fastingResultFragment) {
      injectFastingResultFragment(fastingResultFragment);
    }

    /**
     * Sets the view, then the presenter, through BaseActivity_MembersInjector. Both come from
     * DoubleCheck providers, so a second FastingActivity injected by this component receives the
     * same view and presenter objects as the first.
     */
    private FastingActivity injectFastingActivity(FastingActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, fastingActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, fastingActivityPresenterProvider.get());
      return instance;
    }

    /**
     * The first call here builds the FastingFragment presenter and calls get() on all its inputs,
     * which queries the fasting, stories and paywall dependencies. A null from any of them
     * surfaces as a NullPointerException during this call.
     */
    private FastingFragment injectFastingFragment(FastingFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, fastingFragmentViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, fastingFragmentPresenterProvider.get());
      return instance;
    }

    /**
     * The history activity's view and presenter need nothing from the dependency interfaces, so
     * this call reaches none of them.
     */
    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, historyActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, historyActivityPresenterProvider.get());
      return instance;
    }

    /**
     * The first injection pulls the history, ration, active-fasting and events use cases from
     * their dependency interfaces.
     */
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, historyViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, historyPresenterProvider.get());
      return instance;
    }

    /**
     * The first call also builds a FastingResultUiMapper and fetches Context, FileUtils and
     * NumberFormatUtils from CoreDependencies.
     */
    private HistoryResultFragment injectHistoryResultFragment(HistoryResultFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, historyResultViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, historyResultPresenterProvider.get());
      return instance;
    }

    /**
     * Like the history activity, the rhythm activity's view and presenter have no inputs.
     */
    private RhythmActivity injectRhythmActivity(RhythmActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, rhythmActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, rhythmActivityPresenterProvider.get());
      return instance;
    }

    /**
     * The scheme presenter built on the first call keeps its DetailsParamsMapper for the life of
     * this component.
     */
    private SchemeFragment injectSchemeFragment(SchemeFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, schemeViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, schemePresenterProvider.get());
      return instance;
    }

    /**
     * Uses BaseFragment_MembersInjector, as every fragment helper here does; the activity helpers
     * use BaseActivity_MembersInjector.
     */
    private SchemeDetailsFragment injectSchemeDetailsFragment(SchemeDetailsFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, schemeDetailsViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, schemeDetailsPresenterProvider.get());
      return instance;
    }

    /**
     * Gets a presenter that holds no events use case, so nothing from the analytics-style events
     * binding is fetched here.
     */
    private SchemeCustomDetailsFragment injectSchemeCustomDetailsFragment(
        SchemeCustomDetailsFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, schemeCustomDetailsViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, schemeCustomDetailsPresenterProvider.get());
      return instance;
    }

    /**
     * The first call resolves the progress presenter's eleven inputs, including the messages and
     * ration use cases.
     */
    private FastingProgressFragment injectFastingProgressFragment(
        FastingProgressFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, fastingProgressViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, fastingProgressPresenterProvider.get());
      return instance;
    }

    /**
     * Shares the FastingResultUiMapper binding with the history result screen but receives its own
     * presenter.
     */
    private FastingResultFragment injectFastingResultFragment(FastingResultFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, fastingResultViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, fastingResultPresenterProvider.get());
      return instance;
    }

    /**
     * Exposes one FastingDependencies method as a Provider. It caches nothing, so every get()
     * calls the dependency again; whether the same object comes back is up to the dependency.
     */
    private static final class ProvideActiveFastingGetUseCaseProvider implements Provider<ActiveFastingGetUseCase> {
      private final FastingDependencies fastingDependencies;

      ProvideActiveFastingGetUseCaseProvider(FastingDependencies fastingDependencies) {
        this.fastingDependencies = fastingDependencies;
      }

      @Override
      public ActiveFastingGetUseCase get() {
        // checkNotNullFromComponent turns a null from the dependency into a NullPointerException
        // here, at lookup time, so null never reaches a presenter's constructor. Every adapter
        // below applies the same check.
        return Preconditions.checkNotNullFromComponent(fastingDependencies.provideActiveFastingGetUseCase());
      }
    }

    /**
     * Same pattern over CoreDependencies; each date-format lookup goes straight to the dependency.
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
     * The resource wrapper is taken by five mappers as well as the FastingFragment presenter.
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
     * Context is requested from CoreDependencies on each get(). CalendarUtils consumers reach it
     * indirectly through that helper.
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
     * Backs the events binding that most presenters share. Each consumer built from a cached
     * presenter calls get() on it only once.
     */
    private static final class ProvideFastingEventsUseCaseProvider implements Provider<FastingEventsUseCase> {
      private final FastingDependencies fastingDependencies;

      ProvideFastingEventsUseCaseProvider(FastingDependencies fastingDependencies) {
        this.fastingDependencies = fastingDependencies;
      }

      @Override
      public FastingEventsUseCase get() {
        return Preconditions.checkNotNullFromComponent(fastingDependencies.provideFastingEventsUseCase());
      }
    }

    /**
     * Backs the scheme-get binding shared by seven presenters.
     */
    private static final class ProvideSchemeGetUseCaseProvider implements Provider<SchemeGetUseCase> {
      private final FastingDependencies fastingDependencies;

      ProvideSchemeGetUseCaseProvider(FastingDependencies fastingDependencies) {
        this.fastingDependencies = fastingDependencies;
      }

      @Override
      public SchemeGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(fastingDependencies.provideSchemeGetUseCase());
      }
    }

    /**
     * Scheme-set is taken by the FastingFragment presenter and the two scheme details presenters.
     */
    private static final class ProvideSchemeSetUseCaseProvider implements Provider<SchemeSetUseCase> {
      private final FastingDependencies fastingDependencies;

      ProvideSchemeSetUseCaseProvider(FastingDependencies fastingDependencies) {
        this.fastingDependencies = fastingDependencies;
      }

      @Override
      public SchemeSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(fastingDependencies.provideSchemeSetUseCase());
      }
    }

    /**
     * Active-fasting set is taken by the FastingFragment, progress and fasting result presenters.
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
     * Reads the stories use case from StoriesDependencies; the FastingFragment and progress
     * presenters consume it.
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
     * Shares StoriesDependencies with the adapter above but calls a different method.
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
     * The only adapter over PayWallDependencies.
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
     * Its only consumer is HistoryPresenter.
     */
    private static final class ProvideHistoryGetUseCaseProvider implements Provider<HistoryGetUseCase> {
      private final FastingDependencies fastingDependencies;

      ProvideHistoryGetUseCaseProvider(FastingDependencies fastingDependencies) {
        this.fastingDependencies = fastingDependencies;
      }

      @Override
      public HistoryGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(fastingDependencies.provideHistoryGetUseCase());
      }
    }

    /**
     * The field is named for the ration use case and calls provideRationUseCase on
     * AlternativesDependencies.
     */
    private static final class ProvideRationUseCaseProvider implements Provider<RationGetUseCase> {
      private final AlternativesDependencies alternativesDependencies;

      ProvideRationUseCaseProvider(AlternativesDependencies alternativesDependencies) {
        this.alternativesDependencies = alternativesDependencies;
      }

      @Override
      public RationGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(alternativesDependencies.provideRationUseCase());
      }
    }

    /**
     * The only adapter over ProfileDependencies. Both result presenters take it.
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
     * Its only consumer is FastingResultUiMapper.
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
     * FastingResultUiMapper is likewise its only consumer.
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
     * Its only consumer is the progress presenter. As with the other adapters, a null result fails
     * here with a NullPointerException.
     */
    private static final class ProvideFastingMessagesGetUseCaseProvider implements Provider<FastingMessagesGetUseCase> {
      private final FastingDependencies fastingDependencies;

      ProvideFastingMessagesGetUseCaseProvider(FastingDependencies fastingDependencies) {
        this.fastingDependencies = fastingDependencies;
      }

      @Override
      public FastingMessagesGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(fastingDependencies.provideFastingMessagesGetUseCase());
      }
    }
  }
}
