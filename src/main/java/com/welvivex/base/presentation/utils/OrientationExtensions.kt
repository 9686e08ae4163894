package com.welvivex.base.presentation.utils

import android.app.Activity

/**
 * The screen's orientation code (Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE).
 */
fun Activity.getOrientation(): Int = resources.configuration.orientation
