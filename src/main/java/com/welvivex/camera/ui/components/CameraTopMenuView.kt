package com.welvivex.camera.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.welvivex.camera.ui.R

/**
 * The camera's top bar: the close button (btnClose). The capture screen pads it below the status
 * bar.
 */
internal class CameraTopMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.camera_top_menu_layout, this)
    }
}
