/*
 * Holds a single event name, for a tap on the training counter.
 */
package com.welvivex.analytics.common.api.constants

object Online {
    const val TRAINING_COUNTER_TAP = "training_counter_tap"
}
