/*
 * Builds AppIconPresenter objects from two providers, one for a LauncherIconController and one for
 * a SubscriptionsInfoUseCase. create stores the providers, get resolves them on each request, and
 * newInstance runs the constructor.
 */
package com.welvivex.settings.ui.appicon;

import com.welvivex.base.presentation.launchericon.LauncherIconController;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppIconPresenter_Factory implements Factory<AppIconPresenter> {
  private final Provider<LauncherIconController> launcherIconControllerProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  public AppIconPresenter_Factory(
      Provider<LauncherIconController> launcherIconControllerProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider) {
    this.launcherIconControllerProvider = launcherIconControllerProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
  }

  @Override
  public AppIconPresenter get() {
    // Both providers are asked again on every call and nothing is cached here, so whether
    // presenters share their controller or use case depends on how those providers are scoped.
    return newInstance(launcherIconControllerProvider.get(), subscriptionsInfoUseCaseProvider.get());
  }

  public static AppIconPresenter_Factory create(
      Provider<LauncherIconController> launcherIconControllerProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider) {
    return new AppIconPresenter_Factory(launcherIconControllerProvider, subscriptionsInfoUseCaseProvider);
  }

  public static AppIconPresenter newInstance(LauncherIconController launcherIconController,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase) {
    return new AppIconPresenter(launcherIconController, subscriptionsInfoUseCase);
  }
}
