/*
 * Top-level helpers for screen metrics, unit conversion, spans and system bars. calculateDensity
 * fills the shared globals density, scaledDensity, usingHardwareInput, displayMetrics and
 * displaySize from a Context. dip and pixelsInCM read those globals, so calculateDensity has to
 * run before them; otherwise they use density 1 and an empty DisplayMetrics. The span helpers
 * change the text they are called on. The system UI helpers replace a view's whole
 * systemUiVisibility flag set.
 */
package com.welvivex.base.presentation.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import kotlin.math.abs
import timber.log.Timber

fun Context.calculateDensity() {
    val configuration = resources.configuration
    density = resources.displayMetrics.density
    scaledDensity = resources.displayMetrics.scaledDensity

    // True only when the device has a keyboard and that keyboard is currently exposed, not merely
    // present.
    usingHardwareInput =
        (configuration.keyboard != Configuration.KEYBOARD_NOKEYS && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO)

    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    display?.run {
        // Get display metrics
        getMetrics(displayMetrics)
        // Get display size excluding system UI
        getSize(displaySize)
    }

    // The Configuration size wins over the Display size when they differ by more than 3 px.
    // Example: screenWidthDp 360 at density 3 gives ceil(1080) = 1080, so a getSize width of 1075
    // is replaced while 1078 is kept.
    with(configuration) {
        // Do the sanity check just in case (can be it platform issue)
        // Considering a deviation of up to 3 pixels due to rounding to integer values
        if (screenWidthDp != Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
            val screenWidthPx = Math.ceil((screenWidthDp * density).toDouble()).toInt()
            if (abs(displaySize.x - screenWidthPx) > 3) {
                displaySize.x = screenWidthPx
            }
        }

        if (screenHeightDp != Configuration.SCREEN_HEIGHT_DP_UNDEFINED) {
            val screenHeightPx = Math.ceil((screenHeightDp * density).toDouble()).toInt()
            if (abs(displaySize.y - screenHeightPx) > 3) {
                displaySize.y = screenHeightPx
            }
        }
    }

    // The short side goes in x and the long side in y, so displaySize is the same in portrait and
    // landscape.
    val width = minOf(displaySize.x, displaySize.y)
    val height = maxOf(displaySize.x, displaySize.y)
    displaySize.x = width
    displaySize.y = height
}

val Context?.orientation: Int?
    get() = this?.resources?.configuration?.orientation

/**
 * Rounds down: 10.dip() at density 2.625 is 26.25, which gives 26.
 */
fun Int.dip(): Int = Math.floor((density * this).toDouble()).toInt()
fun Float.dip(): Float = Math.floor((density * this).toDouble()).toFloat()

var density = 1F
var scaledDensity = 1F
var usingHardwareInput = false

// Device screen display size
var displaySize: Point = Point()

// Device screen metrics
var displayMetrics: DisplayMetrics = DisplayMetrics()

/**
 * Converts centimeters to pixels along the given axis
 */
fun Float.pixelsInCM(isX: Boolean): Float {
    // Divides by 2.54 cm per inch, then multiplies by the dots per inch on the chosen axis: 1 cm
    // at xdpi 420 is about 165.4 px.
    return (this / 2.54f * (if (isX) displayMetrics.xdpi else displayMetrics.ydpi))
}

fun SpannableStringBuilder.appendWithColorAndSize(
    text: CharSequence,
    color: Int,
    scale: Float
): SpannableStringBuilder {
    // The spans cover only the newly appended range, and EXCLUSIVE_EXCLUSIVE keeps text appended
    // later from picking them up.
    val start = length
    append(text)
    setSpan(ForegroundColorSpan(color), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(RelativeSizeSpan(scale), start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

@Suppress("DEPRECATION")
fun View.hideSystemUI() {
    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE
}

@Suppress("DEPRECATION")
fun View.showSystemUI() {
    systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

fun SpannableString.spanWith(target: String, apply: SpannableBuilder.() -> Unit) {
    val builder = SpannableBuilder().apply(apply)
    // Only the first occurrence of target is styled. If target is absent, indexOf gives -1 and
    // setSpan throws; the error is logged and the text is left unchanged.
    val start = indexOf(target)
    val end = start + target.length
    try {
        setSpan(builder.what, start, end, builder.flags)
    } catch (e: Throwable) {
        Timber.e(e)
    }
}

/**
 * Makes the whole text a link that runs [onClick] when tapped (the TextView needs a
 * LinkMovementMethod); returns the same text.
 */
fun SpannableString.applyClickableSpan(onClick: () -> Unit): SpannableString = apply {
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
