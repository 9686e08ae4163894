/*
 * Drives the camera screen under Robolectric against the stub server. Each test signs in through
 * TestGraph, starts CameraActivity with a PreviewType through open, and must call
 * answerCameraPermission next, because that helper reads the last permission request the activity
 * made. The tests then tap capture, retake, gallery and save, and wait with Ui.waitFor or
 * Ui.settle for the asynchronous capture and upload to land. Results are read from the activity's
 * result code and result intent extras or, for avatars, from ProfileFeature's state on the stub
 * server.
 */
package com.welvivex.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.welvivex.camera.ui.R
import com.welvivex.camera.ui.screen.CameraActivity
import com.welvivex.camera.ui.screen.capture.CameraCaptureInitialParams
import com.welvivex.camera.ui.screen.capture.NoPreviewInitialParams
import com.welvivex.camera.ui.screen.capture.PreviewType
import com.welvivex.camera.ui.screen.preview.PreviewInitialParams
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.stubserver.ProfileFeature
import com.welvivex.stubserver.StoriesFeature
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CameraTest {

    @Test
    fun aPhotoTakenAfterAllowingTheCameraBecomesTheAvatar() {
        val user = TestGraph.signIn()
        val activity = open(PreviewType.PREVIEW_AVATAR)
        answerCameraPermission(activity, granted = true)

        Ui.click(activity.findViewById(R.id.btnCapture))
        // Capture fills the preview asynchronously, so the test polls until the preview ImageView
        // holds a drawable before it looks for the Retake and Save labels.
        Ui.waitFor { activity.findViewById<ImageView>(R.id.previewImageView)?.drawable != null }
        assertTrue(Ui.texts(activity).containsAll(listOf("Retake", "Save")))

        Ui.click(activity.findViewById(R.id.previewSaveButton))
        Ui.waitFor { activity.isFinishing }
        // Success is reported as ResultCode.SUCCESS.key, not Activity.RESULT_OK, and the activity
        // only finishes once the save has gone through.
        assertEquals(ResultCode.SUCCESS.key, shadowOf(activity).resultCode)
        // The stored photo is a URL under the stub server's uploads path, so a prefix check passes
        // whatever file name the upload gets.
        assertTrue(ProfileFeature.state(user).photo.startsWith(TestGraph.server.baseUrl + "uploads/"))
    }

    @Test
    fun withoutTheCameraPermissionTheCameraClosesOrSendsToTheSettings() {
        TestGraph.signIn()
        val denied = open(PreviewType.PREVIEW_AVATAR)
        // With no rationale flag set, a denial closes the camera at once.
        answerCameraPermission(denied, granted = false)
        assertTrue(denied.isFinishing)

        // Asked again after a denial: the app explains why and offers the settings.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // With the rationale flag set, reopening the camera shows an explanation dialog, and the
        // test takes it as the latest dialog.
        val again = open(PreviewType.PREVIEW_AVATAR)
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Ui.texts(rationale.window!!.decorView).contains(again.getString(R.string.camera_permission_explanation)))
        // This clears earlier recorded starts, so nextStartedActivity below returns the intent
        // launched by the positive button.
        shadowOf(again).clearNextStartedActivities()
        Ui.click(rationale.getButton(AlertDialog.BUTTON_POSITIVE))
        val settings = shadowOf(again).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app's own details page through a package: URI, for
        // example package:com.welvivex.app.
        assertEquals("package:" + again.packageName, settings.dataString)
    }

    @Test
    fun aPictureFromTheGalleryIsHandedBackAndOtherFilesAreRefused() {
        TestGraph.signIn()
        val activity = open(PreviewType.NO_PREVIEW)
        answerCameraPermission(activity, granted = true)
        val dir = RuntimeEnvironment.getApplication().filesDir

        // The file's extension is not jpg, jpeg or png, so the toast lists the accepted types and
        // the activity stays open.
        pick(activity, File(dir, "notes.txt").apply { writeText("not a picture") })
        assertEquals("Choose a picture: [jpg, jpeg, png]", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // A png holding the placeholder image bytes is accepted. The activity finishes and hands
        // back the path under the NoPreviewInitialParams key.
        pick(activity, File(dir, "meal.png").apply { writeBytes(StoriesFeature.placeholder) })
        assertTrue(activity.isFinishing)
        assertEquals(ResultCode.SUCCESS.key, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<NoPreviewInitialParams>("NoPreviewInitialParams")!!
        // The returned path must name a file that exists and is not empty.
        assertTrue(File(result.filePath).length() > 0)
    }

    @Test
    fun aProgressPhotoCanBeRetakenAndIsHandedBackWhenSaved() {
        TestGraph.signIn()
        // isMeasuring = true is what the test expects to show the measuring overlay over the
        // capture view.
        val activity = open(PreviewType.PREVIEW_PROGRESS, isMeasuring = true)
        answerCameraPermission(activity, granted = true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cameraMeasuringView).visibility)

        Ui.click(activity.findViewById(R.id.btnCapture))
        Ui.waitFor { activity.findViewById<View>(R.id.previewRetakeButton) != null }
        // Retake leaves the preview and brings the capture button back.
        Ui.click(activity.findViewById(R.id.previewRetakeButton))
        assertTrue(activity.findViewById<View>(R.id.btnCapture).isShown)

        Ui.click(activity.findViewById(R.id.btnCapture))
        Ui.waitFor { activity.findViewById<View>(R.id.previewSaveButton) != null }
        Ui.click(activity.findViewById(R.id.previewSaveButton))
        assertTrue(activity.isFinishing)
        // For a progress photo the path comes back under the PreviewInitialParams key, not the
        // NoPreviewInitialParams one.
        val photo = shadowOf(activity).resultIntent.getParcelableExtra<PreviewInitialParams>("PreviewInitialParams")!!
        assertTrue(File(photo.filePath).length() > 0)
    }

    @Test
    fun anAvatarTheServerRefusesKeepsThePreviewWithAMessage() {
        val user = TestGraph.signIn()
        val activity = open(PreviewType.PREVIEW_AVATAR)
        answerCameraPermission(activity, granted = true)
        Ui.click(activity.findViewById(R.id.btnCapture))
        Ui.waitFor { activity.findViewById<View>(R.id.previewSaveButton) != null }

        user.newToken() // the session on the device is no longer accepted
        Ui.click(activity.findViewById(R.id.previewSaveButton))
        Ui.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // On a refused save the activity shows the save error toast and stays open. Save is left
        // enabled for another try, and the profile photo on the server stays empty.
        assertEquals(activity.getString(R.string.camera_preview_save_error), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<View>(R.id.previewSaveButton).isEnabled)
        assertEquals("", ProfileFeature.state(user).photo)
    }

    /** Opens the camera as the profile (avatar), the photo progress or an own dish does. */
    private fun open(preview: PreviewType, isMeasuring: Boolean = false): Activity =
        Ui.start(CameraActivity, CameraCaptureInitialParams(isMeasuring, preview))

    /** The user's answer to the system's camera permission dialog. */
    private fun answerCameraPermission(activity: Activity, granted: Boolean) {
        // The activity asks on start, and the request must name the camera permission alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Granting in the shadow application as well keeps later permission checks in line with
        // the answer delivered below.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The answer goes straight to onRequestPermissionsResult with the request's own code, as
        // the system dialog would deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        Ui.settle()
    }

    /** Taps the gallery button and picks [file] in the picker it opens. */
    private fun pick(activity: Activity, file: File) {
        Ui.click(activity.findViewById(R.id.btnGallery))
        // The gallery button starts a GET_CONTENT picker for a result, which the test answers with
        // a file URI as if the user had picked it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Ui.settle()
    }
}
