/*
 * Supplies FastingProgressPresenter instances with eleven collaborators: a progress UI mapper, use
 * cases to read and write the active fast, clock and progress-time mappers, and use cases for
 * schemes, fasting messages, stories, slide submission and rations. It also passes an analytics
 * events use case. The providers are captured once by the constructor or by create. Each get()
 * then resolves all eleven in a fixed order and hands them to newInstance, which alone calls the
 * presenter's constructor. The arguments are positional, so adding or removing a dependency means
 * editing the fields, the constructor, create, get and newInstance together.
 */
package com.welvivex.fasting.ui.screen.progress;

import com.welvivex.alternatives.api.RationGetUseCase;
import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase;
import com.welvivex.fasting.api.messages.FastingMessagesGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.ui.mapper.ClockMapper;
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper;
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesGetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingProgressPresenter_Factory implements Factory<FastingProgressPresenter> {
  /**
   * Each field holds a source of values rather than a value, so nothing is resolved or built until
   * get() runs.
   */
  private final Provider<FastingProgressUiMapper> fastingProgressUiMapperProvider;

  private final Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider;

  private final Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider;

  private final Provider<ClockMapper> clockMapperProvider;

  private final Provider<SchemeGetUseCase> schemeGetUseCaseProvider;

  private final Provider<ProgressTimeMapper> progressTimeMapperProvider;

  private final Provider<FastingMessagesGetUseCase> fastingMessagesGetUseCaseProvider;

  private final Provider<StoriesGetUseCase> storiesGetUseCaseProvider;

  private final Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider;

  private final Provider<RationGetUseCase> rationGetUseCaseProvider;

  private final Provider<FastingEventsUseCase> fastingEventsUseCaseProvider;

  /**
   * Stores the eleven providers exactly as given, with no checks. create is the static route to
   * this same constructor.
   */
  public FastingProgressPresenter_Factory(
      Provider<FastingProgressUiMapper> fastingProgressUiMapperProvider,
      Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider,
      Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider,
      Provider<ClockMapper> clockMapperProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<ProgressTimeMapper> progressTimeMapperProvider,
      Provider<FastingMessagesGetUseCase> fastingMessagesGetUseCaseProvider,
      Provider<StoriesGetUseCase> storiesGetUseCaseProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<RationGetUseCase> rationGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    this.fastingProgressUiMapperProvider = fastingProgressUiMapperProvider;
    this.activeFastingGetUseCaseProvider = activeFastingGetUseCaseProvider;
    this.activeFastingSetUseCaseProvider = activeFastingSetUseCaseProvider;
    this.clockMapperProvider = clockMapperProvider;
    this.schemeGetUseCaseProvider = schemeGetUseCaseProvider;
    this.progressTimeMapperProvider = progressTimeMapperProvider;
    this.fastingMessagesGetUseCaseProvider = fastingMessagesGetUseCaseProvider;
    this.storiesGetUseCaseProvider = storiesGetUseCaseProvider;
    this.slideSubmitUseCaseProvider = slideSubmitUseCaseProvider;
    this.rationGetUseCaseProvider = rationGetUseCaseProvider;
    this.fastingEventsUseCaseProvider = fastingEventsUseCaseProvider;
  }

  @Override
  public FastingProgressPresenter get() {
    // Every call asks each of the eleven providers for a value, left to right, and builds a new
    // presenter. Whether two presenters share a collaborator depends on how that type is bound in
    // the graph, not on this factory.
    return newInstance(fastingProgressUiMapperProvider.get(), activeFastingGetUseCaseProvider.get(), activeFastingSetUseCaseProvider.get(), clockMapperProvider.get(), schemeGetUseCaseProvider.get(), progressTimeMapperProvider.get(), fastingMessagesGetUseCaseProvider.get(), storiesGetUseCaseProvider.get(), slideSubmitUseCaseProvider.get(), rationGetUseCaseProvider.get(), fastingEventsUseCaseProvider.get());
  }

  public static FastingProgressPresenter_Factory create(
      Provider<FastingProgressUiMapper> fastingProgressUiMapperProvider,
      Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider,
      Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider,
      Provider<ClockMapper> clockMapperProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<ProgressTimeMapper> progressTimeMapperProvider,
      Provider<FastingMessagesGetUseCase> fastingMessagesGetUseCaseProvider,
      Provider<StoriesGetUseCase> storiesGetUseCaseProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<RationGetUseCase> rationGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    return new FastingProgressPresenter_Factory(fastingProgressUiMapperProvider, activeFastingGetUseCaseProvider, activeFastingSetUseCaseProvider, clockMapperProvider, schemeGetUseCaseProvider, progressTimeMapperProvider, fastingMessagesGetUseCaseProvider, storiesGetUseCaseProvider, slideSubmitUseCaseProvider, rationGetUseCaseProvider, fastingEventsUseCaseProvider);
  }

  /**
   * Takes already built collaborators, so code such as a test can construct a presenter without
   * any Provider. get() routes through here, which keeps construction in one place.
   */
  public static FastingProgressPresenter newInstance(
      FastingProgressUiMapper fastingProgressUiMapper,
      ActiveFastingGetUseCase activeFastingGetUseCase,
      ActiveFastingSetUseCase activeFastingSetUseCase, ClockMapper clockMapper,
      SchemeGetUseCase schemeGetUseCase, ProgressTimeMapper progressTimeMapper,
      FastingMessagesGetUseCase fastingMessagesGetUseCase, StoriesGetUseCase storiesGetUseCase,
      SlideSubmitUseCase slideSubmitUseCase, RationGetUseCase rationGetUseCase,
      FastingEventsUseCase fastingEventsUseCase) {
    // The argument order must match the presenter constructor's parameter order. All eleven
    // parameter types are distinct, so a swapped pair shows up as a type error rather than a
    // silent mix-up.
    return new FastingProgressPresenter(fastingProgressUiMapper, activeFastingGetUseCase, activeFastingSetUseCase, clockMapper, schemeGetUseCase, progressTimeMapper, fastingMessagesGetUseCase, storiesGetUseCase, slideSubmitUseCase, rationGetUseCase, fastingEventsUseCase);
  }
}
