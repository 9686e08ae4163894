/*
 * Pulses the opacity of its children while the shimmer is enabled, the view is visible and it has
 * a size. After the children draw, a DST_IN rectangle scales the drawn pixels by the paint's
 * alpha, which a ValueAnimator swings back and forth, invalidating on each step. A start while the
 * width is zero waits for a one-shot pre-draw listener; hiding or detaching tears down the
 * animator and offscreen bitmap, and the setters rebuild them when already running.
 */
package com.welvivex.base.presentation.shimmer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.setupAttrs
import timber.log.Timber

/**
 * Implements a custom shimmer effect on top of the given child or descendants
 */

class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Alpha runs from 0xBE to 0xFF, so at the dimmest point the content keeps about three quarters
     * of its opacity (190 of 255).
     */
    private val alphaValues = intArrayOf(DEFAULT_MIN_ALPHA_VALUE, DEFAULT_MAX_ALPHA_VALUE)

    private var allowAnimation = DEFAULT_SHIMMER_ANIMATION
    private var animationStarted = false
    private var maskBitmap: Bitmap? = null
    private var canvasShimmer: Canvas? = null

    private var shimmerColor: Int = DEFAULT_SHIMMER_COLOR
    private var shimmerAnimator: Animator? = null

    /**
     * Built once, on the first shimmer draw, from the size at that moment; later size changes do
     * not update it.
     */
    private val bitmapMaskRect: Rect by lazy { Rect(0, 0, this.width, this.height) }
    private val gradientTexturePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            color = shimmerColor
            // DST_IN keeps what is already drawn under the rectangle and multiplies its alpha by
            // this paint's alpha.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
    }

    private var animationDuration = DEFAULT_DURATION

    /**
     * Lazy so add and remove use the same instance; it removes itself, then starts, and returns
     * true so the frame still draws.
     */
    private val onPreDrawListener: ViewTreeObserver.OnPreDrawListener by lazy {
        ViewTreeObserver.OnPreDrawListener {
            removePreDrawListener()
            startAnimation()
            return@OnPreDrawListener true
        }
    }

    init {
        // ViewGroups default to not drawing; clearing the flag marks this layout as one that
        // draws.
        setWillNotDraw(false)
        setClipToOutline(true)
        // Each attribute falls back to the field's current value, so an unset attribute keeps the
        // default.
        setupAttrs(attrs, R.styleable.ShimmerView) {
            setEnableAnimationInternal(
                getBoolean(
                    R.styleable.ShimmerView_shimmer_allow_animation,
                    allowAnimation
                )
            )
            setInternalDuration(
                getInteger(
                    R.styleable.ShimmerView_shimmer_duration,
                    animationDuration.toInt()
                ).toLong()
            )
            setInternalShimmerColor(
                getColor(
                    R.styleable.ShimmerView_shimmer_color,
                    shimmerColor
                )
            )
        }
        // During construction the width is still zero, so this normally only registers the
        // pre-draw listener.
        if (allowAnimation && visibility == VISIBLE) {
            startAnimation()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (allowAnimation && this.width > 0 && this.height > 0) {
            dispatchDrawShimmer(canvas)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == VISIBLE && allowAnimation) {
            startAnimation()
        } else {
            // INVISIBLE or GONE, or a disabled shimmer, ends the animator and frees the bitmap.
            stopAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (allowAnimation && visibility == VISIBLE) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        this.resetShimmer()
        super.onDetachedFromWindow()
    }

    /**
     * Enable or disable this shimmer effect,
     * true will enable and false will disable
     */
    fun setEnableAnimation(value: Boolean) {
        setEnableAnimationInternal(value)
        // A running animation is rebuilt with the new value. Otherwise a visible view starts it
        // here when enabled.
        resetIfNeed()
        if (value && visibility == VISIBLE) {
            startAnimation()
        }
    }

    /**
     * Defines the duration of each pulse
     * value in milliseconds to the animation duration
     */
    fun setDuration(value: Long) {
        setInternalDuration(value)
        // The duration is read only when the animator is built, so a running one is rebuilt to
        // pick it up.
        resetIfNeed()
    }

    private fun setEnableAnimationInternal(value: Boolean) {
        allowAnimation = value
    }

    /**
     * Sets the color of the shimmer effect
     */
    fun setShimmerColor(value: Int) {
        setInternalShimmerColor(value)
        resetIfNeed()
    }

    private fun setInternalDuration(value: Long) {
        this.animationDuration = value
    }

    private fun setInternalShimmerColor(value: Int) {
        this.shimmerColor = value
        // Setting the color also sets the paint's alpha from it until the animator's next update
        // replaces it.
        this.gradientTexturePaint.color = value
    }

    private fun dispatchDrawShimmer(canvas: Canvas) {
        createMaskBitmapIfNeed()
        maskBitmap?.let {
            this.canvasShimmer = (this.canvasShimmer ?: Canvas(it))
            canvasShimmer?.let { shimmerCanvas ->
                shimmerCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
                super.dispatchDraw(shimmerCanvas)
                canvas.drawRect(
                    0f,
                    0f,
                    bitmapMaskRect.width().toFloat(),
                    bitmapMaskRect.height().toFloat(),
                    gradientTexturePaint
                )
            }
        }
    }

    private fun createMaskBitmapIfNeed() {
        if (this.maskBitmap == null) {
            try {
                // ARGB_8888 takes four bytes per pixel, so a 1080 by 400 view needs about 1.7 MB.
                this.maskBitmap = Bitmap.createBitmap(
                    this.width,
                    this.height,
                    Bitmap.Config.ARGB_8888
                )
            } catch (oom: OutOfMemoryError) {
                // On failure the bitmap stays null, the frame draws without the shimmer and the
                // next frame tries again.
                Timber.e(oom)
            }
        }
    }

    private fun startAnimation() {
        if (!animationStarted) {
            // A view not yet laid out has no width; the pre-draw listener retries once layout is
            // done.
            if (this.width == 0) {
                addPreDrawListener()
                return
            }
            this.createShimmerAnimatorIfNeed()
            shimmerAnimator?.start()
            this.animationStarted = true
        }
    }

    private fun stopAnimation() {
        removePreDrawListener()
        this.resetShimmer()
    }

    private fun createShimmerAnimatorIfNeed() {
        if (shimmerAnimator == null) {
            shimmerAnimator = ValueAnimator.ofInt(*alphaValues).apply {
                addUpdateListener {
                    gradientTexturePaint.alpha = it.animatedValue as Int
                    invalidate()
                }
                this.duration = animationDuration
                // Infinite reverse repeats give 190 to 255 over one duration, then back to 190
                // over the next.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        }
    }

    private fun resetIfNeed() {
        // Only a running shimmer is rebuilt; resetShimmer clears the started flag so
        // startAnimation is not blocked.
        if (this.animationStarted) {
            resetShimmer()
            if (allowAnimation) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }
    }

    private fun resetShimmer() {
        (shimmerAnimator as? ValueAnimator)?.apply {
            end()
            removeAllUpdateListeners()
        }
        this.shimmerAnimator = null
        this.animationStarted = false
        releaseShimmerBitmap()
    }


    private fun releaseShimmerBitmap() {
        // The canvas is dropped with the bitmap so the next draw wraps a new bitmap, not the
        // recycled one.
        this.canvasShimmer = null
        this.maskBitmap?.apply { recycle() }
        this.maskBitmap = null
    }

    private fun removePreDrawListener() {
        this.viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
    }

    private fun addPreDrawListener() {
        this.viewTreeObserver.addOnPreDrawListener(onPreDrawListener)
    }

    companion object {
        /**
         * Off by default, so the shimmer runs only when the attribute or setEnableAnimation turns
         * it on.
         */
        private const val DEFAULT_SHIMMER_ANIMATION = false
        private const val DEFAULT_SHIMMER_COLOR = 0
        private const val DEFAULT_MIN_ALPHA_VALUE = 0xBE
        private const val DEFAULT_MAX_ALPHA_VALUE = 0xFF
        private const val DEFAULT_DURATION: Long = 1200L
    }
}
