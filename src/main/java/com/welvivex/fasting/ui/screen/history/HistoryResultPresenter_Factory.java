/*
 * Builds a HistoryResultPresenter for Dagger out of five stored providers. get resolves them in
 * constructor order and passes the values to newInstance, which constructs a new presenter on
 * every call.
 */
package com.welvivex.fasting.ui.screen.history;

import android.content.Context;

import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper;
import com.welvivex.profile.api.UserGetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryResultPresenter_Factory implements Factory<HistoryResultPresenter> {
  /**
   * Holding providers means each dependency is requested anew on every get call, not once when the
   * factory is made.
   */
  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<FastingResultUiMapper> historyResultMapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SchemeGetUseCase> schemeGetUseCaseProvider;

  private final Provider<FastingEventsUseCase> fastingEventsUseCaseProvider;

  public HistoryResultPresenter_Factory(Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<FastingResultUiMapper> historyResultMapperProvider,
      Provider<Context> contextProvider, Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.historyResultMapperProvider = historyResultMapperProvider;
    this.contextProvider = contextProvider;
    this.schemeGetUseCaseProvider = schemeGetUseCaseProvider;
    this.fastingEventsUseCaseProvider = fastingEventsUseCaseProvider;
  }

  @Override
  public HistoryResultPresenter get() {
    // Providers are asked left to right, so one that throws prevents the later ones from being
    // asked and the presenter from being built.
    return newInstance(userGetUseCaseProvider.get(), historyResultMapperProvider.get(), contextProvider.get(), schemeGetUseCaseProvider.get(), fastingEventsUseCaseProvider.get());
  }

  /**
   * Returns a fresh factory per call; the argument order must match newInstance and the presenter
   * constructor.
   */
  public static HistoryResultPresenter_Factory create(
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<FastingResultUiMapper> historyResultMapperProvider,
      Provider<Context> contextProvider, Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    return new HistoryResultPresenter_Factory(userGetUseCaseProvider, historyResultMapperProvider, contextProvider, schemeGetUseCaseProvider, fastingEventsUseCaseProvider);
  }

  /**
   * Builds the presenter from values already in hand, without going through any provider.
   */
  public static HistoryResultPresenter newInstance(UserGetUseCase uguc,
      FastingResultUiMapper mapper, Context context, SchemeGetUseCase sguc,
      FastingEventsUseCase feuc) {
    return new HistoryResultPresenter(uguc, mapper, context, sguc, feuc);
  }
}
