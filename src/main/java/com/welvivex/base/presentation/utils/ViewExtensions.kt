package com.welvivex.base.presentation.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.getTypeFace

/**
 * VISIBLE when [predicate] holds, GONE otherwise.
 */
inline infix fun View.visibleIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

/**
 * Reads the view's XML attributes of [styleable] in [block] and recycles the typed array after.
 */
fun View.setupAttrs(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = context.obtainStyledAttributes(attrs, styleable)
    typedArray.block()
    typedArray.recycle()
}

/**
 * Resolves a color resource id to a color for this view's context.
 */
fun View.getColorRes(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/**
 * Sets the paddings that are given and keeps the others.
 */
fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

/**
 * The typeface at the asset path [fontName] (e.g. "fonts/Giorgio-Sans-LC-Medium.otf"), or null
 * when it cannot be loaded.
 */
fun View.font(fontName: String): Typeface? = getTypeFace(fontName, context)

/**
 * Opens the soft keyboard for [view], which should hold the focus.
 */
fun showKeyboard(view: View) {
    val inputMethodManager =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Closes the soft keyboard opened for this view's window.
 */
fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Runs [block] with the window insets each time they are applied to this view; its answer is
 * passed on. Insets are asked for at once when the view is already attached, else on attach.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsets) -> WindowInsets) {
    setOnApplyWindowInsetsListener { view, insets -> block(view, insets) }
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                view.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }
}

/**
 * Runs [action] on a click, at most once within ActionThrottler's delay: a double tap acts once.
 */
fun View.throttleClick(action: () -> Unit) {
    val throttler = ActionThrottler()
    setOnClickListener { throttler.throttleAction(action) }
}

/** Shows the view (VISIBLE). */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space (GONE). */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Whether the view is shown and lies wholly inside [container]'s visible area on screen (a list
 * item scrolled partly out of its list is not).
 */
fun View.isShowIn(container: View): Boolean {
    if (!isShown) return false
    val area = android.graphics.Rect()
    val own = android.graphics.Rect()
    return container.getGlobalVisibleRect(area) && getGlobalVisibleRect(own) && area.contains(own)
}

