/*
 * Holds the screen_source key, which trackOpenTrainingSettings pairs with its source argument.
 */
package com.welvivex.analytics.common.api.constants

object ScreenProperty {
    const val SOURCE = "screen_source"
}
