/*
 * Robolectric tests run the promo-code use cases for a signed-in user against the stub server. A
 * code is saved either from a deeplink or directly, and `activate` sends whatever code is
 * currently saved. The tests check which error each call gives, or none.
 */
package com.welvivex.promocodes

import com.welvivex.base.common.network.exception.ConflictException
import com.welvivex.base.common.network.exception.EmptyDataException
import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.promocodes.api.PromoCodesDependencies
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromoCodesTest {

    private lateinit var promoCodes: PromoCodesDependencies

    /**
     * `materialize` turns the result into a notification, so a failure comes back as a value.
     * `blockingGet` waits for it, and `error` is null on success.
     */
    private fun activate(): Throwable? =
        promoCodes.providePromoCodeActivateUseCase().activate().materialize<Unit>().blockingGet().error

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
        promoCodes = PromoCodesDependencies.get()
    }

    @Test
    fun codeFromDeeplinkIsActivatedOnce() {
        // The code is taken from the link's `code` query parameter.
        promoCodes.providePromoCodeSaveUseCase().saveFromDeeplink("https://welvivex.app/promo?code=SPRING30")
        assertNull(activate())
        // The activated code is no longer saved, and this user can't activate it again.
        assertTrue(activate() is EmptyDataException)
        promoCodes.providePromoCodeSaveUseCase().savePromoCode("SPRING30")
        // Saving the same code again and activating it fails with a conflict, because this user
        // has already used it.
        assertTrue(activate() is ConflictException)
    }

    @Test
    fun unknownCodeIsNotFoundAndStaysSaved() {
        promoCodes.providePromoCodeSaveUseCase().saveFromDeeplink("https://welvivex.app/promo?code=NOSUCHCODE")
        assertTrue(activate() is NotFoundException)
        // An unknown code stays saved, so the second call sends it again and fails the same way,
        // not with `EmptyDataException`.
        assertTrue(activate() is NotFoundException)
    }
}
