package com.welvivex.base.presentation.utils

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * Text size in dp.
 */
fun TextView.setTextDpSize(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
}

fun TextView.setTextAppearanceCompat(@StyleRes styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
}

/**
 * Shows [text], or leaves the view INVISIBLE (keeping its space) when there is none.
 */
fun TextView.setTextOrInvisible(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
}

/**
 * Shows [text], or hides the view (GONE, taking no space) when there is none.
 */
infix fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
