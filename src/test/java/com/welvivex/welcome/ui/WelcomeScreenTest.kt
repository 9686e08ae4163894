/*
 * Hosts the welcome fragment in a bare activity and drives sign-in through the real MainRouter,
 * with the stub server supplying SMS codes through its outbox. setUp resets the auth state to
 * WELCOME, starts Host and opens WelcomeFragment. shown() is the last fragment in the manager, so
 * view() looks ids up in whichever screen was added last. The tests cover phone sign-in after
 * picking a country, a profiled guest going home and a number the server refuses. They also cover
 * canceling and then accepting a social sign-in dialog, and which sign-in groups show for guests
 * and phone-only starts.
 */
package com.welvivex.welcome.ui

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.home.api.HomeDependencies
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.stubserver.AuthFeature
import com.welvivex.stubserver.ChatFeature
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.ui.screen.WelcomeFragment
import com.welvivex.welcome.ui.screen.chat.ProfilingFragment
import com.welvivex.welcome.ui.screen.country.CountryListFragment
import com.welvivex.welcome.ui.screen.verificationcode.VerificationCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 5 and 6: the sign-in screen of the start (phone with its country, VK, Facebook, guest) and
 * the SMS code, opened in the launch screen's container as the app opens them.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {

    /**
     * A minimal activity whose fragment container is android.R.id.content, so MainRouter can place
     * fragments without an app layout.
     */
    class Host : AppCompatActivity(), HasFragmentContainer {
        override fun getFragmentContainerId() = android.R.id.content
    }

    private val server = TestGraph.server
    private lateinit var host: Host
    /**
     * The getter fetches the use case on each read.
     */
    private val authState get() = WelcomeDependencies.get().provideAuthStateGetUseCase()

    @Before
    fun setUp() {
        TestGraph.init()
        // Set before the screen opens, so every test starts from WELCOME whatever state was stored
        // before.
        WelcomeDependencies.get().provideAuthStateSetUseCase().setAuthState(AuthState.WELCOME)
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        MainRouter().init(host).open(WelcomeFragment)
        Ui.settle()
    }

    /**
     * The last entry of the fragment list; last() throws if no fragment has been added.
     */
    private fun shown(): Fragment = host.supportFragmentManager.fragments.last()

    /**
     * Generic over the view type, so callers choose it by the type argument; requireView throws if
     * the fragment has no view yet.
     */
    private fun <V : View> view(id: Int): V = shown().requireView().findViewById(id)

    @Test
    fun phoneSignInWithAPickedCountryAndTheSmsCode() {
        // The country button starts on the +7 code.
        assertEquals("🇷🇺 +7", view<TextView>(R.id.countryButton).text.toString())
        Ui.click(view(R.id.countryButton))
        assertTrue(shown() is CountryListFragment)
        // Typing "fra" filters the list to one row, holding a flag, a name and a code.
        Ui.type(view(R.id.searchEditText), "fra")
        val list = view<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("🇫🇷", "France", "+33"), Ui.texts(list))
        Ui.click(list.getChildAt(0))
        // Settling lets the country list close before the button is read.
        Ui.settle()
        assertEquals("🇫🇷 +33", view<TextView>(R.id.countryButton).text.toString())

        // France's numbers have nine digits.
        Ui.type(view(R.id.phoneEditText), "6 12 34 56")
        Ui.click(view(R.id.phoneButton))
        // With one digit short, the phone field shows an error instead of moving on.
        assertNotNull(view<EditText>(R.id.phoneEditText).error)
        Ui.type(view(R.id.phoneEditText), "6 12 34 56 78")
        Ui.click(view(R.id.phoneButton))
        assertTrue(shown() is VerificationCodeFragment)
        // The dialing code and the digits are joined without spaces in the number the server
        // receives.
        Ui.waitFor { server.outbox.containsKey("+33612345678") }
        // Countdown text starting with "00:" shows that the resend timer is running.
        Ui.waitFor { view<TextView>(R.id.timerText).text.startsWith("00:") }

        Ui.type(view(R.id.codeEditText), "0000")
        // A wrong code shows a toast and clears the field for a new try.
        Ui.waitFor { ShadowToast.getTextOfLatestToast() == "Wrong code" }
        assertEquals("", view<EditText>(R.id.codeEditText).text.toString())
        // Typing the real code in full finishes sign-in with no button press.
        Ui.type(view(R.id.codeEditText), server.outbox.getValue("+33612345678"))
        Ui.waitFor { shown() is ProfilingFragment }
        assertEquals(AuthState.PROFILING, authState.getAuthState())
        assertFalse(ProfileDependencies.get().provideUserGetUseCase().isGuest().blockingGet())
    }

    /** A guest who finished profiling signs in by phone: the account keeps its profiling and goes home. */
    @Test
    fun aProfiledGuestSigningInByPhoneGoesHome() {
        // Builds a server account marked as a guest whose profiling chat is finished, and marks
        // the local user as a guest to match.
        val guest = TestGraph.signIn()
        guest.part(AuthFeature.ACCOUNT) { AuthFeature.Account() }.isGuest = true
        ChatFeature.state(guest, ChatFeature.PROFILING).finished = true
        ProfileDependencies.get().provideUserSaveUseCase().setIsUserGuest(true).blockingAwait()
        // Subscribed before sign-in, so the single expected home emission is recorded.
        val home = HomeDependencies.get().provideHomeUseCase().homeObserver().test()

        // No country is picked, so the default +7 code is prefixed, as the outbox key below shows.
        Ui.type(view(R.id.phoneEditText), "999 000 17 27")
        Ui.click(view(R.id.phoneButton))
        Ui.waitFor { server.outbox.containsKey("+79990001727") }
        Ui.type(view(R.id.codeEditText), server.outbox.getValue("+79990001727"))
        // Because profiling is already finished, the account goes to FINISH instead of PROFILING.
        Ui.waitFor { authState.getAuthState() == AuthState.FINISH }
        home.assertValueCount(1)
    }

    @Test
    fun aNumberTheServerRefusesOffersToSendTheCodeAgain() {
        Ui.click(view(R.id.countryButton))
        // Searching by dialing code leaves the wanted country as the first row.
        Ui.type(view(R.id.searchEditText), "+49")
        Ui.click(view<RecyclerView>(R.id.recyclerView).getChildAt(0))
        Ui.settle()
        // Germany has no mask: any number goes on to the code, and the server refuses this one.
        Ui.type(view(R.id.phoneEditText), "5")
        Ui.click(view(R.id.phoneButton))
        // After the refusal the screen offers resend, with the timer hidden.
        Ui.waitFor { ShadowToast.getTextOfLatestToast() == "This phone number is not valid" }
        assertTrue(view<View>(R.id.resendButton).isShown)
        assertFalse(view<View>(R.id.timerText).isShown)
    }

    @Test
    fun socialSignInCanBeCanceledAndThenSignsIn() {
        Ui.click(view(R.id.vkButton))
        // The negative button cancels, so the state and the screen must stay as they were.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Ui.settle()
        assertTrue(shown() is WelcomeFragment)
        assertEquals(AuthState.WELCOME, authState.getAuthState())

        Ui.click(view(R.id.fbButton))
        // The positive button goes ahead with sign-in and leads to profiling.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.waitFor { shown() is ProfilingFragment }
        assertEquals(AuthState.PROFILING, authState.getAuthState())
    }

    @Test
    fun aGuestStartsProfilingThenSignsInWithoutTheGuestStartAndAPhoneOnlyStartOffersThePhone() {
        assertTrue(view<View>(R.id.guestGroup).isShown)
        assertTrue(view<View>(R.id.socialGroup).isShown)
        // Picking a gender starts a guest sign-in and leads to profiling.
        Ui.click(view(R.id.femaleButton))
        Ui.waitFor { shown() is ProfilingFragment }
        assertTrue(ProfileDependencies.get().provideUserGetUseCase().isGuest().blockingGet())
        assertTrue(view<View>(R.id.accountButton).isShown)

        // Reopening the welcome screen as a guest hides the guest group but keeps social sign-in.
        MainRouter().init(host).open(WelcomeFragment)
        Ui.settle()
        assertFalse(view<View>(R.id.guestGroup).isShown)
        assertTrue(view<View>(R.id.socialGroup).isShown)
        // onlyPhoneNumber(true) also hides the social group, leaving only the phone.
        WelcomeDependencies.get().provideAuthStateSetUseCase().onlyPhoneNumber(true)
        MainRouter().init(host).open(WelcomeFragment)
        Ui.settle()
        assertFalse(view<View>(R.id.guestGroup).isShown)
        assertFalse(view<View>(R.id.socialGroup).isShown)
    }
}
