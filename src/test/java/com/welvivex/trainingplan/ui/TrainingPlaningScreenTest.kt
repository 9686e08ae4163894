/*
 * Drives the training-planning activity under Robolectric against the stub server, signed in as a
 * fresh user, and checks results through the user's TrainingState on the server rather than
 * through the app. setUp initializes the test graph and signs in. open() then starts the screen
 * and waits until the week row holds seven day cells. The first test follows one day from tap to
 * reminder time to calendar insert, and the second turns reminders off. The third clears the
 * session token to force a failed load, then restores it before the retry.
 */
package com.welvivex.trainingplan.ui

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.provider.CalendarContract
import android.view.ViewGroup
import android.widget.CompoundButton
import com.welvivex.history.api.router.TrainingPlaningInitialParams
import com.welvivex.session.api.SessionDependencies
import com.welvivex.stubserver.TrainingState
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Job 20: the training days of the week, their reminder times, and the device calendar. */
@RunWith(RobolectricTestRunner::class)
class TrainingPlaningScreenTest {

    /**
     * Set in setUp by signing in; planning reads through it so every query sees the server's
     * current state.
     */
    private lateinit var user: UserState
    /**
     * A getter, not a stored value: each read fetches the user's TrainingState part, creating an
     * empty one if absent, so waitFor loops see updates as they arrive.
     */
    private val planning get() = user.part(TrainingState.KEY) { TrainingState() }.planning

    @Before
    fun setUp() {
        // Reads TestGraph.server before init() without keeping the value.
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
    }

    @Test
    fun aTappedDayIsPlannedWithItsReminderTimeAndAddedToTheCalendar() {
        val activity = open()
        assertTrue("Tap the days you want to train on." in Ui.texts(activity))

        // Child 6 is the seventh and last cell of the seven-day row that open() waited for.
        Ui.click(activity.findViewById<ViewGroup>(R.id.planingCalendarView).getChildAt(6))
        // The tap is saved asynchronously, so the test waits for the server state before checking
        // the encouragement text.
        Ui.waitFor { planning.any { it.state == TrainingState.PLANNED } }
        assertTrue("A good start. More days bring results sooner." in Ui.texts(activity))

        Ui.click(activity.findViewById(R.id.planingDayTimeView))
        // Clicking the time row must have opened a TimePickerDialog; the cast fails the test
        // otherwise.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // hourAndMinute reads the saved Date in the default time zone, so the 7:30 picked here
        // must come back as 7 to 30.
        Ui.waitFor { planning.any { it.state == TrainingState.PLANNED && hourAndMinute(it.time) == 7 to 30 } }
        // single also asserts that exactly one day is planned, since only one cell was tapped.
        val day = planning.single { it.state == TrainingState.PLANNED }
        // notify is expected to be on without the switch ever being touched.
        assertTrue(day.notify)
        assertTrue(Ui.texts(activity).any { it.startsWith("07:30") })

        // Permissions are granted before the tap; the insert is then expected to be recorded at
        // once, with no waitFor.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        Ui.click(activity.findViewById(R.id.planingAddToCalendarButton))
        // The shadow content resolver records inserts, and exactly one must target the Events
        // table.
        val event = shadowOf(activity.contentResolver).insertStatements
            .single { it.uri == CalendarContract.Events.CONTENT_URI }.contentValues
        assertEquals("Welvivex training", event.getAsString(CalendarContract.Events.TITLE))
        // DTSTART must equal the planned day's saved time in milliseconds, which includes the
        // 07:30 set above.
        assertEquals(day.time.time, event.getAsLong(CalendarContract.Events.DTSTART))
        assertEquals("Your trainings were added to the calendar", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun turningRemindersOffStopsThemForThePlannedDays() {
        val activity = open()
        // Plans the sixth cell, then flips the notify switch.
        Ui.click(activity.findViewById<ViewGroup>(R.id.planingCalendarView).getChildAt(5))
        Ui.click(activity.findViewById<CompoundButton>(R.id.planingNotifySwitch))

        // Once a planned day shows notify off, no day in the plan may still have it on.
        Ui.waitFor { planning.any { it.state == TrainingState.PLANNED && !it.notify } }
        assertTrue(planning.none { it.notify })
    }

    @Test
    fun aFailedLoadOffersARetry() {
        // An empty token makes the first load fail, so the state view shows its retry action.
        SessionDependencies.get().provideSessionSaveUseCase().saveToken("")
        val activity = Ui.start<Activity>(TrainingPlaningActivity, TrainingPlaningInitialParams())
        Ui.waitFor { "Try again" in Ui.texts(activity) }

        // The real token goes back before the retry, so the second load succeeds and fills the
        // week.
        SessionDependencies.get().provideSessionSaveUseCase().saveToken(user.token)
        Ui.click(activity.findViewById(R.id.stateActionButton))
        Ui.waitFor { activity.findViewById<ViewGroup>(R.id.planingCalendarView).childCount == 7 }
    }

    /**
     * Starts the screen with default params and returns only after the week row has all seven
     * cells, which the tests index into.
     */
    private fun open(): Activity {
        val activity = Ui.start<Activity>(TrainingPlaningActivity, TrainingPlaningInitialParams())
        Ui.waitFor { activity.findViewById<ViewGroup>(R.id.planingCalendarView).childCount == 7 }
        return activity
    }

    /**
     * Converts with the default Calendar and so the default time zone; a Date at 07:30 local time
     * yields 7 to 30.
     */
    private fun hourAndMinute(date: java.util.Date) =
        Calendar.getInstance().apply { time = date }.let { it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE) }
}
