/*
 * Phases used by ActiveFastingMapper to choose the next fasting push.
 */
package com.welvivex.fasting.bl.db.model

enum class FastingState {

    EATING,
    FASTING,
    PLANNING,
}
