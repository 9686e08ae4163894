package com.welvivex.camera.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.welvivex.camera.ui.R

/**
 * The camera's bottom bar: the gallery button (btnGallery, showing the last photo of the
 * gallery), the shutter (btnCapture) and the lens switch (btnSwitch).
 */
internal class CameraBottomMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.camera_bottom_menu_layout, this)
    }
}
