/*
 * Drives the sign-in screen. On first attach it listens for the country list's result and
 * preselects a default country. On every attach it restores the country and hides the social or
 * guest options as needed. The phone, social and guest handlers each log analytics, then either
 * open the code screen or call the auth use case. On success, openNext stores the next auth state
 * and navigates; failures go through showError as a toast.
 */
package com.welvivex.welcome.ui.screen

import com.welvivex.base.common.DeviceUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.country.api.CountryUseCase
import com.welvivex.home.api.HomeUseCase
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.welcome.api.AuthStateGetUseCase
import com.welvivex.welcome.api.AuthStateSetUseCase
import com.welvivex.welcome.api.WelcomeAuthUseCase
import com.welvivex.welcome.api.WelcomeEventUseCase
import com.welvivex.welcome.api.model.AuthModel
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.api.model.SocialNetwork
import com.welvivex.welcome.api.model.getPath
import com.welvivex.welcome.ui.R
import com.welvivex.welcome.ui.screen.chat.ProfilingFragment
import com.welvivex.welcome.ui.screen.chat.ProfilingInitialParams
import com.welvivex.welcome.ui.screen.country.CountryListFragment
import com.welvivex.welcome.ui.screen.country.mapper.CountryUiMapper
import com.welvivex.welcome.ui.screen.country.model.CountryUiModel
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodeFragment
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodeInitialParams
import com.welvivex.welcome.ui.social.SocialLoginManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Sign-in: by phone with its country (the SMS code comes on the next screen), by VK or Facebook,
 * or as a guest of a chosen gender. A user not yet profiled goes on to the profiling chat, the
 * others home. The welcome state is the start's sign-in; a guest signing in later comes from the
 * tabs. A phone-only start (from a deeplink) offers the phone alone.
 */
