/*
 * Runs the cardio list, the cardio sheet and the finish screen inside a minimal Host activity.
 * setUp saves a profile for the signed-in user, clears the remembered Google sign-in account,
 * allows exact alarms, builds the host, and opens an empty Home fragment first so the cardio
 * screens sit above it. Screens are opened through MainRouter, and the sheet is found by its
 * CardioFragment tag. Outcomes are read from CardioUseCase and from the activity Robolectric
 * records as started next. The finish helper taps the sheet's finish button, confirms the dialog
 * and waits for that start.
 */
package com.welvivex.cardio.ui

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.welvivex.cardio.api.CardioDependencies
import com.welvivex.cardio.api.model.CardioDetails
import com.welvivex.cardio.ui.finish.CardioFinishActivity
import com.welvivex.cardio.ui.model.CardioInitialParams
import com.welvivex.cardio.ui.model.CardioListInitialParams
import com.welvivex.cardio.ui.training.CardioFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * Jobs 16 and 17: the cardio list and sheet, opened through the Router over the trainings home as
 * its cardio widget does, and the finish screen the sheet opens.
 */
@RunWith(RobolectricTestRunner::class)
class CardioScreenTest {

    /** The trainings home's activity, with the home screen at the bottom of its fragments. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        /**
         * Fragments go straight into the content view, so the host needs no layout.
         */
        override fun getFragmentContainerId() = android.R.id.content

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Every activity result is also handed to each attached fragment, so a fragment that
            // waits for one, such as the sheet after the consent screen, gets it.
            supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    object Home : FragmentScreen() {
        /**
         * An empty Fragment screen that stays at the bottom of the back stack under the cardio
         * screens.
         */
        override val clazz: Class<*> = Fragment::class.java
    }

    private lateinit var screen: org.robolectric.android.controller.ActivityController<Host>
    private val host get() = screen.get()
    /**
     * Being a getter, this fetches the use case from CardioDependencies again on each use.
     */
    private val cardio get() = CardioDependencies.get().provideCardioUseCase()

    @Before
    fun setUp() {
        // TestGraph.server is read before init only so it is set up first; the value is not used.
        TestGraph.server
        TestGraph.init()
        val user = TestGraph.signIn()
        // The saved profile name is what the finish screen greets the user with.
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
        // No Google account is connected yet (the stand-in keeps it across tests).
        GoogleSignIn::class.java.getDeclaredField("lastSignedIn").apply { isAccessible = true }.set(null, null)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // setup() takes the host through create, start and resume, so fragments can be committed
        // to it.
        screen = Robolectric.buildActivity(Host::class.java).setup()
        MainRouter().init(host).open(Home)
        Ui.settle()
    }

    /**
     * single throws when no cardio kind, or more than one, has this id.
     */
    private fun kind(id: String): CardioDetails = cardio.getCardioModel().blockingGet().availableCardio.single { it.id == id }

    /**
     * requireView throws unless the sheet has been added and its view created.
     */
    private fun sheet(): View = (host.supportFragmentManager.findFragmentByTag("CardioFragment") as DialogFragment).requireView()

    private fun openSheet(id: String): View {
        MainRouter().init(host).openDialog(CardioFragment, CardioInitialParams(kind(id)))
        Ui.settle()
        return sheet()
    }

    private fun finish(sheet: View) {
        // The finish button sits inside the sheet's bottom container. Finishing asks for
        // confirmation first, and the finish activity is then started asynchronously.
        Ui.click(sheet.findViewById<View>(R.id.bottomCardioContainer).findViewById(R.id.runningFinishButton))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.waitFor { shadowOf(host).peekNextStartedActivity() != null }
    }

