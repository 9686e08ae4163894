/*
 * Builds WelcomePresenter objects for Dagger through its Factory interface. It holds one
 * javax.inject Provider for each of the presenter's twelve constructor dependencies and does not
 * call any of them until get is invoked. create wraps the providers in a new factory. get asks
 * every provider for a value and passes the results to newInstance, which calls the presenter's
 * constructor directly. The factory keeps no presenter of its own, so whether repeated get calls
 * share dependency objects depends only on what each Provider returns.
 */
package com.welvivex.welcome.ui.screen;

import com.welvivex.base.common.DeviceUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.country.api.CountryUseCase;
import com.welvivex.home.api.HomeUseCase;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.toggle.api.ToggleGetUseCase;
import com.welvivex.welcome.api.AuthStateGetUseCase;
import com.welvivex.welcome.api.AuthStateSetUseCase;
import com.welvivex.welcome.api.WelcomeAuthUseCase;
import com.welvivex.welcome.api.WelcomeEventUseCase;
import com.welvivex.welcome.ui.screen.country.mapper.CountryUiMapper;
import com.welvivex.welcome.ui.social.SocialLoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  /**
   * The provider fields are final and assigned only in the constructor. They are declared in the
   * same order as the presenter's constructor parameters, and get relies on that order when it
   * builds the argument list.
   */
  private final Provider<CountryUseCase> countryUseCaseProvider;

  private final Provider<SocialLoginManager> socialLoginManagerProvider;

  private final Provider<WelcomeAuthUseCase> welcomeAuthUseCaseProvider;

  private final Provider<CountryUiMapper> countryUiMapperProvider;

  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<AuthStateSetUseCase> authStateSetUseCaseProvider;

  private final Provider<AuthStateGetUseCase> authStateGetUseCaseProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<WelcomeEventUseCase> welcomeEventUseCaseProvider;

  private final Provider<HomeUseCase> homeUseCaseProvider;

  private final Provider<ToggleGetUseCase> toggleGetUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved yet. A null provider is not rejected here and
   * would only throw a NullPointerException once get dereferences it.
   */
  public WelcomePresenter_Factory(Provider<CountryUseCase> countryUseCaseProvider,
      Provider<SocialLoginManager> socialLoginManagerProvider,
      Provider<WelcomeAuthUseCase> welcomeAuthUseCaseProvider,
      Provider<CountryUiMapper> countryUiMapperProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<AuthStateSetUseCase> authStateSetUseCaseProvider,
      Provider<AuthStateGetUseCase> authStateGetUseCaseProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<WelcomeEventUseCase> welcomeEventUseCaseProvider,
      Provider<HomeUseCase> homeUseCaseProvider, Provider<ToggleGetUseCase> toggleGetUseCaseProvider) {
    this.countryUseCaseProvider = countryUseCaseProvider;
    this.socialLoginManagerProvider = socialLoginManagerProvider;
    this.welcomeAuthUseCaseProvider = welcomeAuthUseCaseProvider;
    this.countryUiMapperProvider = countryUiMapperProvider;
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.authStateSetUseCaseProvider = authStateSetUseCaseProvider;
    this.authStateGetUseCaseProvider = authStateGetUseCaseProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.welcomeEventUseCaseProvider = welcomeEventUseCaseProvider;
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.toggleGetUseCaseProvider = toggleGetUseCaseProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Java evaluates arguments left to right, so the providers are resolved in exactly this
    // sequence. If one of them throws, the providers after it are never called and no presenter is
    // built.
    return newInstance(countryUseCaseProvider.get(), socialLoginManagerProvider.get(), welcomeAuthUseCaseProvider.get(), countryUiMapperProvider.get(), userGetUseCaseProvider.get(), authStateSetUseCaseProvider.get(), authStateGetUseCaseProvider.get(), deviceUtilsProvider.get(), resourceWrapperProvider.get(), welcomeEventUseCaseProvider.get(), homeUseCaseProvider.get(), toggleGetUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and takes the same twelve providers
   * in the same order. Each parameter has a distinct Provider type, so passing two of them in
   * swapped positions fails to compile.
   */
  public static WelcomePresenter_Factory create(
      Provider<CountryUseCase> countryUseCaseProvider,
      Provider<SocialLoginManager> socialLoginManagerProvider,
      Provider<WelcomeAuthUseCase> welcomeAuthUseCaseProvider,
      Provider<CountryUiMapper> countryUiMapperProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<AuthStateSetUseCase> authStateSetUseCaseProvider,
      Provider<AuthStateGetUseCase> authStateGetUseCaseProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<WelcomeEventUseCase> welcomeEventUseCaseProvider,
      Provider<HomeUseCase> homeUseCaseProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider) {
    return new WelcomePresenter_Factory(countryUseCaseProvider, socialLoginManagerProvider, welcomeAuthUseCaseProvider, countryUiMapperProvider, userGetUseCaseProvider, authStateSetUseCaseProvider, authStateGetUseCaseProvider, deviceUtilsProvider, resourceWrapperProvider, welcomeEventUseCaseProvider, homeUseCaseProvider, toggleGetUseCaseProvider);
  }

  /**
   * Builds a presenter from dependencies the caller has already resolved, with no providers
   * involved, so the caller can supply its own objects. get also delegates here, which keeps the
   * presenter's constructor call in one place.
   */
  public static WelcomePresenter newInstance(CountryUseCase cuc, SocialLoginManager manager,
      WelcomeAuthUseCase wauc, CountryUiMapper mapper, UserGetUseCase uguc,
      AuthStateSetUseCase assuc, AuthStateGetUseCase asguc, DeviceUtils utils,
      ResourceWrapper wrapper, WelcomeEventUseCase weuc, HomeUseCase huc, ToggleGetUseCase tguc) {
    return new WelcomePresenter(cuc, manager, wauc, mapper, uguc, assuc, asguc, utils, wrapper, weuc, huc, tguc);
  }
}
