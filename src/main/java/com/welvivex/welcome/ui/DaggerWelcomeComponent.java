/*
 * Wires the welcome module's four screens (welcome, country list, verification code and profiling)
 * to their views, presenters and use cases, drawing every use case from nine dependency objects
 * supplied from outside. Callers get a Builder, hand it each dependency object and call build,
 * which rejects a missing one and constructs the component implementation. That constructor keeps
 * some dependencies as fields and runs initialize to assemble a provider graph. Each inject method
 * then fills one fragment: three fragments receive a view and presenter from cached providers,
 * while the profiling fragment receives use cases fetched straight from the dependency objects on
 * every call.
 */
package com.welvivex.welcome.ui;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.base.common.DeviceUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;
import com.welvivex.chat.api.ChatDependencies;
import com.welvivex.country.api.CountryDependencies;
import com.welvivex.country.api.CountryUseCase;
import com.welvivex.home.api.HomeDependencies;
import com.welvivex.home.api.HomeUseCase;
import com.welvivex.profile.api.ProfileDependencies;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.toggle.api.ToggleDependencies;
import com.welvivex.toggle.api.ToggleGetUseCase;
import com.welvivex.welcome.api.AuthStateGetUseCase;
import com.welvivex.welcome.api.AuthStateSetUseCase;
import com.welvivex.welcome.api.WelcomeAuthUseCase;
import com.welvivex.welcome.api.WelcomeDependencies;
import com.welvivex.welcome.api.WelcomeEventUseCase;
import com.welvivex.welcome.ui.screen.WelcomeFragment;
import com.welvivex.welcome.ui.screen.WelcomePresenter;
import com.welvivex.welcome.ui.screen.WelcomePresenter_Factory;
import com.welvivex.welcome.ui.screen.WelcomeView;
import com.welvivex.welcome.ui.screen.WelcomeView_Factory;
import com.welvivex.welcome.ui.screen.chat.ProfilingFragment;
import com.welvivex.welcome.ui.screen.chat.ProfilingFragment_MembersInjector;
import com.welvivex.welcome.ui.screen.country.CountryListFragment;
import com.welvivex.welcome.ui.screen.country.CountryListPresenter;
import com.welvivex.welcome.ui.screen.country.CountryListPresenter_Factory;
import com.welvivex.welcome.ui.screen.country.CountryListView;
import com.welvivex.welcome.ui.screen.country.CountryListView_Factory;
import com.welvivex.welcome.ui.screen.country.mapper.CountryUiMapper_Factory;
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodeFragment;
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodePresenter;
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodePresenter_Factory;
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodeView;
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodeView_Factory;
import com.welvivex.welcome.ui.social.SocialLoginManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only entry point is the static builder; the class itself cannot be instantiated because its
 * sole constructor is private.
 */
public final class DaggerWelcomeComponent {

  private DaggerWelcomeComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so two components built this way share no providers and
   * hence no cached views or presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the provider graph for one built component; the provider fields are assigned only in
   * initialize and never reassigned, so inject calls only read them.
   */
  private static final class WelcomeComponentImpl implements WelcomeComponent {
    /**
     * The six dependency objects kept as fields here are all read by injectProfilingFragment on
     * every call; the core and country dependencies are reached only through the providers built
     * in initialize.
     */
    private final ChatDependencies chatDependencies;

    private final PayWallDependencies payWallDependencies;

    private final WelcomeDependencies welcomeDependencies;

    private final ProfileDependencies profileDependencies;

    private final ToggleDependencies toggleDependencies;

    private final HomeDependencies homeDependencies;

    private final WelcomeComponentImpl welcomeComponentImpl = this;

    /**
     * Providers from here down that wrap a dependency call re-ask the dependency object on every
     * get, while the DoubleCheck-wrapped view and presenter providers keep their first result.
     */
    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<WelcomeView> welcomeViewProvider;

    private Provider<CountryUseCase> provideCountryUseCaeProvider;

    private Provider<WelcomeAuthUseCase> provideWelcomeAuthUseCaseProvider;

    private Provider<UserGetUseCase> provideUserGetUseCaseProvider;

