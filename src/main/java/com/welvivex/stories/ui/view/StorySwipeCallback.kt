/*
 * Scroll and fling events from StoryTouchEvent, each locked to one axis; both default to doing
 * nothing.
 */
package com.welvivex.stories.ui.view

internal interface StorySwipeCallback {
    fun onStoryScroll(distanceX: Float, distanceY: Float) {}
    fun onStorySwipe(velocityX: Float, velocityY: Float) {}
}
