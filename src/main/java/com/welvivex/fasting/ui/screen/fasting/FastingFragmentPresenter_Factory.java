/*
 * Wires FastingFragmentPresenter objects for Dagger from twelve providers. They cover the clock
 * and preview mappers, scheme reading and writing, calendar, resource and date-format helpers,
 * setting the active fasting, stories and slide submission, fasting analytics events and
 * subscription info. create captures the providers in a new factory. get draws one value from each
 * provider in declaration order and forwards them to newInstance, which calls the presenter
 * constructor. The fields, constructor parameters, create parameters and newInstance arguments all
 * follow the same order, so adding a dependency means editing all four places consistently.
 */
package com.welvivex.fasting.ui.screen.fasting;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeSetUseCase;
import com.welvivex.fasting.ui.mapper.ClockMapper;
import com.welvivex.fasting.ui.mapper.PreviewUiMapper;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesGetUseCase;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingFragmentPresenter_Factory implements Factory<FastingFragmentPresenter> {
  /**
   * These provider fields defer resolution: nothing is obtained from them until get, and each get
   * queries every provider again.
   */
  private final Provider<ClockMapper> clockMapperProvider;

  private final Provider<PreviewUiMapper> previewUiMapperProvider;

  private final Provider<SchemeGetUseCase> schemeGetUseCaseProvider;

  private final Provider<SchemeSetUseCase> schemeSetUseCaseProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  /**
   * Named fastingSetUseCaseProvider although it supplies ActiveFastingSetUseCase. It becomes the
   * afsuc argument, eighth in the constructor call.
   */
  private final Provider<ActiveFastingSetUseCase> fastingSetUseCaseProvider;

  private final Provider<StoriesGetUseCase> storiesGetUseCaseProvider;

  private final Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider;

  private final Provider<FastingEventsUseCase> fastingEventsUseCaseProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  /**
   * Only stores the references. No provider is called here, so building the factory never forces
   * its dependencies to be created.
   */
  public FastingFragmentPresenter_Factory(Provider<ClockMapper> clockMapperProvider,
      Provider<PreviewUiMapper> previewUiMapperProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<SchemeSetUseCase> schemeSetUseCaseProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ActiveFastingSetUseCase> fastingSetUseCaseProvider,
      Provider<StoriesGetUseCase> storiesGetUseCaseProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider) {
    this.clockMapperProvider = clockMapperProvider;
    this.previewUiMapperProvider = previewUiMapperProvider;
    this.schemeGetUseCaseProvider = schemeGetUseCaseProvider;
    this.schemeSetUseCaseProvider = schemeSetUseCaseProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.fastingSetUseCaseProvider = fastingSetUseCaseProvider;
    this.storiesGetUseCaseProvider = storiesGetUseCaseProvider;
    this.slideSubmitUseCaseProvider = slideSubmitUseCaseProvider;
    this.fastingEventsUseCaseProvider = fastingEventsUseCaseProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
  }

  @Override
  public FastingFragmentPresenter get() {
    // Arguments are evaluated left to right, so clockMapperProvider is asked first and
    // subscriptionsInfoUseCaseProvider last. If any provider throws, the later ones are not called
    // and no presenter is built.
    return newInstance(clockMapperProvider.get(), previewUiMapperProvider.get(), schemeGetUseCaseProvider.get(), schemeSetUseCaseProvider.get(), calendarUtilsProvider.get(), resourceWrapperProvider.get(), dateFormatUtilsProvider.get(), fastingSetUseCaseProvider.get(), storiesGetUseCaseProvider.get(), slideSubmitUseCaseProvider.get(), fastingEventsUseCaseProvider.get(), subscriptionsInfoUseCaseProvider.get());
  }

  /**
   * Returns a fresh factory on each call. Unlike the two details view factories, there is no
   * shared holder instance, because this factory carries its own provider references.
   */
  public static FastingFragmentPresenter_Factory create(Provider<ClockMapper> clockMapperProvider,
      Provider<PreviewUiMapper> previewUiMapperProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<SchemeSetUseCase> schemeSetUseCaseProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ActiveFastingSetUseCase> fastingSetUseCaseProvider,
      Provider<StoriesGetUseCase> storiesGetUseCaseProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider) {
    return new FastingFragmentPresenter_Factory(clockMapperProvider, previewUiMapperProvider, schemeGetUseCaseProvider, schemeSetUseCaseProvider, calendarUtilsProvider, resourceWrapperProvider, dateFormatUtilsProvider, fastingSetUseCaseProvider, storiesGetUseCaseProvider, slideSubmitUseCaseProvider, fastingEventsUseCaseProvider, subscriptionsInfoUseCaseProvider);
  }

  /**
   * Bypasses the providers to construct the presenter directly. The scheme getter comes before the
   * setter here, while both details presenters take the setter first.
   */
  public static FastingFragmentPresenter newInstance(ClockMapper clockMapper,
      PreviewUiMapper previewUiMapper, SchemeGetUseCase sguc, SchemeSetUseCase ssuc,
      CalendarUtils calendarUtils, ResourceWrapper resourceWrapper, DateFormatUtils dateFormatUtils,
      ActiveFastingSetUseCase afsuc, StoriesGetUseCase storiesGetUseCase,
      SlideSubmitUseCase slideSubmitUseCase, FastingEventsUseCase feuc,
      SubscriptionsInfoUseCase siuc) {
    return new FastingFragmentPresenter(clockMapper, previewUiMapper, sguc, ssuc, calendarUtils, resourceWrapper, dateFormatUtils, afsuc, storiesGetUseCase, slideSubmitUseCase, feuc, siuc);
  }
}