    private Provider<AuthStateSetUseCase> provideAuthStateSetUseCaseProvider;

    private Provider<AuthStateGetUseCase> provideAuthStateGetUseCaseProvider;

    private Provider<DeviceUtils> provideDeviceUtilsProvider;

    private Provider<WelcomeEventUseCase> provideWelcomeEventUseCaseProvider;

    private Provider<HomeUseCase> provideHomeUseCaseProvider;

    private Provider<ToggleGetUseCase> provideToggleGetUseCaseProvider;

    private Provider<WelcomePresenter> welcomePresenterProvider;

    private Provider<CountryListView> countryListViewProvider;

    private Provider<CountryListPresenter> countryListPresenterProvider;

    private Provider<VerificationCodeView> verificationCodeViewProvider;

    private Provider<VerificationCodePresenter> verificationCodePresenterProvider;

    /**
     * Receives objects already null-checked by Builder.build, so none of the nine arguments is
     * null here.
     */
    private WelcomeComponentImpl(CoreDependencies coreDependencies,
        CountryDependencies countryDependencies, AnalyticsDependencies analyticsDependencies,
        WelcomeDependencies welcomeDependenciesParam, ProfileDependencies profileDependenciesParam,
        PayWallDependencies payWallDependenciesParam, HomeDependencies homeDependenciesParam,
        ChatDependencies chatDependenciesParam, ToggleDependencies toggleDependenciesParam) {

      this.chatDependencies = chatDependenciesParam;
      this.payWallDependencies = payWallDependenciesParam;
      this.welcomeDependencies = welcomeDependenciesParam;
      this.profileDependencies = profileDependenciesParam;
      this.homeDependencies = homeDependenciesParam;
      this.toggleDependencies = toggleDependenciesParam;
      // initialize reads the parameters rather than the fields, which is why the core and country
      // dependencies need no field of their own.
      initialize(coreDependencies, countryDependencies, analyticsDependencies,
          welcomeDependenciesParam, profileDependenciesParam, payWallDependenciesParam, homeDependenciesParam, chatDependenciesParam, toggleDependenciesParam);

    }

