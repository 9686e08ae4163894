/*
 * Creates MainInteractor objects for Dagger from a single HomeRepository provider; each get()
 * builds a new interactor, so reuse depends on the DoubleCheck wrapper in the component.
 */
package com.welvivex.home.bl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainInteractor_Factory implements Factory<MainInteractor> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public MainInteractor_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  // Queries the provider once per call; in the component that provider is memoized, so every
  // interactor receives the same repository.
  @Override
  public MainInteractor get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static MainInteractor_Factory create(Provider<HomeRepository> homeRepositoryProvider) {
    return new MainInteractor_Factory(homeRepositoryProvider);
  }

  public static MainInteractor newInstance(HomeRepository homeRepository) {
    return new MainInteractor(homeRepository);
  }
}