    @Test
    fun job16_aWalkIsPickedTimedStartedAndFinishedAndCountedForTheWeek() {
        val model = cardio.getCardioModel().blockingGet()
        MainRouter().init(host).open(CardioListFragment, CardioListInitialParams(model.numberOfCardioThisWeek, model.availableCardio))
        // The list loads after opening, so the test waits for a known kind's title before checking
        // the others.
        Ui.waitFor { Ui.texts(host).contains("Brisk walk") }
        assertTrue(Ui.texts(host).containsAll(listOf("Cardio this week", "Cycling", "Running")))

        val kinds = host.findViewById<RecyclerView>(R.id.cardioListItemsRecyclerView)
        // The first row is the brisk walk, which the sheet confirms below.
        Ui.click(kinds.getChildAt(0))
        val sheet = sheet()
        assertTrue(Ui.texts(sheet).contains("Brisk walk"))
        Ui.click(sheet.findViewById(R.id.button30Min))
        // After 30 minutes is chosen, tapping the progress view starts the cardio.
        Ui.click(sheet.findViewById(R.id.cardioProgressView))

        // Started: the list gives way to the home, the sheet counts the 30 minutes.
        assertTrue(Ui.texts(sheet).contains("30 minutes"))
        assertFalse(Ui.texts(host).contains("Cycling"))
        // The chosen 30 minutes is stored as 1,800,000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(30), cardio.getCurrentCardio().blockingGet().value!!.duration)

        finish(sheet)
        // Ui.startNext launches the activity recorded as started next, so its screen can be
        // checked.
        val done = Ui.startNext<CardioFinishActivity>(host)
        assertTrue(Ui.texts(done).containsAll(listOf("Well done, Ann!", "Brisk walk")))
        // The sheet closed, though the list's pop put the home back above it.
        assertNull(host.supportFragmentManager.findFragmentByTag("CardioFragment"))
        // The finished walk counts once for the week.
        assertEquals(1, cardio.getCardioModel().blockingGet().numberOfCardioThisWeek)
    }

    @Test
    fun job17_aCardioStartedEarlierIsFinishedSharedToStoriesAndClosed() {
        // These calls register an activity that handles the story-share action for images, so the
        // share button finds a target.
        shadowOf(host.packageManager).addActivityIfNotPresent(ComponentName(INSTAGRAM, "$INSTAGRAM.Share"))
        shadowOf(host.packageManager).addIntentFilterForActivity(
            ComponentName(INSTAGRAM, "$INSTAGRAM.Share"), IntentFilter("com.instagram.share.ADD_TO_STORY").apply { addDataType("image/*") })
        // The cardio is started before the sheet opens, as if it had been started earlier, with a
        // 60-minute duration.
        cardio.startCardio("cardio-bike", TimeUnit.MINUTES.toMillis(60), kind("cardio-bike").type).blockingAwait()

        // The home's widget opens the cardio going on: its sheet shows the time to do.
        val sheet = openSheet("cardio-bike")
        // 60 minutes is shown as 1 hour once the sheet has loaded the cardio in progress.
        Ui.waitFor { "1 hour" in Ui.texts(sheet) }
        finish(sheet)

        val done = Ui.startNext<CardioFinishActivity>(host)
        assertTrue(Ui.texts(done).containsAll(listOf("Well done, Ann!", "Cycling")))
        Ui.click(done.findViewById(R.id.storyShareButton))
        var story: Intent? = null
        // The share intent is captured from the recorded start for a result, which arrives after
        // the story image has been prepared.
        Ui.waitFor { shadowOf(done).nextStartedActivityForResult?.intent?.also { story = it } != null }
        assertEquals("com.instagram.share.ADD_TO_STORY", story!!.action)
        // The shared image is passed as a content URI from the app's own provider authority.
        assertEquals("com.welvivex.app.provider", story!!.getParcelableExtra<android.net.Uri>("interactive_asset_uri")!!.authority)

        Ui.click(done.findViewById(R.id.closeIcon))
        assertTrue(done.isFinishing)
    }

    @Test
    fun aRunNeedsGoogleFitBeforeItsTimeCanBeChosen() {
        val sheet = openSheet("cardio-run")
        // A run starts without the time buttons showing until the fitness account is connected.
        assertFalse(sheet.findViewById<View>(R.id.button30Min).isShown)

        // Google's consent screen covers the app until the user allows the step data.
        Ui.click(sheet.findViewById(R.id.connectFitButton))
        // Pausing and resuming the host acts like returning from the consent screen, which makes
        // the sheet check the connection again.
        screen.pause().resume()

        Ui.waitFor { sheet.findViewById<View>(R.id.button30Min).isShown }
        assertFalse(sheet.findViewById<View>(R.id.connectFitButton).isShown)
    }

    private companion object {
        /**
         * The package name of the app that receives the story share.
         */
        const val INSTAGRAM = "com.instagram.android"
    }
}
