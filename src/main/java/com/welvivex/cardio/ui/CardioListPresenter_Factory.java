/*
 * Creates CardioListPresenter objects for Dagger, reading one CardioEventsUseCase from the held
 * provider on each get() and passing it to the presenter's constructor. create() wraps a provider
 * in a new factory, and newInstance builds a presenter from a use case the caller already holds.
 */
package com.welvivex.cardio.ui;

import com.welvivex.cardio.api.analytics.CardioEventsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioListPresenter_Factory implements Factory<CardioListPresenter> {
  private final Provider<CardioEventsUseCase> cardioEventsUseCaseProvider;

  public CardioListPresenter_Factory(
      Provider<CardioEventsUseCase> cardioEventsUseCaseProvider) {
    this.cardioEventsUseCaseProvider = cardioEventsUseCaseProvider;
  }

  @Override
  public CardioListPresenter get() {
    return newInstance(cardioEventsUseCaseProvider.get());
  }

  public static CardioListPresenter_Factory create(
      Provider<CardioEventsUseCase> cardioEventsUseCaseProvider) {
    return new CardioListPresenter_Factory(cardioEventsUseCaseProvider);
  }

  public static CardioListPresenter newInstance(CardioEventsUseCase cardioEventsUseCase) {
    return new CardioListPresenter(cardioEventsUseCase);
  }
}
