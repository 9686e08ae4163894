/*
 * Drives LaunchActivity under Robolectric with a deeplink extra and checks which screen each link
 * ends on. launch signs a user in and makes them either a guest or a subscriber, marks
 * authentication finished, then builds the activity with the link. Each test then waits either for
 * the activity the home screen starts or for the last fragment that has a view. chat works through
 * the assistant's conversation by finding shown texts in the window and clicking their nearest
 * clickable ancestor. The chat and the navigation run on delayed looper time, so the checks follow
 * the Ui waiting helpers rather than running at once.
 */
package com.welvivex.app.launch

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.app.presentation.WelvivexApp
import com.welvivex.app.presentation.view.activity.LaunchActivity
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.screen.content.ContentActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.plan.ui.screen.PlanFragment
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.stubserver.SubscriptionFeature
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.testing.WiredApplication
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.ui.screen.WelcomeFragment
import java.util.Date
import org.junit.Assert.assertEquals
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
 * Links a push hands to the app (jobs 2 and 24): a blog item by its slug, the cardio, and the
 * assistant chat's answers, each ending on the screen it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvivexApp::class, shadows = [WiredApplication::class], qualifiers = "w411dp-h2000dp")
class LinkScreensTest {

    /**
     * The steps run in a fixed order: the user is signed in first, then gets the guest flag or a
     * purchase, then the FINISH auth state is set. All of this happens before the activity is
     * built, so it is already in place when setup() runs the lifecycle.
     */
    private fun launch(link: String, guest: Boolean = false): ActivityController<LaunchActivity> {
        val user = TestGraph.signIn()
        // A guest gets no purchase. Any other user gets a Premium purchase dated 86,400,000 ms (24
        // hours) after now, so it is still ahead during the test.
        if (guest) ProfileDependencies.get().provideUserSaveUseCase().setIsUserGuest(true).blockingAwait()
        else SubscriptionFeature.state(user).purchases += SubscriptionFeature.Purchase("Premium", "A month", Date(System.currentTimeMillis() + 86_400_000), null)
        WelcomeDependencies.get().provideAuthStateSetUseCase().setAuthState(AuthState.FINISH)
        val intent = Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java).putExtra("deeplink", link)
        // setup() runs create, start and resume. Ui.settle(1000) is called before the controller
        // is returned, so callers that send newIntent start from a launch whose queued work has
        // had time to run.
        return Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().also { Ui.settle(1000) }
    }

    /** The last fragment with a view: Glide adds a headless fragment of its own when it first loads an image. */
    private fun LaunchActivity.shown(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.view != null }

    /** Answers the chat's mood question, then taps [answer]; the app then has time to go home if it would. */
    private fun chat(home: LaunchActivity, answer: String) {
        listOf("\uD83D\uDE01", answer).forEach { text ->
            // The chat's messages and answers come after delays on the device's clock.
            var found: View? = null
            // Polls at most 20 times, calling Ui.pass(500) on each pass, and stops looking once
            // the text is found. If it never appears, the next line fails with the missing text in
            // the message.
            repeat(20) { if (found == null) Ui.pass(500).also { found = find(home.window.decorView, text) } }
            var view: View = found ?: error("no answer '$text' is shown")
            // The matched TextView is often a label inside a clickable row, so the loop climbs the
            // parents until it reaches a clickable view and taps that.
            while (!view.isClickable) view = view.parent as View
            Ui.click(view)
        }
        // After the last tap, Ui.pass(3000) gives the chat's navigation time to happen before the
        // caller checks which fragment is shown.
        Ui.pass(3000)
    }

    /**
     * Depth-first search for a shown TextView whose text matches exactly. Children are searched in
     * index order, the first match wins, and the result is null when nothing matches.
     */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.isShown && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aCoursesSlugOpensTheCourseAndTheCardioLinkTheTrainingsTab() {
        // The slug in the link resolves to the course whose id is the slug with the prefix
        // course-, so meal-prep gives course-meal-prep. The course opens as ContentActivity, not
        // as a fragment.
        val launched = launch("welvivex://app/blog/meal-prep/")
        val home = launched.get()
        // peekNextStartedActivity checks without consuming, so nextStartedActivity on the next
        // line still returns the same intent.
        Ui.waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == ContentActivity::class.java.name }
        val course = shadowOf(home).nextStartedActivity.getParcelableExtra<ContentInitialParams.Course>(ActivityScreen.BUNDLE_KEY)!!
        assertEquals("course-meal-prep", course.id)

        // newIntent goes to the activity that is already running, so the ration and cardio links
        // switch tabs on the open home screen.
        launched.newIntent(Intent(home, LaunchActivity::class.java).putExtra("deeplink", "welvivex://app/ration"))
        Ui.waitFor { home.shown() is RationFragment }
        launched.newIntent(Intent(home, LaunchActivity::class.java).putExtra("deeplink", "welvivex://app/cardio"))
        Ui.waitFor { home.shown() is PlanFragment }
    }

    @Test
    fun theChatsPlanMyMealsEndsOnTheDietTab() {
        val home = launch("welvivex://app/chat").get()
        chat(home, "Plan my meals")
        // The fragment's toString is the failure message, so a failed check names the fragment
        // that was shown instead.
        assertTrue(home.shown().toString(), home.shown() is RationFragment)
    }

    @Test
    fun aGuestsUpdateMyMeasurementsLeadsToTheSignIn() {
        // guest = true skips the purchase. For a guest, the measurements answer ends on
        // WelcomeFragment.
        val home = launch("welvivex://app/chat", guest = true).get()
        chat(home, "Update my measurements")
        assertTrue(home.shown().toString(), home.shown() is WelcomeFragment)
    }

    @Test
    fun aSubscribersStartAWorkoutOpensTheFitnessTest() {
        val home = launch("welvivex://app/chat").get()
        chat(home, "Start a workout")
        // The next started activity is taken as the training program screen. The test then waits
        // until its texts include the fitness test and its body areas.
        val program = Ui.startNext<HomeTrainingTrainingProgramActivity>(home)
        Ui.waitFor { Ui.texts(program).containsAll(listOf("Fitness test", "Legs, Arms, Core")) }
    }
}
