/*
 * Builds CardioPresenter instances for Dagger from four Providers: a cardio use case, a UI mapper,
 * a user lookup use case and a cardio events use case. create wraps the providers once. After
 * that, each get resolves all four and hands them to newInstance, the only caller of the presenter
 * constructor shown here. The provider fields are final, so they are set once in the constructor
 * and only read afterwards.
 */
package com.welvivex.cardio.ui.training;

import com.welvivex.cardio.api.CardioUseCase;
import com.welvivex.cardio.api.analytics.CardioEventsUseCase;
import com.welvivex.profile.api.UserGetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioPresenter_Factory implements Factory<CardioPresenter> {
  private final Provider<CardioUseCase> cardioUseCaseProvider;

  private final Provider<CardioUiMapper> mapperProvider;

  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<CardioEventsUseCase> cardioEventsUseCaseProvider;

  public CardioPresenter_Factory(Provider<CardioUseCase> cardioUseCaseProvider,
      Provider<CardioUiMapper> mapperProvider, Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<CardioEventsUseCase> cardioEventsUseCaseProvider) {
    this.cardioUseCaseProvider = cardioUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.cardioEventsUseCaseProvider = cardioEventsUseCaseProvider;
  }

  @Override
  public CardioPresenter get() {
    // Each call resolves every provider again, so the presenter receives whatever instance each
    // provider's scope yields at that moment.
    return newInstance(cardioUseCaseProvider.get(), mapperProvider.get(), userGetUseCaseProvider.get(), cardioEventsUseCaseProvider.get());
  }

  public static CardioPresenter_Factory create(Provider<CardioUseCase> cardioUseCaseProvider,
      Provider<CardioUiMapper> mapperProvider, Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<CardioEventsUseCase> cardioEventsUseCaseProvider) {
    return new CardioPresenter_Factory(cardioUseCaseProvider, mapperProvider, userGetUseCaseProvider, cardioEventsUseCaseProvider);
  }

  /**
   * This lets callers that already hold resolved dependencies build a presenter directly,
   * bypassing the providers.
   */
  public static CardioPresenter newInstance(CardioUseCase cardioUseCase, CardioUiMapper mapper,
      UserGetUseCase userGetUseCase, CardioEventsUseCase cardioEventsUseCase) {
    return new CardioPresenter(cardioUseCase, mapper, userGetUseCase, cardioEventsUseCase);
  }
}
