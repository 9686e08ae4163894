/*
 * Overlay showing a title and subtitle; each setter hands its nullable string to setTextOrGone on
 * its own text view, which only exists after the layout is inflated in init.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.training.ui.R

class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.exercise_overlay_layout, this)
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.overlayTitleTextView).setTextOrGone(title)
    }

    fun setSubtitle(subtitle: String?) {
        findViewById<TextView>(R.id.overlaySubtitleTextView).setTextOrGone(subtitle)
    }

}
