/*
 * Event names for the home screen: appearance, Google Fit, push permission and the appearance
 * after registration.
 */
package com.welvivex.analytics.common.api.constants

object Home {
    const val HOME_APPEAR = "homescreen_appear"
    const val HOME_GOOGLE_FIT = "homescreen_google_fit"
    const val HOME_PUSH_PERMISSION = "push_permission"
    const val HOME_AFTER_AUTH = "homescreen_after_register"
}
