/*
 * Exercises ImagePreviewActivity with two kinds of launch params: a plain gallery of URLs, and a
 * progress photo with a title, a description and an id. The tests cover the full-screen pager,
 * tap-to-toggle controls, the settings dialog that makes a photo the before photo or deletes it
 * after a confirmation, and sharing through a chooser. Results come back on the finishing activity
 * as ImagePreviewResult extras under "MakeBefore" or "Delete". The helpers find the current page's
 * PhotoView, fetch the latest progress dialog and send a single tap.
 */
package com.welvivex.imagepreview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welvivex.imagepreview.presentation.ImagePreviewActivity
import com.welvivex.imagepreview.presentation.ImagePreviewInitParams
import com.welvivex.imagepreview.presentation.ImagePreviewProgressDialog
import com.welvivex.imagepreview.presentation.ImagePreviewResult
import com.welvivex.imagepreview.presentation.R
import com.welvivex.navigation.presentation.ResultCode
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
import uk.co.senab.photoview.PhotoView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImagePreviewTest {

    private lateinit var images: List<String>

    /**
     * Builds the two image URLs from the server's base URL; the progress tests use only the first
     * one.
     */
    @Before
    fun setUp() {
        // Pictures the stand-in server hosts (the stories' media).
        images = listOf("sleep_1.png", "sleep_2.png").map { TestGraph.server.baseUrl + "story/media/" + it }
    }

    @Test
    fun imagesShowFullScreenAndATapHidesOrShowsTheControls() {
        val activity = Ui.start<ImagePreviewActivity>(ImagePreviewActivity, ImagePreviewInitParams.DefaultPreview(images))
        // Images load asynchronously, so the test waits until the first page's PhotoView has a
        // drawable.
        Ui.waitFor { photo(activity)?.drawable != null }
        val photo = photo(activity)!!
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.imageViewPager).adapter!!.itemCount)
        val close = activity.findViewById<View>(R.id.image_preview_close_button)
        // With the default preview, the close button's label is the only visible text.
        assertEquals(listOf("Close"), Ui.texts(activity))

        // Each single tap toggles the controls: the first hides the close button and the second
        // shows it again.
        tap(photo)
        assertEquals(View.GONE, close.visibility)
        tap(photo)
        assertEquals(View.VISIBLE, close.visibility)

        Ui.click(close)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aProgressPhotoShowsItsTitleAndIsMadeTheBeforePhoto() {
        val activity = Ui.start<ImagePreviewActivity>(ImagePreviewActivity, progress(isPhotoBefore = false))
        // The title and description come from progress(), and the other two texts are the button
        // labels.
        assertTrue(Ui.texts(activity).containsAll(listOf("Week 2", "72 kg", "More", "Share")))

        // The settings button opens the progress dialog fragment, and dialog() fetches it once it
        // has been added.
        Ui.click(activity.findViewById(R.id.image_preview_settings_button))
        val dialog = dialog(activity)
        Ui.click(dialog.findViewById(R.id.dialog_progress_make_before))

        assertTrue(activity.isFinishing)
        // Choosing make-before finishes the activity with SUCCESS and returns the progress id "p1"
        // under "MakeBefore".
        assertEquals(ResultCode.SUCCESS.key, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<ImagePreviewResult>("MakeBefore")
        assertEquals("p1", result!!.progressId)
    }

    @Test
    fun deletingTheBeforePhotoAsksFirstAndCancelKeepsIt() {
        val activity = Ui.start<ImagePreviewActivity>(ImagePreviewActivity, progress(isPhotoBefore = true))
        Ui.click(activity.findViewById(R.id.image_preview_settings_button))
        val dialog = dialog(activity)
        // It already is the before photo.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_progress_make_before).visibility)

        Ui.click(dialog.findViewById(R.id.dialog_progress_delete))
        // Delete opens an AlertDialog confirmation. Its negative button dismisses it and leaves
        // the activity running.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Ui.settle()
        assertTrue(!activity.isFinishing)

        Ui.click(activity.findViewById(R.id.image_preview_settings_button))
        // The dialog is shown again, so dialog() looks it up afresh rather than reusing the
        // earlier instance.
        Ui.click(dialog(activity).findViewById(R.id.dialog_progress_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Ui.settle()
        assertTrue(activity.isFinishing)
        // Confirming finishes the activity and returns the progress id under "Delete".
        assertEquals("p1", shadowOf(activity).resultIntent.getParcelableExtra<ImagePreviewResult>("Delete")!!.progressId)
    }

    @Test
    fun sharingAProgressPhotoSendsThePictureWithItsTitle() {
        val activity = Ui.start<ImagePreviewActivity>(ImagePreviewActivity, progress(isPhotoBefore = false))
        Ui.click(activity.findViewById(R.id.image_preview_share_button))

        // The chooser starts only after the picture is prepared asynchronously, so the test waits
        // for a started activity.
        Ui.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text joins the title and the description with ". ", which gives "Week 2. 72
        // kg".
        assertEquals("Week 2. 72 kg", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("image/png", send.type)
        // The loading overlay is hidden again once the share has started.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_container).visibility)
    }

    /**
     * Builds progress launch params with one image and id "p1". isPhotoBefore decides whether the
     * make-before option is offered.
     */
    private fun progress(isPhotoBefore: Boolean) = ImagePreviewInitParams.ProgressPreview(
        imageUrls = images.take(1),
        title = "Week 2",
        description = "72 kg",
        isPhotoBefore = isPhotoBefore,
        progressId = "p1"
    )

    /** The photo of the page shown, once the pager has laid it out. */
    private fun photo(activity: Activity): PhotoView? {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. Before layout there is
        // no page, hence the nullable result.
        val pages = activity.findViewById<ViewPager2>(R.id.imageViewPager).getChildAt(0) as RecyclerView
        return pages.getChildAt(0)?.findViewById(R.id.imageView)
    }

    private fun dialog(activity: FragmentActivity): android.app.Dialog {
        // Lets pending fragment transactions run before the lookup. last() takes the most recently
        // added dialog fragment when earlier ones are still there.
        Ui.settle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ImagePreviewProgressDialog>().last()
        return fragment.requireDialog()
    }

    /** A finger down and up on the middle of the view, then the wait that tells it from a double tap. */
    private fun tap(view: View) {
        val x = view.width / 2f
        val y = view.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down and up arrive 50 ms apart at the view's centre, so the pair reads as a tap rather
        // than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Advancing the main looper by 500 ms goes past the double-tap window, so the single-tap
        // callback fires within this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
