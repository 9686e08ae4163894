package com.welvivex.home.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvivex.home.ui.R

/**
 * The home header's prompt to connect Google Fit; the header shows it while steps can't be read
 * and handles its click.
 */
class FitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.home_fit_view, this)
    }
}
