/*
 * Builds a CardioInteractor on demand: get asks the stored CardioRepo provider for a repository
 * and passes it to newInstance, which other code can also call directly with a repository it
 * already holds.
 */
package com.welvivex.cardio.bl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioInteractor_Factory implements Factory<CardioInteractor> {
  private final Provider<CardioRepo> cardioRepoProvider;

  public CardioInteractor_Factory(Provider<CardioRepo> cardioRepoProvider) {
    this.cardioRepoProvider = cardioRepoProvider;
  }

  @Override
  public CardioInteractor get() {
    return newInstance(cardioRepoProvider.get());
  }

  public static CardioInteractor_Factory create(Provider<CardioRepo> cardioRepoProvider) {
    return new CardioInteractor_Factory(cardioRepoProvider);
  }

  public static CardioInteractor newInstance(CardioRepo cardioRepo) {
    return new CardioInteractor(cardioRepo);
  }
}
