/*
 * Runs a camera screen that shows a live preview and gets a photo in one of two ways: the
 * presenter captures one, or the user picks an image with the system content picker. The resulting
 * file is then routed according to the preview type in the screen's initial params. The gallery
 * button shows the newest MediaStore image as a thumbnail, but only when read permission is
 * granted; otherwise the permission request is launched, and its callback repeats the thumbnail
 * load. The presenter gets the camera view and is attached once the view exists, and it is
 * detached when the view is destroyed.
 */
package com.welvivex.camera.ui.screen.capture

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.CameraView
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.ReadPermissionUtils
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.doOnApplyWindowInsets
import com.welvivex.base.presentation.utils.updatePadding
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.camera.api.utils.ImageUtils
import com.welvivex.camera.ui.CameraComponent
import com.welvivex.camera.ui.R
import com.welvivex.camera.ui.components.CameraBottomMenu
import com.welvivex.camera.ui.components.CameraTopMenuView
import com.welvivex.camera.ui.screen.gallery.FileUtils
import com.welvivex.camera.ui.screen.gallery.MimeType
import com.welvivex.camera.ui.screen.preview.PreviewInitialParams
import com.welvivex.camera.ui.screen.preview.avatar.PreviewAvatarFragment
import com.welvivex.camera.ui.screen.preview.progress.PreviewProgressFragment
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import java.io.File
import javax.inject.Inject

internal class CameraCaptureFragment : BaseFragment(), CameraCaptureView {

    companion object : FragmentScreen() {
        private const val GALLERY_REQUEST_CODE = 121

        override val clazz get() = CameraCaptureFragment::class.java
    }

    /**
     * Built on first use and bound to this fragment at activity routing level; every navigation in
     * this screen goes through it.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    /**
     * When no params were passed this is null: the measuring view stays hidden and
     * openPhotoPreview does nothing.
     */
    private val initialParams: CameraCaptureInitialParams? by lazy {
        getInitialParams()
    }

    private val fileUtils by lazy {
        FileUtils()
    }

