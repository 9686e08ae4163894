package com.welvivex.base.presentation.utils

import android.view.View

/**
 * The call form of [View.visibleIf]: [view] is shown while [predicate] holds, else gone.
 */
inline fun visibleIf(view: View, predicate: () -> Boolean) = view.visibleIf(predicate)
