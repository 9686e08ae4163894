/*
 * Robolectric tests run the program generation and summary fragments inside a bare `Host`
 * activity, opened through `MainRouter`. Data comes from the stub server's profiling chat state
 * for a signed-in user. `profiled` fills that state with answers and marks it finished, which the
 * summary needs. Otherwise the summary shows an error state whose retry reloads the data. The
 * generation screen advances on main-looper time that the test moves forward by hand, then gives
 * way to the summary. The summary's Start button opens the paywall for a result.
 */
package com.welvivex.programgeneration.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.programgeneration.ui.summary.ProgramSummaryFragment
import com.welvivex.programgeneration.ui.video.ProgramGenerationFragment
import com.welvivex.stubserver.ChatFeature
import com.welvivex.stubserver.ChatFeature.Answer
import com.welvivex.stubserver.ChatFeature.AnswerUnit
import com.welvivex.stubserver.UserState
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.api.model.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 8: the generation screen, opened as profiling opens it, then the summary it moves on to. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ProgramGenerationScreenTest {

    /** The launch activity's part: it holds the start funnel's fragments. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        /**
         * Fragments opened by the router go into the activity's content root.
         */
        override fun getFragmentContainerId() = android.R.id.content
    }

    private lateinit var host: Host

    @Before
    fun setUp() {
        // The order is fixed: the stub server is read first, then the graph is set up, and only
        // then is the host created. Robolectric's `setup()` takes it to the resumed state.
        TestGraph.server
        TestGraph.init()
        host = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    @Test
    fun generationMovesOnToTheSummaryOfTheAnswersAndStartLeadsToThePaywall() {
        profiled(TestGraph.signIn())
        MainRouter().init(host).open(ProgramGenerationFragment)
        Ui.settle()
        assertTrue(Ui.texts(host).contains("Building your program"))

        // Six seconds of fake main-looper time let the progress reach "100 %". The assertion
        // prints all texts if it fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(Ui.texts(host).toString(), Ui.texts(host).contains("100 %"))
        // The summary replaces the generation screen as the only fragment.
        Ui.waitFor { host.supportFragmentManager.fragments.singleOrNull() is ProgramSummaryFragment }
        Ui.waitFor { Ui.texts(host).contains("Ann, your program is ready!") }
        val texts = Ui.texts(host)
        // These values come from `profiled`: age 30, height 170, and 70 − 80 = -10.0 kg for the
        // goal difference.
        assertTrue(texts.toString(), texts.containsAll(listOf("30 years", "80.0 kg", "170 cm tall", "-10.0 kg", "Balanced weight loss")))
        // Only the ending of the week estimate is checked.
        assertTrue(texts.any { it.endsWith("20 weeks") })

        Ui.click(host.findViewById(R.id.startButton))
        Ui.waitFor { shadowOf(host).peekNextStartedActivityForResult() != null }
        val paywall = shadowOf(host).nextStartedActivityForResult
        assertEquals(PayWallActivity::class.java.name, paywall.intent.component!!.className)
        // Only the low 16 bits are compared, since a request started from a fragment can carry
        // more bits above them.
        assertEquals(11, paywall.requestCode and 0xffff)
        // Pressing Start also moves the auth state to `FINISH`.
        assertEquals(AuthState.FINISH, WelcomeDependencies.get().provideAuthStateGetUseCase().getAuthState())
    }

    @Test
    fun summaryBeforeProfilingIsFinishedShowsAnErrorThatTryAgainClears() {
        val user = TestGraph.signIn()
        MainRouter().init(host).open(ProgramSummaryFragment)
        Ui.waitFor { Ui.texts(host).contains("Try again") }
        // While the error is shown, the content group is hidden.
        assertEquals(View.GONE, host.findViewById<View>(R.id.contentGroup).visibility)

        profiled(user)
        // After the answers are seeded, the state's action button loads the summary again.
        Ui.click(host.findViewById(R.id.stateActionButton))
        Ui.waitFor { Ui.texts(host).contains("Ann, your program is ready!") }
    }

    /** The profiling answers as the profiling chat leaves them on the server. */
    private fun profiled(user: UserState) {
        ChatFeature.state(user, ChatFeature.PROFILING).apply {
            // Choice answers carry a text and no units, while numeric answers carry a null text
            // and one unit value, such as 80 kg.
            answers["name"] = Answer("name", "Ann", null)
            answers["sex"] = Answer("female", "female", null)
            answers["age"] = Answer("age", null, listOf(AnswerUnit("years", 30)))
            answers["height"] = Answer("height", null, listOf(AnswerUnit("cm", 170)))
            answers["weight"] = Answer("weight", null, listOf(AnswerUnit("kg", 80)))
            answers["goal_weight"] = Answer("goal_weight", null, listOf(AnswerUnit("kg", 70)))
            answers["place"] = Answer("home", "home", null)
            // Without `finished`, the summary shows the error state, as in the second test.
            finished = true
        }
    }
}
