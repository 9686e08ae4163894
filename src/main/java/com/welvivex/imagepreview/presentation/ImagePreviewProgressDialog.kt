/*
 * Shows a small dialog offering to make a progress photo the "before" photo, delete it, or cancel.
 * The progress id and flag come from navigation initial params, and the host activity receives the
 * chosen action through Listener. Each action closes the dialog.
 */
package com.welvivex.imagepreview.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.dialog.getInitialParams
import kotlinx.android.synthetic.main.dialog_image_progress.view.*

class ImagePreviewProgressDialog : BaseDialogFragment() {

    // Lazy, so it is first read in onCreateView. It throws if the params are missing or of another
    // type.
    private val initialParams by lazy { requireNotNull(getInitialParams()) as ImagePreviewProgressDialogInitParams }
    private var listener: Listener? = null

    override fun onStart() {
        super.onStart()
        // Width is 85% of the screen width, for example 1080 px becomes 918 px, and the height
        // wraps the content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * REQUIRED_WIDTH_IN_PERCENT).toInt(),
            LayoutParams.WRAP_CONTENT
        )
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null when the activity does not implement Listener, so the
        // action buttons then only dismiss the dialog.
        listener = context as? Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        LayoutInflater.from(context).inflate(R.layout.dialog_image_progress, container).also {
            // The make-before button's visibility depends on the progress not already being the
            // before photo.
            it.dialog_progress_make_before.visibleIf { !initialParams.isPhotoBefore }

            it.dialog_progress_make_before.setOnClickListener {
                listener?.onMakeBeforeClick(progressId = initialParams.progressId)
                // Dismiss runs after the listener is notified, so the host handles the id while
                // the dialog is still attached.
                dismiss()
            }

            it.dialog_progress_delete.setOnClickListener {
                listener?.onDeleteClick(progressId = initialParams.progressId)
                dismiss()
            }

            it.dialog_progress_cancel.setOnClickListener {
                dismiss()
            }
        }

    interface Listener {
        fun onMakeBeforeClick(progressId: String)
        fun onDeleteClick(progressId: String)
    }

    companion object : DialogScreen() {
        private const val REQUIRED_WIDTH_IN_PERCENT = 0.85
        override val clazz: Class<ImagePreviewProgressDialog> get() = ImagePreviewProgressDialog::class.java
    }
}
