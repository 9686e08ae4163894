/*
 * Lets a user drag a child container to the left to uncover a delete button under it, then
 * animates the container to fully open or fully closed. Touches on the container go first to a
 * GestureDetector, whose listener moves the container during an active scroll. The touch listener
 * then handles the release and picks the end state from the drag distance and the velocity. Drags,
 * animations and forceShowReadyForDelete all set containerX, whose setter clamps the offset to
 * [-button width, 0] and writes translationX. The container id attribute is required, and the
 * container is looked up only in onFinishInflate.
 */
package com.welvivex.base.presentation.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.base.presentation.utils.unsafeLazy

class SwipeDeleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface MotionListener {
        fun onMotionStarted()
        fun onMotionFinished()
    }

    interface DeleteShownListener {
        fun onDeleteShown(shown: Boolean)
    }

    private val swipeDeleteButton by unsafeLazy { findViewById<TextView>(R.id.swipeDeleteButton) }
    private val gestureDetector by lazy { GestureDetector(context, DeleteGestureListener()) }
    private lateinit var containerView: View

    /**
     * Horizontal offset of the container. The setter stores the clamped value, so reading it back
     * always gives a value in [-button width, 0].
     */
    var containerX: Float = 0.toFloat()
        private set(value) {
            field = translateContainer(value)
        }

    private var velocityTracker: VelocityTracker? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Lets ObjectAnimator drive containerX through the same clamping setter, so animated frames
     * keep the same bounds as finger drags.
     */
    private val containerXProperty =
        object : Property<SwipeDeleteView, Float>(Float::class.javaObjectType, "containerX") {
            override fun get(view: SwipeDeleteView): Float = view.containerX
            override fun set(view: SwipeDeleteView, value: Float) {
                view.containerX = value
            }
        }
    /**
     * True from the first scroll accepted while motion is enabled until the next ACTION_UP or
     * ACTION_CANCEL reaches the release branch.
     */
    private var isInScrolling: Boolean = false
    /**
     * Starts false, so no drag begins until enableMotion(true) is called; taps still reach the
     * container click listener.
     */
    private var isMotionEnabled = false

    private val touchListener = OnTouchListener { _, event ->

        when {
            // When the detector reports the event as handled, as onSingleTapUp does for a tap's
            // UP, the release branch below is skipped.
            gestureDetector.onTouchEvent(event) -> true
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
                if (isInScrolling) {
                    isInScrolling = false
                    // Absolute value, because offsets that reveal the button are negative.
                    val x = Math.abs(containerView.x)
                    // Units of 1000 give pixels per second, the scale VELOCITY_X is compared in.
                    // Example: with a 200px button, a release at -120 with xVelocity 500 gives 120
                    // > 100 and 500 < 3500, so the button stays shown. A rightward fling over 3500
                    // closes it at any distance.
                    velocityTracker?.computeCurrentVelocity(1000)
                    val xVelocity = velocityTracker?.xVelocity ?: 0f
                    val isDeleteShown =
                        x > swipeDeleteButton.measuredWidth / 2 && xVelocity < VELOCITY_X

                    // Scales ANIMATION_DURATION by the distance still to travel over the distance
                    // dragged, with MIN_DURATION as the floor. Opening from 120 with a 200px
                    // button gives 300 / 120 * 80 = 200ms. Closing always works out to about
                    // 300ms. At x = 0 the close case is Infinity * 0 = NaN, which toLong turns
                    // into 0, so MIN_DURATION applies.
                    val duration = Math.max(
                        (ANIMATION_DURATION.toDouble() / x * if (isDeleteShown) (swipeDeleteButton.measuredWidth - x) else x).toLong(),
                        MIN_DURATION
                    )
                    startAnimation(isDeleteShown, duration)
                    // Both listeners are told when the animation starts, not when it ends.
                    // deleteShownListener receives the target state.
                    motionListener?.onMotionFinished()
                    deleteShownListener?.invoke(isDeleteShown)
                }
                // Runs for every UP or CANCEL that gets here, scrolled or not, so onScroll obtains
                // a fresh tracker on the next drag.
                velocityTracker?.recycle()
                velocityTracker = null
                true
            }
            else -> false
        }
    }

    private var motionListener: MotionListener? = null
    private var deleteShownListener: ((isDeleteShown: Boolean) -> Unit)? = null
    private var containerClickListener: (() -> Unit)? = null
    private var containerResId = NO_CONTAINER_ID

    init {
        View.inflate(context, R.layout.swipe_to_delete_layout, this)
        setupAttrs(
            attrs = attrs,
            styleable = R.styleable.SwipeDeleteView
        ) {
            setContainerId(getResourceId(R.styleable.SwipeDeleteView_swipeDelete_containerId, NO_CONTAINER_ID))
        }
    }

    /**
     * Sets the offset at once, without animation. The open offset comes from the button's measured
     * width, which is 0 until the button has been measured.
     */
    fun forceShowReadyForDelete(show: Boolean) {
        containerX = if (show) -swipeDeleteButton.measuredWidth.toFloat() else 0f
    }

    fun enableMotion(isEnabled: Boolean) {
        this.isMotionEnabled = isEnabled
    }

    fun setMotionListener(listener: MotionListener?) {
        motionListener = listener
    }

    fun setOnContainerClickListener(listener: (() -> Unit)?) {
        containerClickListener = listener
    }

    /**
     * Replaces the button's click listener on each call; passing null leaves a listener that does
     * nothing.
     */
    fun setOnDeleteClickListener(listener: (() -> Unit)?) {
        swipeDeleteButton.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setOnDeleteShownListener(listener: ((isDeleteShown: Boolean) -> Unit)? = null) {
        deleteShownListener = listener
    }

    /**
     * Called only when this view is inflated from XML, after its XML children are added.
     * containerResId was set in init, and translateContainer needs containerView, which is
     * assigned only here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        containerView = findViewById<View>(containerResId).apply {
            setOnTouchListener(touchListener)
        }
    }

    private fun setContainerId(resId: Int) {
        // A missing containerId attribute makes construction fail.
        if (resId == NO_CONTAINER_ID) throw IllegalStateException("container id should set")
        containerResId = resId
    }

    /**
     * Example with a 200px button: 30 becomes 0, -250 becomes -200, and -80 stays -80.
     */
    private fun translateContainer(value: Float): Float {
        val translatedX = when {
            value > 0f -> 0f
            value < -swipeDeleteButton.measuredWidth -> -swipeDeleteButton.measuredWidth.toFloat()
            else -> value
        }

        containerView.translationX = translatedX
        return translatedX
    }

    private fun startAnimation(isDeleteButtonVisible: Boolean, duration: Long) {

        // Cancelling leaves containerX where the old animation stopped, so the new animation
        // starts from there.
        animatorSet?.cancel()
        animatorSet = null

        when (isDeleteButtonVisible) {
            true -> {
                // Both branches animate from the current containerX; only the target, -button
                // width or 0, differs.
                animatorSet = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(
                            this@SwipeDeleteView,
                            containerXProperty,
                            containerX,
                            -swipeDeleteButton.measuredWidth.toFloat()
                        )
                    )
                }
            }
            false -> {
                animatorSet = AnimatorSet().apply {
                    playTogether(ObjectAnimator.ofFloat(this@SwipeDeleteView, containerXProperty, containerX, 0F))
                }
            }
        }

        animatorSet?.apply {
            this.duration = duration
            start()
        }
    }

    inner class DeleteGestureListener : GestureDetector.SimpleOnGestureListener() {

        private var startEventPositionX: Float = 0f

        /**
         * Returning true makes the detector report the down as handled, so the touch listener
         * keeps receiving the rest of the gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            startEventPositionX = e.x
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {

            if (!isInScrolling && isMotionEnabled) {
                isInScrolling = true
                motionListener?.onMotionStarted()
            }

            if (isInScrolling) {

                // The tracker is fed only during an active scroll, starting with the first scroll
                // event, not with the down.
                if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(e2)

                val currentEventPositionX = e2.x
                // e2.x is local to the container, which is itself translated. translationX - dX
                // therefore equals the offset at touch-down plus the finger's total movement.
                // Example: down at local 150 with offset 0, finger 40px left, offset now -30,
                // local x 140, dX 10, result -40.
                val dX = startEventPositionX - currentEventPositionX
                containerX = containerView.translationX - dX
            }
            return true
        }

        /**
         * Fires for any single tap, whether or not motion is enabled.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            containerClickListener?.invoke()
            return true
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 300L
        private const val MIN_DURATION = 50L
        /**
         * Pixels per second, as produced by computeCurrentVelocity(1000).
         */
        private const val VELOCITY_X = 3500
        private const val NO_CONTAINER_ID = -1
    }
}
