/*
 * Saves a promo code, opens OnboardingFragment through MainRouter in a bare host activity, then
 * works through the terms checkbox and the start button. The router finds the container through
 * HasFragmentContainer, and the host answers with its content view. Starting should move to
 * WelcomeFragment and set the WELCOME auth state. It should also use up the promo, so the next
 * onboarding read gives the usual carousel again.
 */
package com.welvivex.app.onboarding.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.welvivex.app.R
import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.app.onboarding.ui.screen.OnboardingFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.ui.screen.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 4: the onboarding of the start, with a promo code kept from a deeplink, opened in the
 * launch screen's container as the app opens it.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {

    /**
     * Minimal activity that gives the router its content view as the fragment container.
     */
    class Host : AppCompatActivity(), HasFragmentContainer {
        override fun getFragmentContainerId() = android.R.id.content
    }

    @Test
    fun thePromoCarouselThenTheTermsAcceptedLeadToSignIn() {
        TestGraph.server
        TestGraph.init()
        val onboarding = OnboardingDependencies.get()
        onboarding.provideOnboardingSavePromoUseCase().savePromoCodeFromDeepLink("welvivex://onboarding?code=SPRING30")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The code was saved before the fragment opens, so the screen shows the promo carousel's
        // text.
        MainRouter().init(host).open(OnboardingFragment)
        Ui.waitFor { "Your spring discount is waiting" in Ui.texts(host) }
        // A lambda, so each call reads the fragment manager's current last fragment rather than
        // the one present now.
        val shown: () -> Fragment = { host.supportFragmentManager.fragments.last() }

        // The first click turns the start button off, which shows the terms start out checked. The
        // second click checks them again, so the start tap goes through.
        Ui.click(host.findViewById(R.id.termsCheckBox))
        assertFalse(host.findViewById<View>(R.id.startButton).isEnabled)
        Ui.click(host.findViewById(R.id.termsCheckBox))
        Ui.click(host.findViewById(R.id.startButton))
        assertTrue(shown() is WelcomeFragment)
        assertEquals(AuthState.WELCOME, WelcomeDependencies.get().provideAuthStateGetUseCase().getAuthState())
        // The promo's onboarding is done with: the next one is the usual carousel.
        assertEquals("main", onboarding.provideOnboardingGetUseCase().getOnboarding().blockingGet().analyticsId)
    }
}
