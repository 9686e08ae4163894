/*
 * Injects seven dependencies into an already existing WelvivexApp by pulling one value from each
 * stored Provider and writing it into the matching field. The constructor or create only stores
 * the providers. injectMembers then resolves them in a fixed order and hands each value to a
 * static inject method that performs one field assignment. Those static methods can also be called
 * alone to set a single field.
 */
package com.welvivex.app.presentation;

import com.welvivex.analytics.common.AFInitializer;
import com.welvivex.analytics.common.MyTrackerInitializer;
import com.welvivex.app.onboarding.api.OnboardingSavePromoUseCase;
import com.welvivex.base.presentation.launchericon.LauncherIconController;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.promocodes.api.PromoCodeSaveUseCase;
import com.welvivex.session.api.SessionGetUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills seven fields of an already created WelvivexApp instead of constructing it. It assigns the
 * fields directly, so they must stay non-private and visible from this package.
 */
public final class WelvivexApp_MembersInjector implements MembersInjector<WelvivexApp> {
  /**
   * Providers are kept unresolved until injectMembers runs, so building this injector creates none
   * of the seven dependencies.
   */
  private final Provider<MyTrackerInitializer> myTrackerInitializerProvider;

  private final Provider<AFInitializer> afInitializerProvider;

  private final Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider;

  private final Provider<OnboardingSavePromoUseCase> onboardingSaveUseCaseProvider;

  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<LauncherIconController> launcherIconControllerProvider;

  private final Provider<SessionGetUseCase> sessionGetUseCaseProvider;

  public WelvivexApp_MembersInjector(
      Provider<MyTrackerInitializer> myTrackerInitializerProvider,
      Provider<AFInitializer> afInitializerProvider,
      Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider,
      Provider<OnboardingSavePromoUseCase> onboardingSaveUseCaseProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<LauncherIconController> launcherIconControllerProvider,
      Provider<SessionGetUseCase> sessionGetUseCaseProvider) {
    this.myTrackerInitializerProvider = myTrackerInitializerProvider;
    this.afInitializerProvider = afInitializerProvider;
    this.promoCodeSaveUseCaseProvider = promoCodeSaveUseCaseProvider;
    this.onboardingSaveUseCaseProvider = onboardingSaveUseCaseProvider;
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.launcherIconControllerProvider = launcherIconControllerProvider;
    this.sessionGetUseCaseProvider = sessionGetUseCaseProvider;
  }

  /**
   * Returns the interface type, so callers depend only on injectMembers. Each call creates a new
   * injector.
   */
  public static MembersInjector<WelvivexApp> create(
      Provider<MyTrackerInitializer> myTrackerInitializerProvider,
      Provider<AFInitializer> afInitializerProvider,
      Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider,
      Provider<OnboardingSavePromoUseCase> onboardingSaveUseCaseProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<LauncherIconController> launcherIconControllerProvider,
      Provider<SessionGetUseCase> sessionGetUseCaseProvider) {
    return new WelvivexApp_MembersInjector(myTrackerInitializerProvider, afInitializerProvider, promoCodeSaveUseCaseProvider, onboardingSaveUseCaseProvider, userGetUseCaseProvider, launcherIconControllerProvider, sessionGetUseCaseProvider);
  }

  /**
   * Each call resolves every provider again. Calling it twice on one app therefore overwrites all
   * seven fields with the results of new get calls.
   */
  @Override
  public void injectMembers(WelvivexApp instance) {
    // Fields are set one after another in this order. If a provider throws partway through, the
    // fields before it are already assigned and the rest keep their previous values.
    injectMyTrackerInitializer(instance, myTrackerInitializerProvider.get());
    injectAfInitializer(instance, afInitializerProvider.get());
    injectPromoCodeSaveUseCase(instance, promoCodeSaveUseCaseProvider.get());
    injectOnboardingSaveUseCase(instance, onboardingSaveUseCaseProvider.get());
    injectUserGetUseCase(instance, userGetUseCaseProvider.get());
    injectLauncherIconController(instance, launcherIconControllerProvider.get());
    injectSessionGetUseCase(instance, sessionGetUseCaseProvider.get());
  }

  /**
   * Each static inject method is a single assignment with no null check, so passing null sets the
   * field to null.
   */
  public static void injectMyTrackerInitializer(WelvivexApp instance,
      MyTrackerInitializer myTrackerInitializer) {
    instance.myTrackerInitializer = myTrackerInitializer;
  }

  public static void injectAfInitializer(WelvivexApp instance, AFInitializer afInitializer) {
    instance.afInitializer = afInitializer;
  }

  public static void injectPromoCodeSaveUseCase(WelvivexApp instance,
      PromoCodeSaveUseCase promoCodeSaveUseCase) {
    instance.promoCodeSaveUseCase = promoCodeSaveUseCase;
  }

  public static void injectOnboardingSaveUseCase(WelvivexApp instance,
      OnboardingSavePromoUseCase onboardingSaveUseCase) {
    instance.onboardingSaveUseCase = onboardingSaveUseCase;
  }

  public static void injectUserGetUseCase(WelvivexApp instance, UserGetUseCase userGetUseCase) {
    instance.userGetUseCase = userGetUseCase;
  }

  public static void injectLauncherIconController(WelvivexApp instance,
      LauncherIconController launcherIconController) {
    instance.launcherIconController = launcherIconController;
  }

  public static void injectSessionGetUseCase(WelvivexApp instance,
      SessionGetUseCase sessionGetUseCase) {
    instance.sessionGetUseCase = sessionGetUseCase;
  }
}