    /**
     * Assignment order matters: each factory's create receives the current value of a provider
     * field, so a field read before it is assigned would hand that factory null. For example,
     * welcomePresenterProvider needs all ten provider fields it takes to be set on the lines above
     * it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependencies,
        final CountryDependencies countryDependencies,
        final AnalyticsDependencies analyticsDependencies,
        final WelcomeDependencies welcomeDependenciesParam,
        final ProfileDependencies profileDependenciesParam,
        final PayWallDependencies payWallDependenciesParam,
        final HomeDependencies homeDependenciesParam, final ChatDependencies chatDependenciesParam, final ToggleDependencies toggleDependenciesParam) {
      // Not cached: every get re-calls provideResourceWrapper on the core dependencies and
      // null-checks the result.
      this.provideResourceWrapperProvider =
          new ProvideResourceWrapperProvider(coreDependencies);
      // DoubleCheck keeps the first WelcomeView it obtains, so the view is built at most once per
      // component and every later WelcomeFragment injection reuses it.
      this.welcomeViewProvider =
          DoubleCheck.provider(WelcomeView_Factory.create(provideResourceWrapperProvider));
      this.provideCountryUseCaeProvider =
          new ProvideCountryUseCaeProvider(countryDependencies);
      this.provideWelcomeAuthUseCaseProvider =
          new ProvideWelcomeAuthUseCaseProvider(welcomeDependenciesParam);
      this.provideUserGetUseCaseProvider =
          new ProvideUserGetUseCaseProvider(profileDependenciesParam);
      this.provideAuthStateSetUseCaseProvider =
          new ProvideAuthStateSetUseCaseProvider(welcomeDependenciesParam);
      this.provideAuthStateGetUseCaseProvider =
          new ProvideAuthStateGetUseCaseProvider(welcomeDependenciesParam);
      this.provideDeviceUtilsProvider =
          new ProvideDeviceUtilsProvider(coreDependencies);
      this.provideWelcomeEventUseCaseProvider =
          new ProvideWelcomeEventUseCaseProvider(welcomeDependenciesParam);
      this.provideHomeUseCaseProvider =
          new ProvideHomeUseCaseProvider(homeDependenciesParam);
      this.provideToggleGetUseCaseProvider =
          new ProvideToggleGetUseCaseProvider(toggleDependenciesParam);
      // The social login manager and country UI mapper come from their own factories rather than
      // from a dependency object, and only the presenter as a whole is cached by DoubleCheck.
      this.welcomePresenterProvider =
          DoubleCheck.provider(WelcomePresenter_Factory.create(provideCountryUseCaeProvider, SocialLoginManager_Factory.create(), provideWelcomeAuthUseCaseProvider, CountryUiMapper_Factory.create(), provideUserGetUseCaseProvider, provideAuthStateSetUseCaseProvider, provideAuthStateGetUseCaseProvider, provideDeviceUtilsProvider, provideResourceWrapperProvider, provideWelcomeEventUseCaseProvider, provideHomeUseCaseProvider, provideToggleGetUseCaseProvider));
      this.countryListViewProvider =
          DoubleCheck.provider(CountryListView_Factory.create());
      // Uses its own CountryUiMapper factory, separate from the one passed to the welcome
      // presenter; neither factory is wrapped in DoubleCheck, so this component caches no mapper.
      this.countryListPresenterProvider =
          DoubleCheck.provider(CountryListPresenter_Factory.create(provideCountryUseCaeProvider, CountryUiMapper_Factory.create()));
      this.verificationCodeViewProvider =
          DoubleCheck.provider(VerificationCodeView_Factory.create());
      // Shares the auth, auth-state-set, event and home providers with the welcome presenter;
      // those providers are uncached, so each presenter gets whatever the dependency objects
      // return when it is built.
      this.verificationCodePresenterProvider =
          DoubleCheck.provider(VerificationCodePresenter_Factory.create(provideWelcomeAuthUseCaseProvider, provideAuthStateSetUseCaseProvider, provideWelcomeEventUseCaseProvider, provideHomeUseCaseProvider));
    }

    /**
     * Each public inject delegates to a private method that returns the same instance; the return
     * value is dropped here.
     */
    @Override
    public void inject(WelcomeFragment welcomeFragment) {
      injectWelcomeFragment(welcomeFragment);
    }

    @Override
    public void inject(CountryListFragment countryListFragment) {
      injectCountryListFragment(countryListFragment);
    }

    @Override
    public void inject(VerificationCodeFragment verificationCodeFragment) {
      injectVerificationCodeFragment(verificationCodeFragment);
    }

    @Override
    public void inject(ProfilingFragment profilingFragment) {
      injectProfilingFragment(profilingFragment);
    }

