/*
 * Kinds of training a history entry can have, including a separate UNKNOWN value.
 */
package com.welvivex.history.api.model

enum class HistoryTrainingType {
    HOME,
    GYM,
    SPECIAL,
    MARATHON,
    UNKNOWN
}
