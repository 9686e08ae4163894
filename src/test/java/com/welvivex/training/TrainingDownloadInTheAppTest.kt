/*
 * Runs the whole app from its launch screen. It signs in a user with a saved profile and an active
 * purchase, and marks the welcome flow finished. It then taps a training on the launch screen,
 * downloads it from the program screen and starts it. The config pairs the app's own application
 * class with the WiredApplication shadow, so WorkManager comes up through the manifest's providers
 * rather than through a delegate set by the test. Besides the screens, the test reads the started
 * services' notifications for the download's progress, and the launch screen's texts for the
 * finished banner.
 */
package com.welvivex.training

import android.app.Notification
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.welvivex.app.presentation.WelvivexApp
import com.welvivex.app.presentation.view.activity.LaunchActivity
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.stubserver.SubscriptionFeature
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.testing.WiredApplication
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.exercise.ExerciseActivity
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.api.model.AuthState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Job 74 on the app started whole, as the start command starts it: WorkManager starts through the
 * manifest's androidx.startup provider, and a subscriber's training is downloaded from the
 * trainings tab, with its progress notification and the launch screen's banner, then started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvivexApp::class, shadows = [WiredApplication::class], qualifiers = "w411dp-h2000dp")
class TrainingDownloadInTheAppTest {

    @Test
    fun job74_aTrainingIsDownloadedWithItsNotificationAndBannerAndStarted() {
        val app = RuntimeEnvironment.getApplication()
        val user = TestGraph.signIn()
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
        // The purchase runs out thirty days from now, so the stub server treats the user as
        // subscribed while the download is asked for.
        SubscriptionFeature.state(user).purchases +=
            SubscriptionFeature.Purchase("Premium", "A month", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), null)
        WelcomeDependencies.get().provideAuthStateSetUseCase().setAuthState(AuthState.FINISH)
        val home = Robolectric.buildActivity(LaunchActivity::class.java, Intent(app, LaunchActivity::class.java)).setup().get()

        // Waits until the launch screen lists the training's title before the view tree is
        // searched for it.
        Ui.waitFor { "Wake up" in Ui.texts(home) }
        // shown climbs from the matching TextView to a clickable ancestor, so the tap lands on the
        // row rather than on its label.
        tap(shown(home.window.decorView, "Wake up")!!)
        val program = Ui.startNext<HomeTrainingTrainingProgramActivity>(home)
        Ui.waitFor { "Download the training" in Ui.texts(program) }
        tap(program.findViewById(R.id.programStartTraining))
        // The download may take up to twenty seconds; the button's label changes once it has
        // ended.
        Ui.waitFor(20_000) { "Start the training" in Ui.texts(program) }

        // The sequence drains the shadow's queue of started services until it returns null. It
        // keeps only the intents that carry a notification under KEY_NOTIFICATION, and takes each
        // one's progress value.
        val progress = generateSequence { shadowOf(app).nextStartedService }
            .mapNotNull { it.getParcelableExtra<Notification>("KEY_NOTIFICATION") }
            .map { it.extras.getInt(Notification.EXTRA_PROGRESS) }.toList()
        // Both ends must appear, 0 and 100, whatever values lie between them.
        assertTrue(progress.toString(), 0 in progress && 100 in progress)
        assertTrue(Ui.texts(home).toString(), "Wake up is ready" in Ui.texts(home))

        tap(program.findViewById(R.id.programStartTraining))
        val exercise = Ui.startNext<ExerciseActivity>(program)
        Ui.waitFor { "March in place" in Ui.texts(exercise) }
    }

    /** A tap, after the 700 ms in which the app drops repeated taps. */
    private fun tap(view: View) {
        // The clock is set 1000 ms past the current elapsed time, which is more than the 700 ms
        // the app waits between taps.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 1000)
        Ui.click(view)
    }

    /** The tappable view that shows [text]. */
    private fun shown(root: View, text: String): View? {
        // Only a visible TextView whose whole text equals the searched text counts as a match.
        if (root is TextView && root.text.toString() == text && root.isShown) {
            var at: View = root
            // Parents are climbed until one is clickable; if none is, the topmost View ancestor is
            // returned.
            while (!at.isClickable && at.parent is View) at = at.parent as View
            return at
        }
        // The search is depth-first and the first match in child order wins; a leaf view that did
        // not match gives null.
        return (root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shown(group.getChildAt(it), text) } }
    }
}
