/*
 * Checks the onboarding carousel that the use cases return in three states: with no promo code,
 * after a promo code is saved from a deeplink, and after the code is cleared. Every assertion goes
 * through carousel(), which reads the use case again each time, so each one sees the saved state
 * as it is at that moment.
 */
package com.welvivex.app.onboarding

import com.welvivex.app.onboarding.api.OnboardingDependencies
import com.welvivex.app.onboarding.api.model.CarouselType
import com.welvivex.app.onboarding.api.model.ThemeType
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private lateinit var onboarding: OnboardingDependencies

    private fun carousel() = onboarding.provideOnboardingGetUseCase().getOnboarding().blockingGet()

    @Before
    fun setUp() {
        // TestGraph.server is read before TestGraph.init(), so whatever that access sets up is
        // done before the graph is built.
        TestGraph.server
        TestGraph.init()
        onboarding = OnboardingDependencies.get()
    }

    @Test
    fun aSavedPromoCodeGetsItsCarouselUntilCleared() {
        val usual = carousel()
        assertEquals("main", usual.analyticsId)
        assertEquals(ThemeType.DARK, usual.theme)
        assertEquals(CarouselType.VIDEO, usual.carousel.first().type)
        // The video's url starts with the stub server's base url, so the carousel's media is
        // served by the same server as its data.
        assertTrue(usual.carousel.first().url!!.startsWith(TestGraph.server.baseUrl))

        onboarding.provideOnboardingSavePromoUseCase().savePromoCodeFromDeepLink("welvivex://onboarding?code=SPRING30")
        // The promo carousel's id is the code in lower case: the saved SPRING30 gives spring30,
        // and its theme switches from dark to light.
        assertEquals("spring30", carousel().analyticsId)
        assertEquals(ThemeType.LIGHT, carousel().theme)

        onboarding.provideOnboardingClearPromoUseCase().clear()
        assertEquals("main", carousel().analyticsId)
    }

    @Test
    fun aLinkWithoutACodeOrAnUnknownCodeKeepsTheUsualCarousel() {
        // A link with no code query leaves the usual carousel, and so does a code that has no
        // carousel of its own.
        onboarding.provideOnboardingSavePromoUseCase().savePromoCodeFromDeepLink("welvivex://plan")
        assertEquals("main", carousel().analyticsId)
        onboarding.provideOnboardingSavePromoUseCase().savePromoCodeFromDeepLink("welvivex://onboarding?code=NOSUCHCODE")
        assertEquals("main", carousel().analyticsId)
    }
}
