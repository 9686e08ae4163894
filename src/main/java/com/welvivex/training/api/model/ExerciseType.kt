/*
 * Lists three exercise kinds, TASK, REST and UNKNOWN, as a closed set for when-branches.
 */
package com.welvivex.training.api.model

enum class ExerciseType {
    TASK,
    REST,
    UNKNOWN
}
