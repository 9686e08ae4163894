/*
 * Fills the injectable fields of a ProfilingFragment that already exists, because this injector
 * never constructs the fragment itself. Seven providers are stored when the injector is built.
 * injectMembers asks each provider for a value and writes it into the matching field through a
 * static inject method. Each of those static methods can also be called on its own to set a single
 * field. Nothing is cached or checked, so every injectMembers call overwrites all seven fields
 * with whatever the providers return at that moment.
 */
package com.welvivex.welcome.ui.screen.chat;

import com.welvivex.chat.api.ProfilingUseCase;
import com.welvivex.home.api.HomeUseCase;
import com.welvivex.profile.api.ProfileSettingsLogoutUseCase;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;
import com.welvivex.toggle.api.ToggleGetUseCase;
import com.welvivex.welcome.api.AuthStateSetUseCase;
import com.welvivex.welcome.api.WelcomeEventUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilingFragment_MembersInjector implements MembersInjector<ProfilingFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call pulls its results from them
   * again rather than reusing earlier ones.
   */
  private final Provider<ProfilingUseCase> profilingUseCaseProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  private final Provider<AuthStateSetUseCase> authStateSetUseCaseProvider;

  private final Provider<WelcomeEventUseCase> welcomeEventUseCaseProvider;

  private final Provider<ProfileSettingsLogoutUseCase> profileSettingsLogoutUseCaseProvider;

  private final Provider<HomeUseCase> homeUseCaseProvider;

  private final Provider<ToggleGetUseCase> toggleGetUseCaseProvider;

  /**
   * Stores the seven providers without resolving any of them. Nothing here checks for null; a null
   * provider only fails when injectMembers calls get on it.
   */
  public ProfilingFragment_MembersInjector(
      Provider<ProfilingUseCase> profilingUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<AuthStateSetUseCase> authStateSetUseCaseProvider,
      Provider<WelcomeEventUseCase> welcomeEventUseCaseProvider,
      Provider<ProfileSettingsLogoutUseCase> profileSettingsLogoutUseCaseProvider,
      Provider<HomeUseCase> homeUseCaseProvider, Provider<ToggleGetUseCase> toggleGetUseCaseProvider) {
    this.profilingUseCaseProvider = profilingUseCaseProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
    this.authStateSetUseCaseProvider = authStateSetUseCaseProvider;
    this.welcomeEventUseCaseProvider = welcomeEventUseCaseProvider;
    this.profileSettingsLogoutUseCaseProvider = profileSettingsLogoutUseCaseProvider;
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.toggleGetUseCaseProvider = toggleGetUseCaseProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers and
   * not on this concrete class.
   */
  public static MembersInjector<ProfilingFragment> create(
      Provider<ProfilingUseCase> profilingUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<AuthStateSetUseCase> authStateSetUseCaseProvider,
      Provider<WelcomeEventUseCase> welcomeEventUseCaseProvider,
      Provider<ProfileSettingsLogoutUseCase> profileSettingsLogoutUseCaseProvider,
      Provider<HomeUseCase> homeUseCaseProvider, Provider<ToggleGetUseCase> toggleGetUseCaseProvider) {
    return new ProfilingFragment_MembersInjector(profilingUseCaseProvider, subscriptionsInfoUseCaseProvider, authStateSetUseCaseProvider, welcomeEventUseCaseProvider, profileSettingsLogoutUseCaseProvider, homeUseCaseProvider, toggleGetUseCaseProvider);
  }

  @Override
  public void injectMembers(ProfilingFragment instance) {
    // Fields are written in this fixed order with one provider call each. If a provider throws
    // partway through, the fields already written keep their new values and the later fields keep
    // whatever they held before.
    injectProfilingUseCase(instance, profilingUseCaseProvider.get());
    injectSubscriptionsInfoUseCase(instance, subscriptionsInfoUseCaseProvider.get());
    injectAuthStateSetUseCase(instance, authStateSetUseCaseProvider.get());
    injectWelcomeEventUseCase(instance, welcomeEventUseCaseProvider.get());
    injectProfileSettingsLogoutUseCase(instance, profileSettingsLogoutUseCaseProvider.get());
    injectHomeUseCase(instance, homeUseCaseProvider.get());
    injectToggleGetUseCase(instance, toggleGetUseCaseProvider.get());
  }

  /**
   * Assigns the fragment field directly, so that field on ProfilingFragment must not be private or
   * this class cannot compile. The same holds for every inject method below.
   */
  public static void injectProfilingUseCase(ProfilingFragment instance,
      ProfilingUseCase profilingUseCase) {
    instance.profilingUseCase = profilingUseCase;
  }

  public static void injectSubscriptionsInfoUseCase(ProfilingFragment instance,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase) {
    instance.subscriptionsInfoUseCase = subscriptionsInfoUseCase;
  }

  public static void injectAuthStateSetUseCase(ProfilingFragment instance,
      AuthStateSetUseCase authStateSetUseCase) {
    instance.authStateSetUseCase = authStateSetUseCase;
  }

  public static void injectWelcomeEventUseCase(ProfilingFragment instance,
      WelcomeEventUseCase welcomeEventUseCase) {
    instance.welcomeEventUseCase = welcomeEventUseCase;
  }

  /**
   * Like the other setters, this replaces any value already in the field, and a null argument is
   * stored as given.
   */
  public static void injectProfileSettingsLogoutUseCase(ProfilingFragment instance,
      ProfileSettingsLogoutUseCase profileSettingsLogoutUseCase) {
    instance.profileSettingsLogoutUseCase = profileSettingsLogoutUseCase;
  }

  public static void injectHomeUseCase(ProfilingFragment instance, HomeUseCase homeUseCase) {
    instance.homeUseCase = homeUseCase;
  }

  /**
   * Last of the seven fields written by injectMembers. Adding a new injectable field to the
   * fragment means adding a provider, a constructor and create parameter, a call in injectMembers,
   * and a setter like this one.
   */
  public static void injectToggleGetUseCase(ProfilingFragment instance,
      ToggleGetUseCase toggleGetUseCase) {
    instance.toggleGetUseCase = toggleGetUseCase;
  }
}
