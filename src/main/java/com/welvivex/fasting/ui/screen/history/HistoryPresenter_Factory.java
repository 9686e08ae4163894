/*
 * Builds a HistoryPresenter for Dagger out of six providers, one per constructor argument. The
 * providers are only stored when the factory is made; get resolves all six in constructor order
 * and passes the values to newInstance, which constructs the presenter with new, so each get call
 * produces a separate presenter.
 */
package com.welvivex.fasting.ui.screen.history;

import com.welvivex.alternatives.api.RationGetUseCase;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase;
import com.welvivex.fasting.api.history.HistoryGetUseCase;
import com.welvivex.fasting.ui.mapper.FastingHistoryUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  /**
   * Each field holds a provider rather than a value, so lookups are deferred until get and
   * repeated on every call.
   */
  private final Provider<HistoryGetUseCase> historyGetUseCaseProvider;

  private final Provider<FastingHistoryUiMapper> historyUiMapperProvider;

  private final Provider<RationGetUseCase> rationGetUseCaseProvider;

  private final Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider;

  private final Provider<FastingEventsUseCase> fastingEventsUseCaseProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  public HistoryPresenter_Factory(Provider<HistoryGetUseCase> historyGetUseCaseProvider,
      Provider<FastingHistoryUiMapper> historyUiMapperProvider,
      Provider<RationGetUseCase> rationGetUseCaseProvider,
      Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider) {
    this.historyGetUseCaseProvider = historyGetUseCaseProvider;
    this.historyUiMapperProvider = historyUiMapperProvider;
    this.rationGetUseCaseProvider = rationGetUseCaseProvider;
    this.activeFastingGetUseCaseProvider = activeFastingGetUseCaseProvider;
    this.fastingEventsUseCaseProvider = fastingEventsUseCaseProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
  }

  @Override
  public HistoryPresenter get() {
    // Providers are resolved left to right; if one throws, the rest are not asked and no presenter
    // is built.
    return newInstance(historyGetUseCaseProvider.get(), historyUiMapperProvider.get(), rationGetUseCaseProvider.get(), activeFastingGetUseCaseProvider.get(), fastingEventsUseCaseProvider.get(), dateFormatUtilsProvider.get());
  }

  /**
   * Returns a new factory each time; the six providers must keep the constructor's order, though
   * their distinct types make an accidental swap fail to compile.
   */
  public static HistoryPresenter_Factory create(
      Provider<HistoryGetUseCase> historyGetUseCaseProvider,
      Provider<FastingHistoryUiMapper> historyUiMapperProvider,
      Provider<RationGetUseCase> rationGetUseCaseProvider,
      Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider) {
    return new HistoryPresenter_Factory(historyGetUseCaseProvider, historyUiMapperProvider, rationGetUseCaseProvider, activeFastingGetUseCaseProvider, fastingEventsUseCaseProvider, dateFormatUtilsProvider);
  }

  /**
   * Takes resolved values directly, letting a caller build the presenter without any provider.
   */
  public static HistoryPresenter newInstance(HistoryGetUseCase hguc,
      FastingHistoryUiMapper mapper, RationGetUseCase rguc, ActiveFastingGetUseCase afguc,
      FastingEventsUseCase feuc, DateFormatUtils utils) {
    return new HistoryPresenter(hguc, mapper, rguc, afguc, feuc, utils);
  }
}
