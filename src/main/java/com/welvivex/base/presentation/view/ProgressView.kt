/*
 * Shows a fraction of a foreground drawable, from the left edge to the left of a clip boundary.
 * The drawable covers the whole view, and a clip rectangle as wide as progress times the width
 * limits what is drawn. The foreground is required; inflating from a layout without the
 * progress_foreground attribute throws an IllegalStateException.
 */
package com.welvivex.base.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.setupAttrs

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f
    private lateinit var progressDrawable: Drawable

    private val rect = Rect()

    init {
        setupAttrs(attrs, R.styleable.ProgressView) {
            setProgress(getFloat(R.styleable.ProgressView_progressView_progress, progress))
            setProgressForeground(
                getDrawable(R.styleable.ProgressView_progressView_progress_foreground)
                    ?: error("Required value was null.")
            )
        }
    }

    /**
     * Only invalidate() is called, since progress does not affect the measured size.
     */
    fun setProgress(value: Float) {
        progress = value
        invalidate()
    }

    fun setProgressForeground(drawable: Drawable) {
        progressDrawable = drawable
        invalidate()
    }

    /**
     * Throws IllegalArgumentException if the resource resolves to no drawable.
     */
    fun setProgressForeground(id: Int) {
        progressDrawable = ContextCompat.getDrawable(context, id)
            ?: throw IllegalArgumentException("Required value was null.")
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The drawable is stretched to the full view and then clipped, so progress reveals more of
        // it instead of squeezing it.
        progressDrawable.setBounds(0, 0, width, height)
        // For example, width 200 and progress 0.25 give a clip from 0 to 50.
        rect.set(0, 0, (width * progress).toInt(), height)
        canvas.applyTransform {
            clipRect(rect)
            progressDrawable.draw(this)
        }
    }

    /**
     * The save and restore pair stops the clip from leaking into any drawing that comes after this
     * block.
     */
    private fun Canvas.applyTransform(block: Canvas.() -> Unit) {
        save()
        block()
        restore()
    }

}