    /**
     * Both launchers stay null until onAttach registers them, and calls made through ?. before
     * that are silently skipped.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    private var getImageContentLauncher: ActivityResultLauncher<String>? = null

    @Inject
    lateinit var presenter: CameraCapturePresenter

    @Inject
    lateinit var readPermissionUtils: ReadPermissionUtils

    override fun getViewResId(): Int = R.layout.fragment_camera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment is not recreated on configuration change, so onCreate and the
        // injection below run once and the presenter lives with the instance.
        retainInstance = true
        CameraComponent.build().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Result launchers must be registered before the fragment is created, which onAttach
        // satisfies.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // A denial does nothing, so the gallery button keeps its layout image.
            if (it) {
                // Permission is now granted, so this call queries MediaStore instead of launching
                // the request again; it yields null when there are no images or the newest path no
                // longer exists.
                findLastPhotoInGallery()?.let { uri ->
                    ImageLoader
                        .with(requireView().findViewById<CameraBottomMenu>(R.id.cameraBottomMenuView).findViewById<ImageView>(R.id.btnGallery))
                        .load(uri)
                        .fit()
                        .crop()
                        .transform(
                            RoundCorners(
                                topLeft = dip(4),
                                topRight = dip(4),
                                bottomRight = dip(4),
                                bottomLeft = dip(4)
                            )
                        )
                        .draw(requireView().findViewById<CameraBottomMenu>(R.id.cameraBottomMenuView).findViewById(R.id.btnGallery))
                }
            }
        }
        // GetContent delivers null when the user backs out of the picker, and that case is
        // ignored.
        getImageContentLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { resultUri ->
            if (resultUri != null) {
                // Null here means either a rejected extension (a toast was already shown) or a
                // failed copy, and in both cases no preview opens.
                val file = parseResultFile(arrayOf(MimeType.IMAGE), resultUri)
                if (file != null) {
                    openPhotoPreview(file)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the camera lifecycle binding are set up first; the presenter then receives
        // the camera view and this fragment as its view.
        initView()
        with(presenter) {
            init(requireView().findViewById(R.id.cameraTextureView))
            onAttach(this@CameraCaptureFragment)
        }
    }

    private fun initView() {
        // Bound to the view lifecycle rather than the retained fragment, so the camera follows
        // each recreated view.
        requireView().findViewById<CameraView>(R.id.cameraTextureView)
            .bindToLifecycle(viewLifecycleOwner)
        requireView().findViewById<View>(R.id.cameraMeasuringView).visibleIf {
            initialParams?.isMeasuring ?: false
        }
        requireView().findViewById<CameraBottomMenu>(R.id.cameraBottomMenuView)
            .findViewById<ImageView>(R.id.btnCapture)
            .setOnClickListener {
                // The presenter hands back the captured file, which takes the same route as a
                // picked image.
                presenter.takePhoto { file ->
                    openPhotoPreview(file)
                }
            }
        requireView().findViewById<CameraBottomMenu>(R.id.cameraBottomMenuView)
            .findViewById<ImageView>(R.id.btnSwitch)
            .setOnClickListener {
                presenter.switchCamera()
            }
        requireView().findViewById<CameraTopMenuView>(R.id.cameraTopMenuView)
            .findViewById<ImageView>(R.id.btnClose)
            .setOnClickListener {
                router.goBack()
            }
        requireView().findViewById<CameraBottomMenu>(R.id.cameraBottomMenuView)
            .findViewById<ImageView>(R.id.btnGallery)
            .setOnClickListener {
                openFileChooser(arrayOf(MimeType.IMAGE))
            }
        // Without read permission this call launches the permission request and returns null; the
        // thumbnail is then loaded by the callback registered in onAttach.
        findLastPhotoInGallery()?.let { uri ->
            ImageLoader
                .with(requireView().findViewById<CameraBottomMenu>(R.id.cameraBottomMenuView).findViewById<ImageView>(R.id.btnGallery))
                .load(uri)
                .fit()
                .crop()
                .transform(
                    RoundCorners(
                        topLeft = dip(4),
                        topRight = dip(4),
                        bottomRight = dip(4),
                        bottomLeft = dip(4)
                    )
                )
                .draw(requireView().findViewById<CameraBottomMenu>(R.id.cameraBottomMenuView).findViewById(R.id.btnGallery))
        }
        // Sets top padding equal to the status bar inset, replacing any top padding from the
        // layout. The insets are returned unconsumed so other views still receive them.
        requireView().findViewById<CameraTopMenuView>(R.id.cameraTopMenuView).doOnApplyWindowInsets { v, windowInsets ->
            v.updatePadding(
                top = windowInsets.systemWindowInsetTop
            )
            windowInsets
        }
    }

    private fun openPhotoPreview(file: File) {
        when (initialParams?.preview) {
            PreviewType.PREVIEW_PROGRESS -> router.open(
                screen = PreviewProgressFragment,
                initialParams = PreviewInitialParams(file.absolutePath)
            )
            PreviewType.PREVIEW_AVATAR -> router.open(
                screen = PreviewAvatarFragment,
                initialParams = PreviewInitialParams(file.absolutePath)
            )
            // Ends the activity-level flow with a success result that carries the file path
            // instead of showing a preview.
            PreviewType.NO_PREVIEW -> router.goBack(
                backTransaction = BackTransaction.ACTIVITY,
                resultCode = ResultCode.SUCCESS,
                resultData = NoPreviewInitialParams(
                    filePath = file.absolutePath
                )
            )
            // With no params, the captured or picked file is left as is and the screen stays open.
            null -> Unit
        }
    }

    override fun showCaptureProgress() {
        requireView().findViewById<ProgressBar>(R.id.cameraCaptureProgressView).visibility = View.VISIBLE
    }

    override fun hideCaptureProgress() {
        requireView().findViewById<ProgressBar>(R.id.cameraCaptureProgressView).visibility = View.GONE
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, so the presenter stops calling back into this
        // view first.
        presenter.onDetach()
        super.onDestroyView()
    }

    private fun openFileChooser(types: Array<MimeType>) {
        // Joins the MIME values with "|" into the single string GetContent takes; with one type,
        // as in every call here, the result is just that type's value.
        val mimeTypes = types.joinToString("|") { it.value }
        getImageContentLauncher?.launch(mimeTypes)
    }

    private fun parseResultFile(
        types: Array<MimeType>,
        uri: Uri
    ): File? {
        val context = requireContext()
        // Allowed extensions from all requested types are pooled, so a file matching any of them
        // is accepted.
        val extensions = types.flatMap { it.extensions }
        val fileExtension = fileUtils.getFileExtension(
            context = context,
            uri = uri
        )

        var file: File? = null
        // An unknown or null extension fails this check and leads to the toast.
        if (extensions.contains(fileExtension)) {
            // The picked content is copied into the cache directory, and only a successful copy is
            // passed to ImageUtils.rotateImageIfNeeded.
            file = fileUtils
                .saveExistingFileToCacheDir(
                    context = context,
                    uri = uri
                ).also {
                    if (it != null) {
                        ImageUtils.rotateImageIfNeeded(it)
                    }
                }
        } else {
            // The message is built from the allowed extension list using the list's default string
            // form.
            Toast.makeText(
                context,
                getString(R.string.error_select_file_type, extensions),
                Toast.LENGTH_LONG
            ).show()
        }
        return file
    }

    private fun findLastPhotoInGallery(): Uri? {
        if (readPermissionUtils.hasReadExternalStoragePermissions()) {
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE
            )

            // Newest image first
            val cursor: Cursor? = requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Images.Media.DATE_TAKEN} DESC"
            )
            // An empty or failed query falls through to the close below and returns null.
            if (cursor != null && cursor.moveToFirst()) {
                // Index 1 is DATA in the projection order above, i.e. the file path of the image
                // with the latest DATE_TAKEN.
                val file = File(cursor.getString(1))
                // The cursor is closed before either return, so no path out of this branch leaks
                // it.
                cursor.close()
                // MediaStore can list paths whose files are gone, so the file's existence is
                // checked before returning it.
                return if (file.exists()) {
                    Uri.fromFile(file)
                } else {
                    null
                }
            }
            cursor?.close()
        } else {
            // The request's outcome arrives in the callback registered in onAttach; this call
            // itself always returns null.
            requestPermissionLauncher?.launch(readPermissionUtils.getReadExternalStoragePermission())
        }
        return null
    }
}
