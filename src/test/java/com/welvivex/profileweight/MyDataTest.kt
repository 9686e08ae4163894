/*
 * Robolectric tests drive the weight screen as a signed-in user of the stub server. They check two
 * things: what the screen shows, and what ends up in that user's `ProfileFeature` state. Each test
 * calls `TestGraph.signIn()` first, so the server state it later reads belongs to that user.
 * `open` starts `MyDataActivity` and returns only after the progress view is gone. `weigh` puts
 * entries on the server directly, without the UI. `swipeAndDelete` builds a touch gesture by hand
 * to uncover and tap a row's delete button.
 */
package com.welvivex.profileweight

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.welvivex.profile.api.router.MyDataActivityInitialParams
import com.welvivex.profileweight.ui.R
import com.welvivex.profileweight.ui.screen.mydata.MyDataActivity
import com.welvivex.stubserver.ProfileFeature
import com.welvivex.stubserver.UserState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MyDataTest {

    @Test
    fun aWeightAndThenAGoalWeightAreLoggedAndShown() {
        val user = TestGraph.signIn()
        val activity = open()
        val save = activity.findViewById<View>(R.id.myDataSaveButton)
        // Save starts disabled while nothing has been typed.
        assertFalse(save.isEnabled)

        val weight = activity.findViewById<EditText>(R.id.weigherEnterWeightView)
        Ui.type(weight, "70.5")
        // A number typed over the whole of the one before replaces it
        weight.text.replace(0, weight.length(), "72.5")
        Ui.settle()
        assertTrue(save.isEnabled)
        // With an unsaved weight typed, the goal field is expected to be disabled.
        assertFalse(activity.findViewById<View>(R.id.weigherEnterGoalView).isEnabled)
        Ui.click(save)
        // The history shows 72.5, not 70.5, because the replace above overwrote the first typing
        // before the save.
        Ui.waitFor { Ui.texts(activity).containsAll(listOf("History", "72.5 kg")) }
        assertEquals(72.5, ProfileFeature.state(user).weights.single().weight, 0.001)
        // Once the entry is saved nothing is pending, so Save is disabled again.
        assertFalse(save.isEnabled)

        Ui.type(activity.findViewById(R.id.weigherEnterGoalView), "70")
        Ui.click(save)
        // The saved weight of 72.5 minus the goal of 70 gives the "2.5 kg to lose" text.
        Ui.waitFor { Ui.texts(activity).contains("2.5 kg to lose") }
        assertEquals(70.0, ProfileFeature.state(user).goalWeight, 0.001)
        // After the save, the goal appears as the field's hint, with the 70.0 shown without
        // decimals.
        assertEquals("Goal: 70 kg", activity.findViewById<EditText>(R.id.weigherEnterGoalView).hint)
    }

    @Test
    fun aHistoryEntrySwipedAwayIsDeletedAndOneAlreadyGoneShowsAnError() {
        val user = TestGraph.signIn()
        weigh(user, 80.0)
        val activity = open()
        // The seeded 80.0 is listed as "80 kg".
        assertTrue(Ui.texts(activity).contains("80 kg"))

        swipeAndDelete(activity)
        Ui.waitFor { !Ui.texts(activity).contains("80 kg") }
        assertTrue(ProfileFeature.state(user).weights.isEmpty())

        weigh(user, 79.0)
        val again = open()
        // Clearing the server list after the screen has loaded leaves the 79 row on screen, so the
        // delete targets an entry the server no longer holds.
        ProfileFeature.state(user).weights.clear() // deleted meanwhile on another device
        swipeAndDelete(again)
        // The test waits for any toast, then checks that it is the screen's error string.
        Ui.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(again.getString(R.string.mydata_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aZeroWeightIsRefusedAndLeavingUnsavedAsksFirst() {
        val user = TestGraph.signIn()
        val activity = open()
        // A zero weight is refused on the screen: it shows a toast and no entry reaches the
        // server.
        Ui.type(activity.findViewById(R.id.weigherEnterWeightView), "0")
        Ui.click(activity.findViewById(R.id.myDataSaveButton))
        assertEquals("Enter a weight above zero", ShadowToast.getTextOfLatestToast())
        assertTrue(ProfileFeature.state(user).weights.isEmpty())

        // Leaving with unsaved input opens a confirmation dialog. The negative button keeps the
        // activity open, and the positive one finishes it.
        Ui.click(activity.findViewById(R.id.actionButtonView))
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Ui.texts(ask.window!!.decorView).contains("Leave without saving?"))
        Ui.click(ask.getButton(AlertDialog.BUTTON_NEGATIVE))
        assertFalse(activity.isFinishing)

        Ui.click(activity.findViewById(R.id.actionButtonView))
        Ui.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(activity.isFinishing)
    }

    /** Opens the weight screen as the profile does. */
    private fun open(): Activity = Ui.start<MyDataActivity>(MyDataActivity, MyDataActivityInitialParams("profile"))
        .also { Ui.waitFor { it.findViewById<View>(R.id.myDataProgressView)?.visibility == View.GONE } }

    private fun weigh(user: UserState, weight: Double) {
        // The id is built from the weight, so 80.0 becomes "w80.0", and the entry is dated now.
        ProfileFeature.state(user).weights += ProfileFeature.WeightEntry("w$weight", Date(), weight)
    }

    /** Drags the first history row to the left and taps the delete button it uncovers. */
    private fun swipeAndDelete(activity: Activity) {
        val row = activity.findViewById<View>(R.id.historyContainer)
        // All events share one down time, and each event's time advances 20 ms per step.
        val time = SystemClock.uptimeMillis()
        val y = row.height / 2f
        // The gesture starts 10 px inside the right edge, at the row's vertical middle.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.width - 10f, y, 0))
        for (step in 1..5) {
            // Five moves of 60 px each carry the finger 300 px to the left, ending at width − 310.
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, row.width - 10f - step * 60, y, 0))
        }
        // The release happens where the last move ended, at width − 310.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, row.width - 310f, y, 0))
        // A negative translation shows that the swipe took effect before the uncovered button is
        // tapped.
        assertTrue(row.translationX < 0)
        Ui.click(activity.findViewById(R.id.swipeDeleteButton))
    }
}
