package com.welvivex.app.launch

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.app.R
import com.welvivex.app.onboarding.ui.screen.OnboardingFragment
import com.welvivex.app.presentation.WelvivexApp
import com.welvivex.app.presentation.view.activity.LaunchActivity
import com.welvivex.blog.ui.screen.blog.BlogListFragment
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.plan.ui.screen.PlanFragment
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.stubserver.AuthFeature
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.testing.WiredApplication
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.api.model.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Jobs 1-3 and 7: the app's start on WelvivexApp and LaunchActivity: the screen the stored auth state
 * leads to with the bottom tabs, a link a push carries, and the way back to onboarding when the
 * session ends; the profiling chat answered to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvivexApp::class, shadows = [WiredApplication::class], qualifiers = "w411dp-h2000dp")
class LaunchScreenTest {

    private fun start(state: AuthState, link: String? = null): ActivityController<LaunchActivity> {
        WelcomeDependencies.get().provideAuthStateSetUseCase().setAuthState(state)
        val intent = Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java)
        link?.let { intent.putExtra("deeplink", it) }
        return Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().also { Ui.settle(1000) }
    }

    private fun launch(state: AuthState, link: String? = null): LaunchActivity = start(state, link).get()

    /** The tab that shows [title]. */
    private fun tab(activity: Activity, title: String): android.view.View {
        val tabs = activity.findViewById<android.view.ViewGroup>(R.id.launchBottomTabs).getChildAt(0) as android.view.ViewGroup
        return List(tabs.childCount) { i -> tabs.getChildAt(i) }.first { item: android.view.View -> title in Ui.texts(item) }
    }

    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.fragments.lastOrNull()

    @Test
    fun job1_aFreshStartShowsOnboardingAndAFinishedOneTheTrainingsTabWithTheTabs() {
        val launched = start(AuthState.ONBOARDING)
        val first = launched.get()
        assertTrue(first.shown() is OnboardingFragment)
        assertFalse(first.findViewById<android.view.View>(R.id.launchBottomTabs).isShown)
        first.finish()
        launched.pause().stop().destroy()

        // a guest who finished profiling (as the guest sign-in leaves one)
        TestGraph.signIn().part(AuthFeature.ACCOUNT) { AuthFeature.Account() }.isGuest = true
        ProfileDependencies.get().provideUserSaveUseCase().setIsUserGuest(true).blockingAwait()
        val home = launch(AuthState.FINISH)
        Ui.waitFor { home.shown() is PlanFragment }
        Ui.waitFor { home.findViewById<android.view.View>(R.id.launchBottomTabs).isShown }
        val tabs = Ui.texts(home.findViewById<android.view.View>(R.id.launchBottomTabs))
        assertEquals(listOf("Trainings", "Diet", "Blog", "Sign in"), tabs.filter { it in setOf("Trainings", "Diet", "Blog", "Marathons", "Profile", "Sign in") })

        Ui.click(tab(home, "Blog"))
        assertTrue(home.shown() is BlogListFragment)
    }

    @Test
    fun job1_aUserSignedInByPhoneGetsTheTabsWithTheProfileTab() {
        // an account of this phone that finished profiling (on another device)
        val phone = "+79001234567"
        val auth = WelcomeDependencies.get().provideWelcomeAuthUseCase()
        auth.startRequestCode(phone).blockingAwait()
        val id = auth.startValidateCode(phone, TestGraph.server.outbox.getValue(phone), emptyList()).blockingGet().userId
        TestGraph.server.users.byId(id).part(AuthFeature.ACCOUNT) { AuthFeature.Account() }.isProfiled = true

        val app = launch(AuthState.WELCOME)
        Ui.type(app.findViewById(R.id.phoneEditText), "900 123 45 67")
        Ui.click(app.findViewById(R.id.phoneButton))
        Ui.waitFor { TestGraph.server.outbox.containsKey(phone) }
        Ui.type(app.findViewById(R.id.codeEditText), TestGraph.server.outbox.getValue(phone))
        Ui.waitFor { app.findViewById<android.view.View>(R.id.launchBottomTabs).isShown }
        assertTrue(app.shown() is PlanFragment)
        assertTrue("Profile" in Ui.texts(app.findViewById<android.view.View>(R.id.launchBottomTabs)))
    }

    @Test
    fun job2_aPushLinkOpensItsScreenOverItsTab() {
        TestGraph.signIn()
        val home = launch(AuthState.FINISH, "welvivex://app/ration/fasting")
        Ui.waitFor { home.shown() is RationFragment }
        assertEquals(FastingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun job3_loggingOutLeadsBackToOnboarding() {
        TestGraph.signIn()
        val home = launch(AuthState.FINISH)
        Ui.waitFor { home.shown() is PlanFragment }

        ProfileDependencies.get().provideProfileSettingsLogoutUseCase().logoutUser().blockingAwait()
        Ui.waitFor { home.shown() is OnboardingFragment }
        assertEquals(AuthState.ONBOARDING, WelcomeDependencies.get().provideAuthStateGetUseCase().getAuthState())
        assertFalse(home.findViewById<android.view.View>(R.id.launchBottomTabs).isShown)
    }

    @Test
    fun job7_aGuestAnswersTheProfilingChatToItsEndAndGetsTheTrainingsTab() {
        val app = launch(AuthState.WELCOME)
        Ui.click(app.findViewById(R.id.femaleButton))
        Ui.pass(3000)
        Ui.type(app.findViewById(R.id.enterView), "Anna")
        Ui.click(app.findViewById(R.id.btnSend))
        repeat(4) {
            Ui.pass(1500)
            Ui.click(app.findViewById(R.id.btnDone))
        }
        Ui.pass(1500)
        assertTrue(answer(app.window.decorView, "At home"))
        Ui.pass(3000)
        assertTrue(app.shown() is PlanFragment)
        assertEquals(AuthState.FINISH, WelcomeDependencies.get().provideAuthStateGetUseCase().getAuthState())
    }

    private fun answer(root: android.view.View, text: String): Boolean {
        if (root is android.widget.TextView && root.text.toString() == text && root.isShown) {
            var at: android.view.View = root
            while (!at.isClickable && at.parent is android.view.View) at = at.parent as android.view.View
            Ui.click(at)
            return true
        }
        return root is android.view.ViewGroup && (0 until root.childCount).any { answer(root.getChildAt(it), text) }
    }
}
