/*
 * Tests the welcome sign-in use cases directly, without UI, against the stub server. Guest sign-in
 * is checked through the saved session and the server's user record. Phone sign-in reads the code
 * the server put in its outbox and tries a different code first. A malformed phone and the auth
 * state store are checked last. Each case blocks on its Rx result, and failures are read through
 * materialize instead of being thrown.
 */
package com.welvivex.welcome

import com.welvivex.base.common.network.exception.ClientException
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.testing.TestGraph
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.api.model.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    /**
     * The server is touched at construction, before init() runs in setUp.
     */
    private val server = TestGraph.server
    private lateinit var welcome: WelcomeDependencies

    @Before
    fun setUp() {
        TestGraph.init()
        welcome = WelcomeDependencies.get()
    }

    @Test
    fun guestSignInStoresTheTokenAndTheUserReadsAsGuest() {
        val auth = welcome.provideWelcomeAuthUseCase()
            .authGuest(TrainingGender.FEMALE, listOf("Green Telecom")).blockingGet()

        val session = SessionDependencies.get().provideSessionGetUseCase()
        assertEquals(auth.userId, session.getUserId())
        // The stored session token must match the one the server holds for that user id.
        assertEquals(server.users.byId(auth.userId).token, session.getSession().token)
        assertTrue(auth.isNewUser)
        assertTrue(ProfileDependencies.get().provideUserGetUseCase().isGuest().blockingGet())
    }

    @Test
    fun phoneSignInFailsWithAWrongCodeAndSignsInWithTheRightOne() {
        val auth = welcome.provideWelcomeAuthUseCase()
        val phone = "+15550100200"
        auth.startRequestCode(phone).blockingAwait()
        // The server's outbox maps each phone to the code it sent.
        val code = server.outbox.getValue(phone)
        // Derives a code that can never equal the sent one: 1001 when the code is 1000, and 1000
        // otherwise.
        val wrong = if (code == "1000") "1001" else "1000"

        // materialize turns the error into a Notification, so blockingGet returns instead of
        // throwing; error is null on success.
        val failure = auth.startValidateCode(phone, wrong, emptyList()).materialize().blockingGet().error
        assertTrue(failure is ClientException)
        // A failed check must leave the session token empty.
        assertEquals("", SessionDependencies.get().provideSessionGetUseCase().getSession().token)

        val signedIn = auth.startValidateCode(phone, code, emptyList()).blockingGet()
        val session = SessionDependencies.get().provideSessionGetUseCase()
        assertEquals(signedIn.userId, session.getUserId())
        assertNotEquals("", session.getSession().token)
        assertFalse(ProfileDependencies.get().provideUserGetUseCase().isGuest().blockingGet())
    }

    @Test
    fun aMalformedPhoneIsRejectedAndTheAuthStateStartsAtOnboarding() {
        val error = welcome.provideWelcomeAuthUseCase().startRequestCode("not a phone")
            .materialize<Unit>().blockingGet().error
        assertTrue(error is ClientException)

        // A fresh graph starts at ONBOARDING, and the value set next is read back through a new
        // WelcomeDependencies.get() call.
        assertEquals(AuthState.ONBOARDING, welcome.provideAuthStateGetUseCase().getAuthState())
        welcome.provideAuthStateSetUseCase().setAuthState(AuthState.PROFILING)
        assertEquals(AuthState.PROFILING, WelcomeDependencies.get().provideAuthStateGetUseCase().getAuthState())
    }
}
