/*
 * Kinds of content item; isTraining is true only for the two training kinds.
 */
package com.welvivex.marathon.api.models

enum class MarathonContentItemType {
    TRAINING_GYM,
    TRAINING_HOME,
    URL;

    val isTraining: Boolean
        get() = this == TRAINING_HOME || this == TRAINING_GYM
}
