/*
 * Slide gestures reported by StoryTouchEvent; every method defaults to doing nothing.
 */
package com.welvivex.stories.ui.view

internal interface SlideCallback {
    fun onContinueSlide() {}
    fun onHoldSlide() {}
    fun onNextSlideClick() {}
    fun onPreviousSlideClick() {}
}
