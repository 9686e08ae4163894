/*
 * Data class whose only property is one Android Intent.
 */
package com.welvivex.base.presentation.base

import android.content.Intent

data class IntentWrapper(
    val intent: Intent
)
