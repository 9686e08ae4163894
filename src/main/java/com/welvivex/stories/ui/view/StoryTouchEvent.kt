/*
 * Turns raw touch events on a view into story gestures. A down holds the slide. Moving past the
 * touch slop starts a scroll whose axis is fixed by the first such move, and later moves report
 * the offset from the down point along that axis. On release, a scroll reports a fling velocity
 * instead. A release without scrolling counts as a long press, which continues the slide, if held
 * at least the long-press timeout, and otherwise as a tap on the left or right half. Every up or
 * cancel resets tracking through clear.
 */
package com.welvivex.stories.ui.view

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

internal class StoryTouchEvent(private val view: View) {

    companion object {
        /**
         * Unit for computeCurrentVelocity: 1000 yields pixels per second.
         */
        private const val VELOCITY = 1000
        private val LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout()
    }

    private var startTrackingX = 0F
    private var startTrackingY = 0F
    private var startTrackingTime: Long = 0
    private var isStartTrackingDownEvent = false
    private var isStartTrackLongClick = false
    private var isStartTrackScroll = false
    private var isHorizontalScroll = false

    private val viewConfiguration = ViewConfiguration.get(view.context)
    /**
     * Squared so the move check can compare squared distances without a square root; for example,
     * a slop of 8 gives 64.
     */
    private val touchSlopSquare = viewConfiguration.scaledTouchSlop
        .let { it * it }
        .toFloat()
    private val maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity.toFloat()
    private var velocityTracker: VelocityTracker? = null
    private var slideCallback: SlideCallback? = null
    private var storySwipeCallback: StorySwipeCallback? = null

    fun setSlideCallback(callback: SlideCallback?) {
        slideCallback = callback
    }

    fun setStoryCallback(swipeCallback: StorySwipeCallback?) {
        storySwipeCallback = swipeCallback
    }

    fun onTouch(event: MotionEvent): Boolean {
        return when {
            // Any other action is consumed with no effect.
            event.action == MotionEvent.ACTION_DOWN -> startDownEvent(event)
            event.action == MotionEvent.ACTION_MOVE -> startMoveEvent(event)
            event.action == MotionEvent.ACTION_UP -> upEvent()
            event.action == MotionEvent.ACTION_CANCEL -> {
                clear()
                true
            }
            else -> true
        }
    }

    private fun startDownEvent(event: MotionEvent): Boolean {
        // Keeps a repeated down before the up from moving the start point or holding the slide
        // again.
        if (!isStartTrackingDownEvent) {
            isStartTrackingDownEvent = true
            startTrackingTime = System.currentTimeMillis()
            startTrackingX = event.x
            startTrackingY = event.y
            startPauseStory()
            isStartTrackLongClick = true
        }
        return true
    }

    private fun startPauseStory() {
        slideCallback?.onHoldSlide()
    }

    private fun startMoveEvent(event: MotionEvent): Boolean {
        // Offsets are measured from the down point, not the previous move, so scroll callbacks
        // receive the total drag.
        val dx = event.x - startTrackingX
        val dy = event.y - startTrackingY
        val distance = dx * dx + dy * dy
        // For example, dx 6 and dy 8 give 100, which exceeds a squared slop of 64. Moves inside
        // the slop never reach the velocity tracker.
        if (distance > touchSlopSquare) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(event)
            confirmScroll(dx, dy)
            // Once past the slop, the gesture can no longer end as a tap or long press.
            if (isStartTrackingDownEvent && isStartTrackLongClick) {
                isStartTrackLongClick = false
            }
        }
        return true
    }

    private fun upEvent(): Boolean {
        if (isStartTrackingDownEvent) {
            if (isStartTrackScroll) {
                confirmFling()
            } else if (isStartTrackLongClick) {
                // Hold time is measured only at release, so a long press is reported on up, never
                // while the finger is still down.
                if (System.currentTimeMillis() - startTrackingTime >= LONGPRESS_TIMEOUT) {
                    confirmLongPressed()
                } else {
                    confirmSingleTapClicked()
                }
            }
        }
        clear()
        return true
    }

    private fun confirmScroll(dx: Float, dy: Float) {
        // The first move past the slop only fixes the scroll direction
        if (!isStartTrackScroll) {
            isStartTrackScroll = true
            // Ties count as vertical, so dx 5 and dy 5 fix a vertical scroll.
            isHorizontalScroll = abs(dx) > abs(dy)
        } else {
            if (isHorizontalScroll) {
                storySwipeCallback?.onStoryScroll(dx, 0F)
            } else {
                storySwipeCallback?.onStoryScroll(0F, dy)
            }
        }
    }

    private fun confirmFling() {
        // Velocity is capped at the system maximum fling velocity, and only the axis fixed when
        // the scroll started is reported.
        velocityTracker?.computeCurrentVelocity(VELOCITY, maxFlingVelocity)
        val vX = velocityTracker?.xVelocity ?: 0F
        val vY = velocityTracker?.yVelocity ?: 0F
        if (isHorizontalScroll) {
            storySwipeCallback?.onStorySwipe(vX, 0F)
        } else {
            storySwipeCallback?.onStorySwipe(0F, vY)
        }
    }

    private fun confirmLongPressed() {
        slideCallback?.onContinueSlide()
    }

    private fun confirmSingleTapClicked() {
        // A tap on the left half goes back, on the right half goes forward
        if (startTrackingX < view.width / 2F) {
            onPreviousSlideClick()
        } else {
            onNextSlideClick()
        }
    }

    private fun onPreviousSlideClick() {
        slideCallback?.onPreviousSlideClick()
    }

    private fun onNextSlideClick() {
        slideCallback?.onNextSlideClick()
    }

    /**
     * isStartTrackLongClick is not reset here; the next down sets it again.
     */
    private fun clear() {
        // Resetting the down flag lets the next down start fresh. The tracker is recycled and
        // dropped, so a new one is obtained on the next move past the slop.
        isStartTrackingDownEvent = false
        startTrackingX = 0F
        startTrackingY = 0F
        startTrackingTime = 0L
        isHorizontalScroll = false
        isStartTrackScroll = false
        velocityTracker?.recycle()
        velocityTracker = null
    }

}
