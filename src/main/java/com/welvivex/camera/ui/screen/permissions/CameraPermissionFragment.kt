/*
 * Gates entry to the camera capture screen on the CAMERA permission. Every onResume calls
 * checkPermissions, which opens the capture screen if the permission is granted. If a rationale is
 * due it shows an explanation dialog; otherwise it asks the system for the permission.
 * onRequestPermissionsResult then either opens the capture screen or routes back. The dialog's
 * buttons route back or open this app's system settings page, and resuming from there runs the
 * check again.
 */
package com.welvivex.camera.ui.screen.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.camera.ui.R
import com.welvivex.camera.ui.screen.capture.CameraCaptureFragment
import com.welvivex.camera.ui.screen.capture.CameraCaptureInitialParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import javax.inject.Inject

class CameraPermissionFragment : BaseFragment(), CameraPermissionView {

    @Inject
    lateinit var presenter: CameraPermissionPresenter

    private var rationaleDialog: AlertDialog? = null
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }
    /**
     * The params are forwarded unchanged to the capture screen; the !! throws if this fragment was
     * opened without CameraCaptureInitialParams.
     */
    private val initialParams: CameraCaptureInitialParams by lazy {
        getInitialParams<CameraCaptureInitialParams>()!!
    }

    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        checkPermissions()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // An empty result, which the system delivers when a request is interrupted, counts
                // as denied, and so does any single refusal.
                val grantedAllPermissions = grantResults.isNotEmpty() && grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                if (grantedAllPermissions) {
                    openCameraCaptureFragment()
                } else {
                    router.goBack()
                }
            }
        }
    }

    private fun checkPermissions() {
        val grantedAllPermissions = requiredPermissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        if (!grantedAllPermissions) {
            // A rationale is due when the user has denied the permission before; otherwise the
            // system request dialog is shown.
            val showRationale = requiredPermissions.any { shouldShowRequestPermissionRationale(it) }
            if (showRationale) {
                showRationaleDialog()
            } else {
                requestPermissions(requiredPermissions, PERMISSIONS_REQUEST_CODE)
            }
        } else {
            openCameraCaptureFragment()
        }
    }

    private fun checkPermissionsAndContinue(onGranted: () -> Unit, onShowRationale: () -> Unit) {
        val grantedAllPermissions = requiredPermissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        if (!grantedAllPermissions) {
            val showRationale = requiredPermissions.any { shouldShowRequestPermissionRationale(it) }
            if (showRationale) {
                onShowRationale.invoke()
            } else {
                requestPermissions(requiredPermissions, PERMISSIONS_REQUEST_CODE)
            }
        } else {
            onGranted.invoke()
        }
    }

    private fun showRationaleDialog() {
        // onResume can call this again while the dialog is still up, and this guard stops a second
        // dialog from stacking on top.
        if (rationaleDialog?.isShowing == true) {
            return
        }

        // The dialog cannot be cancelled, so the user must choose: Cancel leaves this screen and
        // Settings opens the app's permission page.
        rationaleDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.camera_permission_explanation)
                .setNegativeButton(R.string.cancel_button) { _, _ -> router.goBack() }
                .setPositiveButton(R.string.settings_button) { _, _ -> openPermissionsSettings() }
                .setCancelable(false)
                .show()
    }

    private fun openPermissionsSettings() {
        // Targets this app's details page in system settings through a package Uri.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri

        // Settings opens as its own task and is kept out of back history and recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        startActivity(intent)
    }

    private fun openCameraCaptureFragment() {
        router.open(CameraCaptureFragment, initialParams, ScreenAction.ClearTop)
    }

    companion object : FragmentScreen() {
        /**
         * Must match the code that requestPermissions uses, because onRequestPermissionsResult
         * ignores any other code.
         */
        private const val PERMISSIONS_REQUEST_CODE = 10

        override val clazz: Class<*> get() = CameraPermissionFragment::class.java
    }
}
