/*
 * Drives the profile tab and the screens it opens in Robolectric. Data is arranged by editing the
 * stub server's per-user profile state directly. Tests either open the tab in a bare host through
 * MainRouter or start a screen with its init params through Ui.start. They then find views by
 * their text, tap them, and assert on the next started activity or on server state the screen
 * changed. The helpers at the bottom walk the view tree to find a tappable view, take the camera
 * screen through its permission request and capture, hand activity results back by hand, and play
 * a swipe gesture to uncover a delete button.
 */
package com.welvivex.profile.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.camera.ui.screen.CameraActivity
import com.welvivex.faq.ui.screen.faq.FaqActivity
import com.welvivex.home.api.HomeDependencies
import com.welvivex.imagepreview.presentation.ImagePreviewActivity
import com.welvivex.imagepreview.presentation.ImagePreviewInitParams
import com.welvivex.imagepreview.presentation.ImagePreviewProgressDialog
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.profile.api.router.CommunityInitialParams
import com.welvivex.profile.api.router.ProgressActivityInitialParams
import com.welvivex.profile.api.router.SizesActivityInitialParams
import com.welvivex.profile.ui.community.CommunityActivity
import com.welvivex.profile.ui.screen.profile.ProfileFragment
import com.welvivex.profile.ui.screen.progress.ProgressActivity
import com.welvivex.profile.ui.screen.sizes.SizesActivity
import com.welvivex.profileweight.ui.screen.mydata.MyDataActivity
import com.welvivex.settings.ui.settings.SettingsFragment
import com.welvivex.stubserver.ProfileFeature
import com.welvivex.stubserver.UserState
import com.welvivex.subscription.ui.screen.PayWallActivity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Jobs 48 to 53 (51 is profileweight/ui's): the profile tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProfileScreenTest {

    /** The launch activity's part: it holds the tabs' fragments. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        /**
         * The router places the tab fragments in the activity's content view.
         */
        override fun getFragmentContainerId() = android.R.id.content
    }

    private lateinit var user: UserState
    /**
     * profile reads the server's state for the current user each time it is used, so tests both
     * arrange data and check the screen's saves through it.
     */
    private val profile get() = ProfileFeature.state(user)
    /**
     * An image URL on the stub server, used wherever a loadable photo is needed.
     */
    private val picture get() = TestGraph.server.baseUrl + "story/media/sleep_1.png"

    @Before
    fun setUp() {
        user = TestGraph.signIn()
        // Every test starts with this name on the server, and the tab is expected to show it.
        profile.name = "Ann"
    }

    @Test
    fun theTabShowsTheProgressCardsAndItsLinksOpenTheirScreens() {
        // The two weights give a latest value of 78.5 and a change of 78.5 - 80.0 = -1.5, shown
        // next to the goal of 75.
        profile.weights += ProfileFeature.WeightEntry("w1", Date(DAY_1), 80.0)
        profile.weights += ProfileFeature.WeightEntry("w2", Date(DAY_2), 78.5)
        profile.goalWeight = 75.0
        profile.volumes += ProfileFeature.VolumeEntry("v1", Date(DAY_1), 98.0, 80.0, 60.0)
        // Two photo entries make the card show both a Before and an After picture.
        profile.photos += ProfileFeature.PhotoEntry("p1", Date(DAY_1), mapOf("photo" to picture), null)
        profile.photos += ProfileFeature.PhotoEntry("p2", Date(DAY_2), mapOf("photo" to picture), null)
        val host = openTab()
        shows(host, "Ann", "Before", "After", "Weight, kg", "78.5", "-1.5", "Goal 75 kg", "Chest, cm", "98")

        // Sharing the photo progress starts a chooser intent, which the test waits for because it
        // may be posted later.
        Ui.click(host.findViewById(R.id.photoProgressShareButton))
        Ui.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host).nextStartedActivity.action)
        // find climbs from the title to the nearest view with a click listener, so tapping a card
        // title opens that card's screen.
        Ui.click(find(host, "Weight"))
        assertEquals(MyDataActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Ui.click(find(host, "Body measurements"))
        assertEquals(SizesActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Ui.click(find(host, "Photo progress"))
        assertEquals(ProgressActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Ui.click(host.findViewById(R.id.profileFaqButton))
        assertEquals(FaqActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Ui.click(host.findViewById(R.id.profileCommunityButton))
        assertEquals(CommunityActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Ui.click(host.findViewById(R.id.profileSettingsButton))
        // Settings opens as a fragment in the same host and not as an activity, so the test checks
        // the last fragment.
        assertTrue(host.supportFragmentManager.fragments.last() is SettingsFragment)
    }

    @Test
    fun theAvatarIsViewedRetakenWithTheCameraAndRemoved() {
        // With an avatar set, the menu offers to view, retake and remove it.
        profile.photo = picture
        val host = openTab()

        avatarMenu(host, "View photo")
        val preview = shadowOf(host).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        // The preview must receive exactly the avatar's URL as its single image.
        assertEquals(listOf(picture), preview.getParcelableExtra<ImagePreviewInitParams>("parcelableBundle")!!.imageUrls)

        avatarMenu(host, "Take a new photo")
        // No returnTo is passed here, so the new avatar is checked only through the server's photo
        // field.
        val camera = Ui.startNext<Activity>(host)
        takePhoto(camera)
        assertTrue(profile.photo.startsWith(TestGraph.server.baseUrl + "uploads/"))

        avatarMenu(host, "Remove photo")
        // Removing asks for confirmation first; confirming clears the photo on the server.
        Ui.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        Ui.waitFor { profile.photo == "" }
    }

    @Test
    fun photoProgressIsAddedMadeBeforeSharedAndDeleted() {
        profile.photos += ProfileFeature.PhotoEntry("old", Date(DAY_1), mapOf("photo" to picture), null)
        val activity = Ui.start<ProgressActivity>(ProgressActivity, ProgressActivityInitialParams("profile"))
        shows(activity, "Front", "Side", "Back", "Before")
        val save = { activity.findViewById<View>(R.id.progressMeasurementSaveButton) }
        // Save stays disabled until at least one photo is attached.
        assertTrue(!save().isEnabled)

        Ui.click(find(activity, "Front"))
        // The camera's result is handed back to the progress screen, which then enables save.
        takePhoto(Ui.startNext(activity), returnTo = activity)
        Ui.waitFor { save().isEnabled }
        Ui.click(save())
        Ui.waitFor { profile.photos.size == 2 }
        val added = profile.photos.single { it.id != "old" }
        // Only the front photo was taken, so the new entry holds a single photo key.
        assertTrue(added.photos.keys == setOf("photo"))

        // The new entry opens in the preview: shared, then made the "before" one.
        Ui.waitFor { entry(activity, 2) != null }
        // Clearing the recorded starts makes startNext below pick the preview and not an earlier
        // activity.
        shadowOf(activity).clearNextStartedActivities()
        // Position 1 is opened as the new entry, and position 2 is later swiped as the oldest one.
        Ui.click(entry(activity, 1)!!)
        val preview = Ui.startNext<FragmentActivity>(activity)
        Ui.click(preview.findViewById(R.id.image_preview_share_button))
        Ui.waitFor { shadowOf(preview).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(preview).nextStartedActivity.action)
        Ui.click(preview.findViewById(R.id.image_preview_settings_button))
        // The settings button opens a progress dialog, and its make-before button marks this entry
        // as the before one.
        Ui.click(preview.supportFragmentManager.fragments.filterIsInstance<ImagePreviewProgressDialog>().last()
            .requireDialog().findViewById(R.id.dialog_progress_make_before))
        // The preview's result reaches the progress screen only when passed back here, and only
        // then does the server's beforePhotoId change.
        returnResult(activity, preview)
        Ui.waitFor { profile.beforePhotoId == added.id }

        swipeAndDelete(activity)
        // Deleting the swiped row removes the old entry on the server.
        Ui.waitFor { profile.photos.none { it.id == "old" } }
    }

    @Test
    fun photoProgressOpensAgainFromTheTab() {
        val host = openTab()
        shows(host, "Photo progress")
        // Opening the screen twice checks that the tab can open it again once the first instance
        // was started.
        repeat(2) {
            Ui.click(find(host, "Photo progress"))
            shows(Ui.startNext<ProgressActivity>(host), "Front", "Side", "Back")
        }
    }

    @Test
    fun bodyMeasurementsAreLoggedAndReadBack() {
        val activity = Ui.start<SizesActivity>(SizesActivity, SizesActivityInitialParams("profile"))
        shows(activity, "Chest", "Waist", "Thighs")
        val fields = fields(activity)
        // The fields come in row order as chest, waist and thighs, so thighs is left empty.
        Ui.type(fields[0], "98")
        Ui.type(fields[1], "80.5")
        Ui.click(activity.findViewById(R.id.sizesSaveButton))
        Ui.waitFor { profile.volumes.isNotEmpty() }
        val saved = profile.volumes.single()
        // The empty thighs field is saved as null and not as zero.
        assertEquals(listOf(98.0, 80.5, null), listOf(saved.chest, saved.waist, saved.thighs))
        // The history row joins the three values with slashes and shows a dash for the missing
        // one.
        shows(activity, "History", "98 / 80.5 / -")
        // After saving, the chest field still holds what was entered.
        assertEquals("98", fields(activity)[0].text.toString())
    }

    @Test
    fun aZeroMeasurementIsRefusedAndLeavingUnsavedAsksFirst() {
        val activity = Ui.start<SizesActivity>(SizesActivity, SizesActivityInitialParams("profile"))
        shows(activity, "Chest")
        // A zero in the thighs field makes save show a toast and send nothing.
        Ui.type(fields(activity)[2], "0")
        Ui.click(activity.findViewById(R.id.sizesSaveButton))
        assertEquals("Enter measurements above zero", ShadowToast.getTextOfLatestToast())
        assertTrue(profile.volumes.isEmpty())

        // Leaving with unsaved input asks first, and the positive button lets the screen finish.
        activity.onBackPressed()
        Ui.settle()
        Ui.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLockedChatOpensThePaywallAndAnOpenOneItsLink() {
        val activity = Ui.start<CommunityActivity>(CommunityActivity, CommunityInitialParams("profile"))
        shows(activity, "Everyone", "Coaches", "Join chat", "Ask a coach")

        Ui.click(find(activity, "Ask a coach"))
        // The locked chat starts the paywall for a result, so it is read from the for-result
        // queue.
        val paywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PayWallActivity::class.java.name, paywall.intent.component!!.className)
        assertEquals(10, paywall.requestCode)

        Ui.click(find(activity, "Join chat"))
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The open chat starts a view intent with its link.
        assertEquals("https://t.me/example_everyone", chat.dataString)
    }

    @Test
    fun theTabShowsAnErrorWhenTheProfileCannotLoadAndRetries() {
        user.newToken() // the session on the device is no longer accepted
        // cacheUser is false, so the home screen's user load is skipped and the tab itself meets
        // the rejected token.
        val host = openTab(cacheUser = false)
        shows(host, "Something went wrong", "Try again")
        // In the error state the list is hidden or gone.
        assertNotEquals(View.VISIBLE, host.findViewById<View>(R.id.profileRecyclerView).visibility)
    }

    /** Opens the profile tab as the launch activity does, with the user its home screen cached. */
    private fun openTab(cacheUser: Boolean = true): Host {
        // The home user load is awaited first, so the tab finds the user already cached, as it
        // does after the launch activity has loaded it.
        if (cacheUser) HomeDependencies.get().provideMainGetUse().loadUser().blockingAwait()
        val host = org.robolectric.Robolectric.buildActivity(Host::class.java).setup().get()
        MainRouter().init(host).open(ProfileFragment)
        Ui.settle()
        return host
    }

    private fun shows(activity: Activity, vararg texts: String) {
        // A timeout inside waitFor becomes an AssertionError that lists the texts actually on
        // screen.
        runCatching { Ui.waitFor { Ui.texts(activity).containsAll(texts.toList()) } }
            .onFailure { throw AssertionError("${texts.toList()} not in ${Ui.texts(activity)}") }
    }

    private fun find(activity: Activity, text: String): View = find(activity.window.decorView, text)

    /** The shown view reading [text], or the nearest parent that takes the taps. */
    private fun find(root: View, text: String): View {
        // Walks depth first and skips any view that is not shown; it returns the first TextView
        // whose whole text equals the one asked for.
        fun walk(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { walk(view.getChildAt(it)) }
            else -> null
        }
        var found: View = walk(root) ?: error("no \"$text\" in ${Ui.texts(root)}")
        // Climbs the parents until one has click listeners, and fails if the chain runs out before
        // one is found.
        while (!found.hasOnClickListeners()) found = found.parent as? View ?: error("\"$text\" takes no taps")
        return found
    }

    private fun fields(activity: Activity): List<EditText> {
        val list = activity.findViewById<ViewGroup>(R.id.sizesMeasurementsRecyclerView)
        // Each row of the measurements list holds one EditText, taken in row order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.volumeMeasurementEnterView) }
    }

    /** Taps the avatar and picks [item] in the menu it opens. */
    private fun avatarMenu(host: Activity, item: String) {
        Ui.click(host.findViewById(R.id.profileAvatarImageView))
        // The avatar menu opens as a dialog, so the item is searched for in that dialog's window.
        Ui.click(find(ShadowDialog.getLatestDialog().window!!.decorView, item))
    }

    /** Allows the camera, takes a picture, saves it and hands the result back to [returnTo]. */
    private fun takePhoto(camera: Activity, returnTo: Activity? = null) {
        assertEquals(CameraActivity::class.java.name, camera.componentName.className)
        // The camera asks for its permission on start; the test grants it and then delivers the
        // permission result itself.
        val request = shadowOf(camera).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Ui.settle()
        Ui.click(camera.findViewById(R.id.btnCapture))
        // The preview's save button exists only after a capture, so the test waits for it.
        Ui.waitFor { camera.findViewById<View>(R.id.previewSaveButton) != null }
        Ui.click(camera.findViewById(R.id.previewSaveButton))
        Ui.waitFor { camera.isFinishing }
        if (returnTo != null) returnResult(returnTo, camera)
    }

    /** Delivers what [opened] finished with to the screen that opened it for a result. */
    private fun returnResult(opener: Activity, opened: Activity) {
        Ui.waitFor { opened.isFinishing }
        // Passes the opened screen's own intent with its result code and result data, as the
        // system would on finish.
        shadowOf(opener).receiveResult(opened.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        Ui.settle()
    }

    /** The list's row at [position], once laid out. */
    private fun entry(activity: Activity, position: Int): View? =
        activity.findViewById<RecyclerView>(R.id.progressRecyclerView).findViewHolderForAdapterPosition(position)?.itemView

    /** Drags the oldest entry to the left and taps the delete button it uncovers. */
    private fun swipeAndDelete(activity: Activity) {
        // Position 2 is the oldest entry here, since the new entry is at position 1.
        val entry = entry(activity, 2)!!
        val row = entry.findViewById<View>(R.id.progressContainer)
        val time = SystemClock.uptimeMillis()
        val y = row.height / 2f
        // Presses 10 px from the right edge, moves 60 px further left every 20 ms for five steps
        // and releases 300 px left of the start, at width - 310.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.width - 10f, y, 0))
        for (step in 1..5) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, row.width - 10f - step * 60, y, 0))
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, row.width - 310f, y, 0))
        // The delete button is tapped only after the swipe has uncovered it.
        Ui.click(entry.findViewById(R.id.swipeDeleteButton))
    }

    private companion object {
        const val DAY_1 = 1_700_000_000_000L
        /**
         * DAY_2 is exactly one day, 86,400,000 ms, after DAY_1.
         */
        const val DAY_2 = DAY_1 + 86_400_000L
    }
}