@PerPresentation
class WelcomePresenter @Inject constructor(
    private val countryUseCase: CountryUseCase,
    private val socialLoginManager: SocialLoginManager,
    private val welcomeAuthUseCase: WelcomeAuthUseCase,
    private val countryUiMapper: CountryUiMapper,
    private val userGetUseCase: UserGetUseCase,
    private val authStateSetUseCase: AuthStateSetUseCase,
    private val authStateGetUseCase: AuthStateGetUseCase,
    private val deviceUtils: DeviceUtils,
    private val resourceWrapper: ResourceWrapper,
    private val welcomeEventUseCase: WelcomeEventUseCase,
    private val homeUseCase: HomeUseCase,
    private val toggleGetUseCase: ToggleGetUseCase
) : BasePresenter<WelcomeView, InitialParams>() {

    /**
     * The chosen country, kept across view re-attaches. It stays null until the default loads or
     * the user picks one, and phone submits are ignored while it is null.
     */
    private var country: CountryUiModel? = null

    /**
     * Read from the auth state use case on each access, so it reflects the state at the moment of
     * the call.
     */
    private val isWelcomeState: Boolean
        get() = authStateGetUseCase.getAuthState() == AuthState.WELCOME

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        welcomeEventUseCase.trackWelcomeScreen()
        // Sets the country when the list screen returns a pick; a null result is ignored.
        router.setFragmentResultListener<CountryUiModel>(CountryListFragment.REQUEST_KEY) { _, picked ->
            picked?.let { setCountry(it) }
        }
        // The most used country comes first.
        countryUseCase.getCountries()
            .map { countryUiMapper.getCountry(it.first()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (country == null) setCountry(it) }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // The view can be recreated while this presenter lives on, so the kept country is pushed
        // to the new view.
        country?.let { view.setCountry(it) }
        val onlyPhone = authStateGetUseCase.onlyPhoneNumber()
        view.setSocialVisible(!onlyPhone)
        // A failed guest check counts as not a guest. Phone-only hides both groups; a guest sees
        // social but not the guest buttons.
        userGetUseCase.isGuest()
            .onErrorReturnItem(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isGuest -> view.setGuestVisible(!onlyPhone && !isGuest) }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    private fun setCountry(country: CountryUiModel) {
        this.country = country
        view.setCountry(country)
    }

    fun onCountryClick() {
        router.open(CountryListFragment)
    }

    fun onPhoneSubmit(number: String) {
        val country = country ?: return
        // Formatting is dropped: "(912) 345-67-89" becomes the 10 digits "9123456789".
        val digits = number.filter { it.isDigit() }
        // A country's mask has a # for each digit of its numbers.
        val length = country.mask?.count { it == '#' }
        // With a mask "### ###-##-##" the length is 10, so the example above passes and 9 digits
        // fail. Without a mask, any non-empty number of digits passes.
        if (digits.isEmpty() || (length != null && digits.length != length)) {
            view.showPhoneError()
            return
        }
        // The code is prepended as is: a code "+7" with "9123456789" gives "+79123456789". That
        // string goes to analytics and to the code screen.
        val phone = country.code + digits
        welcomeEventUseCase.trackAnyAuthStartedEvent(PHONE)
        welcomeEventUseCase.trackAuthPhoneStarted(isWelcomeState, phone)
        router.open(
            VerificationCodeFragment,
            VerificationCodeInitialParams(phone, deviceUtils.getOperatorName(), isWelcomeState)
        )
    }

    fun onSocialClick(network: SocialNetwork) {
        // Social login needs the activity; if it is gone, the tap does nothing and no event is
        // sent.
        val activity = activityWeakReference.get() ?: return
        // Captured once, so the started and success events both carry the state from tap time,
        // even if it changes before login returns.
        val isWelcomeState = isWelcomeState
        welcomeEventUseCase.trackAnyAuthStartedEvent(network.getPath())
        when (network) {
            SocialNetwork.VK -> welcomeEventUseCase.trackAuthVkStarted(isWelcomeState)
            SocialNetwork.FB -> welcomeEventUseCase.trackAuthFbStarted(isWelcomeState)
        }
        // The SDK login yields a network token, which the use case exchanges for the app's
        // session. The success event is logged before the result is moved to the main thread.
        socialLoginManager.login(activity, network)
            .flatMapSingle { token ->
                welcomeAuthUseCase.socialTokenRequest(network, token, deviceUtils.getOperatorName())
            }
            .doOnSuccess { welcomeEventUseCase.trackAuthSuccess(isWelcomeState, it.isNewUser, network.getPath()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ openNext(it) }, { showError(it) })
            .unsubscribeOnDestroy()
    }

    fun onGuestClick(gender: TrainingGender) {
        welcomeEventUseCase.trackAnyAuthStartedEvent(GUEST)
        welcomeAuthUseCase.authGuest(gender, deviceUtils.getOperatorName())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Guests carry their chosen gender and id into profiling; openNext's default
                // params carry only isNewUser.
                openNext(it, ProfilingInitialParams(it.isNewUser, gender, it.userId))
            }, { showError(it) })
            .unsubscribeOnDestroy()
    }

    /**
     * A user not yet profiled gets state PROFILING and the profiling chat, opened with ClearTop.
     * Anyone else gets state FINISH and goes home. In both cases the state is stored before
     * navigating.
     */
    private fun openNext(model: AuthModel, profiling: ProfilingInitialParams = ProfilingInitialParams(model.isNewUser)) {
        if (model.isProfiled.not()) {
            authStateSetUseCase.setAuthState(AuthState.PROFILING)
            router.open(ProfilingFragment, profiling, ScreenAction.ClearTop)
        } else {
            authStateSetUseCase.setAuthState(AuthState.FINISH)
            homeUseCase.openHome()
        }
    }

    /**
     * Only NoInternetException gets its own message; every other error shows the generic send
     * error.
     */
    private fun showError(error: Throwable) {
        Timber.e(error)
        view.showError(
            resourceWrapper.getString(
                if (error is NoInternetException) R.string.error_no_internet_connection else R.string.messageSendError
            )
        )
    }

    private companion object {
        const val PHONE = "phone"
        const val GUEST = "guest"
    }
}
