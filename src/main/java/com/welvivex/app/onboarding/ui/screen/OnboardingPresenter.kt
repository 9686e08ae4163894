/*
 * Runs the intro screen. It loads the onboarding once, when the view is first attached, and falls
 * back to an empty model if loading fails. It keeps the loaded model for its analytics id and
 * keeps the two checkbox states across view re-attachments. onStartClick is the only way forward:
 * it requires both boxes and then moves to the welcome screen, clearing the back stack.
 */
package com.welvivex.app.onboarding.ui.screen

import com.welvivex.app.onboarding.api.OnboardingClearPromoUseCase
import com.welvivex.app.onboarding.api.OnboardingGetUseCase
import com.welvivex.app.onboarding.api.analytics.OnboardingEventsUseCase
import com.welvivex.app.onboarding.api.analytics.event.StartEvent
import com.welvivex.app.onboarding.api.analytics.event.StepEvent
import com.welvivex.app.onboarding.api.analytics.event.TermsEvent
import com.welvivex.app.onboarding.api.model.OnboardingModel
import com.welvivex.app.onboarding.ui.mapper.CarouselUiMapper
import com.welvivex.app.onboarding.ui.model.EulaTermsCheckModel
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.session.api.SessionGetUseCase
import com.welvivex.welcome.api.AuthStateSetUseCase
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.ui.screen.WelcomeFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * The intro before sign-in: the carousel the server gives (the one of a promo code kept from a
 * deeplink), or a plain slide without one; the EULA and terms must both be accepted to go on to
 * sign-in. Its copy of the promo is cleared there: sign-in activates the copy that promocodes keeps
 * from the same deeplink.
 */
@PerPresentation
class OnboardingPresenter @Inject constructor(
    private val onboardingGetUseCase: OnboardingGetUseCase,
    private val onboardingClearPromoUseCase: OnboardingClearPromoUseCase,
    private val onboardingEventsUseCase: OnboardingEventsUseCase,
    private val carouselUiMapper: CarouselUiMapper,
    private val sessionGetUseCase: SessionGetUseCase,
    private val authStateSetUseCase: AuthStateSetUseCase
) : BasePresenter<OnboardingView, InitialParams>() {

    /**
     * Events that fire before the load finishes read this empty model.
     */
    private var onboarding = OnboardingModel.empty()
    /**
     * The checkbox state lives here, not in the view, so it survives the view being recreated.
     */
    private val checks = EulaTermsCheckModel()

    // A device that has had no user before.
    private val isNewUser: Boolean
        get() = sessionGetUseCase.getUserId().isEmpty()

    /**
     * onErrorReturn comes before observeOn, so a failed load still reaches the main thread. There
     * it shows the empty slide and tracks the start event.
     */
    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        onboardingGetUseCase.getOnboarding()
            .onErrorReturn {
                Timber.e(it)
                OnboardingModel.empty()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The model is stored first, so page and start-click events from then on use the
                // server's analytics id.
                onboarding = it
                view.setTheme(it.theme)
                view.showCarousel(getItems(it))
                onboardingEventsUseCase.trackOnboardingStart(StartEvent(isNewUser, it.analyticsId))
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Pushes the checkbox state on every attach, for example after a rotation, and not only on
        // the first attach.
        view.setChecks(checks)
    }

    /**
     * Either condition gives the single plain slide: an empty model, or a model whose carousel has
     * no entries.
     */
    private fun getItems(onboarding: OnboardingModel): List<AdapterItemModel> =
        if (onboarding.isEmpty || onboarding.carousel.isEmpty()) {
            listOf(CarouselEmptyAdapterModel())
        } else {
            // view::addPlayer binds to the view that exists while the items are mapped, so each
            // carousel item sends its player to that view.
            carouselUiMapper.getCarouselUiModels(onboarding.carousel).map { carousel ->
                CarouselAdapterModel(carousel).apply { onPlayerCollected = view::addPlayer }
            }
        }

    fun onPageSelected(position: Int) {
        // The page position becomes part of the event name, for example "onboarding_step_2".
        onboardingEventsUseCase.trackOnboardingStep(StepEvent(onboarding.analyticsId), position)
    }

    fun onEulaChecked(isChecked: Boolean) {
        // Every change is stored and then echoed back to the view, so the view always reflects the
        // presenter's copy.
        checks.eulaChecked = isChecked
        view.setChecks(checks)
    }

    fun onTermsChecked(isChecked: Boolean) {
        checks.termsChecked = isChecked
        view.setChecks(checks)
    }

    fun onStartClick() {
        // The tap does nothing unless both the EULA and the terms are checked.
        if (!checks.eulaChecked || !checks.termsChecked) return
        onboardingEventsUseCase.trackOnboardingTerms(TermsEvent(isNewUser, onboarding.analyticsId))
        // The promo is cleared only after the terms event, so this screen's copy is removed as the
        // user moves on to sign-in.
        onboardingClearPromoUseCase.clear()
        authStateSetUseCase.setAuthState(AuthState.WELCOME)
        // ClearTop opens the welcome screen with the screens before it cleared from the stack.
        router.open(WelcomeFragment, action = ScreenAction.ClearTop)
    }
}