    /**
     * The view is injected before the presenter; both come from cached providers, so a second
     * WelcomeFragment injected by this component gets the same view and presenter objects as the
     * first.
     */
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, welcomeViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, welcomePresenterProvider.get());
      return instance;
    }

    private CountryListFragment injectCountryListFragment(CountryListFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, countryListViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, countryListPresenterProvider.get());
      return instance;
    }

    /**
     * Same pattern as the welcome fragment, with both objects cached per component by DoubleCheck.
     */
    private VerificationCodeFragment injectVerificationCodeFragment(
        VerificationCodeFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, verificationCodeViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, verificationCodePresenterProvider.get());
      return instance;
    }

    /**
     * No provider fields are used here: each call asks the stored dependency objects directly. A
     * null from any of them throws a NullPointerException before the later members are set,
     * leaving the fragment partly injected.
     */
    private ProfilingFragment injectProfilingFragment(ProfilingFragment instance) {
      ProfilingFragment_MembersInjector.injectProfilingUseCase(instance, Preconditions.checkNotNullFromComponent(
          chatDependencies.provideProfilingUseCase()));
      ProfilingFragment_MembersInjector.injectSubscriptionsInfoUseCase(instance, Preconditions.checkNotNullFromComponent(
          payWallDependencies.provideSubscriptionsInfoUseCase()));
      // The auth-state-set and event use cases come straight from welcomeDependencies here, not
      // from the provider fields that the presenters use.
      ProfilingFragment_MembersInjector.injectAuthStateSetUseCase(instance, Preconditions.checkNotNullFromComponent(
          welcomeDependencies.provideAuthStateSetUseCase()));
      ProfilingFragment_MembersInjector.injectWelcomeEventUseCase(instance, Preconditions.checkNotNullFromComponent(
          welcomeDependencies.provideWelcomeEventUseCase()));
      ProfilingFragment_MembersInjector.injectProfileSettingsLogoutUseCase(instance, Preconditions.checkNotNullFromComponent(
          profileDependencies.provideProfileSettingsLogoutUseCase()));
      ProfilingFragment_MembersInjector.injectHomeUseCase(instance, Preconditions.checkNotNullFromComponent(
          homeDependencies.provideHomeUseCase()));
      ProfilingFragment_MembersInjector.injectToggleGetUseCase(instance, Preconditions.checkNotNullFromComponent(
          toggleDependencies.provideToggleGetUseCase()));
      return instance;
    }

    /**
     * Adapts one dependency method to the Provider interface; each nested Provider class here and
     * below has this shape and null-checks the returned value on every get.
     */
    private static final class ProvideResourceWrapperProvider implements Provider<ResourceWrapper> {
      private final CoreDependencies coreDependencies;

      ProvideResourceWrapperProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ResourceWrapper get() {
        // No caching: a dependency that returns a new object per call yields a new one per get,
        // and a null result throws NullPointerException instead of reaching a factory.
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper());
      }
    }

    /**
     * Shared by the welcome and country-list presenter factories.
     */
    private static final class ProvideCountryUseCaeProvider implements Provider<CountryUseCase> {
      private final CountryDependencies countryDependencies;

      ProvideCountryUseCaeProvider(CountryDependencies countryDependencies) {
        this.countryDependencies = countryDependencies;
      }

      @Override
      public CountryUseCase get() {
        return Preconditions.checkNotNullFromComponent(countryDependencies.provideCountryUseCae());
      }
    }

    /**
     * Shared by the welcome and verification-code presenter factories.
     */
    private static final class ProvideWelcomeAuthUseCaseProvider implements Provider<WelcomeAuthUseCase> {
      private final WelcomeDependencies welcomeDependencies;

      ProvideWelcomeAuthUseCaseProvider(WelcomeDependencies welcomeDependencies) {
        this.welcomeDependencies = welcomeDependencies;
      }

      @Override
      public WelcomeAuthUseCase get() {
        return Preconditions.checkNotNullFromComponent(welcomeDependencies.provideWelcomeAuthUseCase());
      }
    }

    private static final class ProvideUserGetUseCaseProvider implements Provider<UserGetUseCase> {
      private final ProfileDependencies profileDependencies;

      ProvideUserGetUseCaseProvider(ProfileDependencies profileDependencies) {
        this.profileDependencies = profileDependencies;
      }

      @Override
      public UserGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(profileDependencies.provideUserGetUseCase());
      }
    }

    private static final class ProvideAuthStateSetUseCaseProvider implements Provider<AuthStateSetUseCase> {
      private final WelcomeDependencies welcomeDependencies;

      ProvideAuthStateSetUseCaseProvider(WelcomeDependencies welcomeDependencies) {
        this.welcomeDependencies = welcomeDependencies;
      }

      @Override
      public AuthStateSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(welcomeDependencies.provideAuthStateSetUseCase());
      }
    }

    private static final class ProvideAuthStateGetUseCaseProvider implements Provider<AuthStateGetUseCase> {
      private final WelcomeDependencies welcomeDependencies;

      ProvideAuthStateGetUseCaseProvider(WelcomeDependencies welcomeDependencies) {
        this.welcomeDependencies = welcomeDependencies;
      }

      @Override
      public AuthStateGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(welcomeDependencies.provideAuthStateGetUseCase());
      }
    }

    /**
     * Reads from the same core dependencies as the resource wrapper provider; only the welcome
     * presenter factory receives it.
     */
    private static final class ProvideDeviceUtilsProvider implements Provider<DeviceUtils> {
      private final CoreDependencies coreDependencies;

      ProvideDeviceUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public DeviceUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDeviceUtils());
      }
    }

    private static final class ProvideWelcomeEventUseCaseProvider implements Provider<WelcomeEventUseCase> {
      private final WelcomeDependencies welcomeDependencies;

      ProvideWelcomeEventUseCaseProvider(WelcomeDependencies welcomeDependencies) {
        this.welcomeDependencies = welcomeDependencies;
      }

      @Override
      public WelcomeEventUseCase get() {
        return Preconditions.checkNotNullFromComponent(welcomeDependencies.provideWelcomeEventUseCase());
      }
    }

    private static final class ProvideHomeUseCaseProvider implements Provider<HomeUseCase> {
      private final HomeDependencies homeDependencies;

      ProvideHomeUseCaseProvider(HomeDependencies homeDependencies) {
        this.homeDependencies = homeDependencies;
      }

      @Override
      public HomeUseCase get() {
        return Preconditions.checkNotNullFromComponent(homeDependencies.provideHomeUseCase());
      }
    }

    /**
     * The welcome presenter gets the toggle use case through this provider, while the profiling
     * fragment fetches it from toggleDependencies directly.
     */
    private static final class ProvideToggleGetUseCaseProvider implements Provider<ToggleGetUseCase> {
      private final ToggleDependencies toggleDependencies;

      ProvideToggleGetUseCaseProvider(ToggleDependencies toggleDependencies) {
        this.toggleDependencies = toggleDependencies;
      }

      @Override
      public ToggleGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(toggleDependencies.provideToggleGetUseCase());
      }
    }
  }

  /**
   * Collects the nine dependency objects; setters may be called in any order and a repeated call
   * overwrites the earlier value, but build refuses to proceed until every one has been set.
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private CountryDependencies countryDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private WelcomeDependencies welcomeDependencies;

    private ProfileDependencies profileDependencies;

    private PayWallDependencies payWallDependencies;

    private HomeDependencies homeDependencies;

    private ChatDependencies chatDependencies;

    private ToggleDependencies toggleDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null never reaches build; every
     * setter below does the same and returns this for chaining.
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder countryDependencies(CountryDependencies countryDependencies) {
      this.countryDependencies = Preconditions.checkNotNull(countryDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder welcomeDependencies(WelcomeDependencies welcomeDependencies) {
      this.welcomeDependencies = Preconditions.checkNotNull(welcomeDependencies);
      return this;
    }

    public Builder profileDependencies(ProfileDependencies profileDependencies) {
      this.profileDependencies = Preconditions.checkNotNull(profileDependencies);
      return this;
    }

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    public Builder homeDependencies(HomeDependencies homeDependencies) {
      this.homeDependencies = Preconditions.checkNotNull(homeDependencies);
      return this;
    }

    public Builder chatDependencies(ChatDependencies chatDependencies) {
      this.chatDependencies = Preconditions.checkNotNull(chatDependencies);
      return this;
    }

    public Builder toggleDependencies(ToggleDependencies toggleDependencies) {
      this.toggleDependencies = Preconditions.checkNotNull(toggleDependencies);
      return this;
    }

    /**
     * Each check throws IllegalStateException naming the class of the first dependency still
     * unset, in the order listed. For example, omitting only homeDependencies passes the six
     * earlier checks and fails on the home check.
     */
    public WelcomeComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(countryDependencies, CountryDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(welcomeDependencies, WelcomeDependencies.class);
      Preconditions.checkBuilderRequirement(profileDependencies, ProfileDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(homeDependencies, HomeDependencies.class);
      Preconditions.checkBuilderRequirement(chatDependencies, ChatDependencies.class);
      Preconditions.checkBuilderRequirement(toggleDependencies, ToggleDependencies.class);
      // Each build call makes a new component with its own cached views and presenters, even when
      // the same builder is reused.
      return new WelcomeComponentImpl(coreDependencies, countryDependencies, analyticsDependencies, welcomeDependencies, profileDependencies, payWallDependencies, homeDependencies, chatDependencies, toggleDependencies);
    }
  }
}
