/*
 * Builds CardioFinishPresenter instances for Dagger from three Providers that the factory holds.
 * Dagger calls create once to wrap the providers and then calls get on each request. Each get
 * pulls one value from every provider and passes them through newInstance, the only place here
 * that calls the presenter constructor.
 */
package com.welvivex.cardio.ui.finish;

import android.content.Context;

import com.welvivex.cardio.api.analytics.CardioEventsUseCase;
import com.welvivex.cardio.ui.training.CardioUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioFinishPresenter_Factory implements Factory<CardioFinishPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CardioUiMapper> cardioUiMapperProvider;

  private final Provider<CardioEventsUseCase> cardioEventsUseCaseProvider;

  public CardioFinishPresenter_Factory(Provider<Context> contextProvider,
      Provider<CardioUiMapper> cardioUiMapperProvider,
      Provider<CardioEventsUseCase> cardioEventsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.cardioUiMapperProvider = cardioUiMapperProvider;
    this.cardioEventsUseCaseProvider = cardioEventsUseCaseProvider;
  }

  @Override
  public CardioFinishPresenter get() {
    // The providers are read in constructor-argument order on every call, so no presenter or
    // dependency is cached here; reuse depends only on how each provider is scoped.
    return newInstance(contextProvider.get(), cardioUiMapperProvider.get(), cardioEventsUseCaseProvider.get());
  }

  public static CardioFinishPresenter_Factory create(Provider<Context> contextProvider,
      Provider<CardioUiMapper> cardioUiMapperProvider,
      Provider<CardioEventsUseCase> cardioEventsUseCaseProvider) {
    return new CardioFinishPresenter_Factory(contextProvider, cardioUiMapperProvider, cardioEventsUseCaseProvider);
  }

  /**
   * This is static so that a caller already holding the three dependencies can build a presenter
   * without this factory or any providers.
   */
  public static CardioFinishPresenter newInstance(Context context, CardioUiMapper cardioUiMapper,
      CardioEventsUseCase cardioEventsUseCase) {
    return new CardioFinishPresenter(context, cardioUiMapper, cardioEventsUseCase);
  }
}
