/*
 * Opens the assistant chat as a new user in a Host activity with a tall screen configuration.
 * choose signs in a fresh user, builds the host, opens PlanFragment and then ChatFragment through
 * MainRouter, taps the mood answer and then the given choice. The test then reads the outcome
 * either as the activity Robolectric records as started next or as the top fragment in the host.
 * waitFor handles the delayed main-looper posts that bring replies and answer animations.
 */
package com.welvivex.chat.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.faq.ui.screen.faq.FaqActivity
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.plan.ui.screen.PlanFragment
import com.welvivex.profile.ui.screen.profile.ProfileFragment
import com.welvivex.profile.ui.screen.sizes.SizesActivity
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 24: the assistant chat, opened over the trainings tab as the /chat link does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ChatScreenTest {

    class Host : AppCompatActivity(), HasFragmentContainer {
        override fun getFragmentContainerId() = android.R.id.content
    }

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
    }

    /** Replies and the answers' animations come through delayed main-thread posts. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // This fails once 10 seconds of wall time have passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** Taps the answer that shows [text]. */
    private fun tap(host: Activity, text: String) {
        val found = ArrayList<View>()
        waitFor {
            found.clear()
            // findViewsWithText matches the text without regard to case and appends to found, so
            // the list is cleared on each pass.
            host.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.any { it.isShown }
        }
        var view = found.first { it.isShown }
        // An answer's text can sit inside a row that is not clickable itself, so the loop climbs
        // to the nearest clickable ancestor.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /** A new user says how they feel and picks [choice]. */
    private fun choose(choice: String): Host {
        // Each call signs in a new user, so every choice starts from a fresh chat.
        TestGraph.signIn()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        MainRouter().init(host).open(PlanFragment)
        MainRouter().init(host).open(ChatFragment)
        tap(host, "\uD83D\uDE01")
        tap(host, choice)
        return host
    }

    /**
     * The last fragment in the manager is taken as the one on screen.
     */
    private fun shown(host: Host): Fragment? = host.supportFragmentManager.fragments.lastOrNull()

    private fun started(host: Host, activity: Class<*>) =
        waitFor { shadowOf(host).peekNextStartedActivity()?.component?.className == activity.name }

    @Test
    fun job24_theChatsAnswersLeadToTrainingsDietSupportMeasurementsAndThePaywall() {
        // Trainings need a subscription: without one the paywall comes first.
        started(choose("Start a workout"), PayWallActivity::class.java)
        // The meal plan choice opens a fragment in the host, not an activity.
        choose("Plan my meals").let { host -> waitFor { shown(host) is RationFragment } }
        // Without a subscription, support is the FAQ.
        started(choose("Talk to support"), FaqActivity::class.java)
        choose("Update my measurements").let { host ->
            started(host, SizesActivity::class.java)
            // The sizes screen is started on top of the profile fragment, which becomes the top
            // fragment.
            assertTrue(shown(host) is ProfileFragment)
        }
        started(choose("Get full access"), PayWallActivity::class.java)
    }
}
