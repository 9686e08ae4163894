/*
 * Shows a swipeable pager of images with a close button and, for progress previews, a title,
 * description, settings button and share button. onCreate injects the presenter, hands it the
 * router and launch params, and attaches this view; the presenter then feeds pages through
 * submitItems and loading state through showProgress. Choices from the progress dialog end the
 * screen through router.goBack with a MakeBefore or Delete result, and Delete is only sent after a
 * confirmation dialog. Tapping a page toggles the overlay controls, and zooming hides them.
 */
package com.welvivex.imagepreview.presentation

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import kotlinx.android.synthetic.main.activity_image_preview.*
import javax.inject.Inject

class ImagePreviewActivity :
    AppCompatActivity(),
    ImagePreviewActivityView,
    ImagePreviewProgressDialog.Listener {

    @Inject
    internal lateinit var presenter: ImagePreviewActivityPresenter

    /**
     * Built lazily on first access, which is presenter.init in onCreate, so it is bound to this
     * activity and its fragment manager only after the layout is set.
     */
    private val router: MainRouter by lazy {
        MainRouter()
            .initialize(this)
            .attachFragmentManager(supportFragmentManager)
    }

    /**
     * Read once from the launch data and reused by onCreate and by every later visibility toggle.
     */
    private val initialParams: ImagePreviewInitParams by lazy {
        getInitialParams()
    }

    private val imageAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        // Must run before presenter.init, because the lateinit presenter throws if it is read
        // before injection.
        ImagePreviewComponent.build().inject(this)
        presenter.init(router, initialParams)
        presenter.onAttach(this)

        imageViewPager.offscreenPageLimit = 1
        imageViewPager.adapter = imageAdapter
        image_preview_close_button.setOnClickListener { finish() }

        when (val params = initialParams) {
            is ImagePreviewInitParams.ProgressPreview -> {
                image_preview_title.text = params.title
                image_preview_description.text = params.description
                image_preview_title.visibility = VISIBLE
                image_preview_description.visibility = VISIBLE
                image_preview_settings_button.visibility = VISIBLE
                image_preview_settings_button.setOnClickListener(View.OnClickListener {
                    router.openDialog(
                        ImagePreviewProgressDialog,
                        ImagePreviewProgressDialogInitParams(
                            progressId = params.progressId,
                            isPhotoBefore = params.isPhotoBefore
                        )
                    )
                })
                image_preview_share_button.visibility = VISIBLE
                image_preview_share_button.setOnClickListener(View.OnClickListener {
                    // The pager position indexes params.imageUrls directly, so the adapter pages
                    // must follow the same order as that list.
                    val currentItemIndex = imageViewPager.currentItem
                    presenter.onShareClick(
                        params.imageUrls[currentItemIndex],
                        params.title,
                        params.description
                    )
                })
            }
            is ImagePreviewInitParams.DefaultPreview -> {
                image_preview_title.visibility = GONE
                image_preview_description.visibility = GONE
                image_preview_settings_button.visibility = GONE
                image_preview_share_button.visibility = GONE
            }
        }
    }


    /**
     * Returns the progress id as a MakeBefore result with SUCCESS and leaves the screen.
     */
    override fun onMakeBeforeClick(progressId: String) {
        router.goBack(resultCode = ResultCode.SUCCESS, resultData = ImagePreviewResult.MakeBefore(progressId))
    }

    override fun onDeleteClick(progressId: String) {
        // The Delete result is only returned after the positive button; the negative button just
        // dismisses and keeps the preview open.
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_progress_title)
            .setMessage(R.string.dialog_progress_message)
            .setPositiveButton(R.string.dialog_progress_delete) { _, _ ->
                router.goBack(resultCode = ResultCode.SUCCESS, resultData = ImagePreviewResult.Delete(progressId))
            }
            .setNegativeButton(R.string.dialog_progress_cancel) { _, _ -> }
            .create()
            .show()
    }

    override fun showProgress(show: Boolean) {
        loading_container.visibleIf { show }
    }

    override fun onItemClick() {
        // The close button is shown in both modes, so its state decides the toggle: if it is GONE
        // the controls reappear, otherwise they all hide.
        setVisibility(image_preview_close_button.visibility == GONE)
    }

    /**
     * A zoomed image hides the controls, and returning to the unscaled size shows them again.
     */
    override fun onScale(isScaled: Boolean) {
        setVisibility(!isScaled)
    }

    override fun submitItems(items: List<ImageAdapterItem>) {
        imageAdapter.submitList(items)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    private fun setVisibility(isVisible: Boolean) {
        // A DefaultPreview keeps its title, description, settings and share views GONE, so only
        // the close button follows the toggle.
        if (initialParams is ImagePreviewInitParams.ProgressPreview) {
            image_preview_title.visibleIf { isVisible }
            image_preview_description.visibleIf { isVisible }
            image_preview_settings_button.visibleIf { isVisible }
            image_preview_share_button.visibleIf { isVisible }
        }
        image_preview_close_button.visibleIf { isVisible }
    }

    companion object : ActivityScreen() {
        override val clazz: Class<*> = ImagePreviewActivity::class.java

        /**
         * REQUEST_CODE is the request code for this screen, and RESULT is a key for its result
         * data.
         */
        const val REQUEST_CODE = 1240

        const val RESULT = "IMAGE_PREVIEW_RESULT"
    }
}
