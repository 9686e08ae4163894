/*
 * Shows a share dialog for stories that offers to copy the app's tag. Dependencies are injected in
 * onCreate, and onCreateDialog then inflates the layout and attaches the click listeners. Tapping
 * the tag copies it to the clipboard. The copy callback then records an analytics event built from
 * the initial params, shows a toast and closes the dialog. The other button only closes it.
 */
package com.welvivex.stories.ui.screen.screenshot

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.base.presentation.utils.ClipboardUtils
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.dialog.getInitialParams
import com.welvivex.stories.api.analytics.StoriesEventUseCase
import com.welvivex.stories.api.analytics.event.ShareEvent
import com.welvivex.stories.api.router.ScreenshotInitialParams
import com.welvivex.stories.ui.StoriesComponent
import com.welvivex.stories.ui.R
import javax.inject.Inject

class ScreenshotDialog : BaseDialogFragment() {

    @Inject lateinit var clipboardUtils: ClipboardUtils
    @Inject lateinit var storiesEventUseCase: StoriesEventUseCase

    /**
     * The params are resolved lazily on first use inside the copy callback. They may be null, and
     * in that case no analytics event is sent.
     */
    private val initialParams by lazy { getInitialParams<ScreenshotInitialParams>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onCreateDialog sets up listeners that read the
        // lateinit fields.
        StoriesComponent.get().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With a null root, the layout is inflated on its own and then handed to the AlertDialog
        // as its content view.
        val view = View.inflate(requireContext(), R.layout.dialog_screenshot_share, null)
        initView(view)

        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.screenshotShareTag).setOnClickListener {
            // The trailing lambda is given to copyToClipboard as a callback, so the event, toast
            // and dismiss run only when it is invoked.
            clipboardUtils.copyToClipboard(WELVIVEX_TAG) {
                initialParams?.let { params ->
                    storiesEventUseCase.storyCopyTagEvent(ShareEvent(
                        params.analyticsEventName,
                        params.currentSlidePosition
                    ))
                }
                Toast.makeText(requireContext(), R.string.screenshot_tag_copied, Toast.LENGTH_SHORT)
                    .show()
                dismiss()
            }
        }

        // The share button only dismisses the dialog and copies nothing.
        view.findViewById<Button>(R.id.screenshotShareButton).setOnClickListener { dismiss() }
    }

    companion object : DialogScreen() {
        override val clazz: Class<ScreenshotDialog> get() = ScreenshotDialog::class.java

        private const val WELVIVEX_TAG = "@welvivex"
    }
}
