package com.welvivex.base.presentation.utils

import android.view.View
import android.view.ViewGroup

/**
 * The child at [index] (`group[0]`); throws when there is none.
 */
operator fun ViewGroup.get(index: Int): View =
    getChildAt(index) ?: throw IndexOutOfBoundsException("No child at $index of ${childCount}")
