/*
 * Enumerates six training states, including forced pause and forced resume, ending at FINISHED.
 */
package com.welvivex.training.api.model

enum class TrainingState {
    STARTED,
    IN_PROGRESS,
    PAUSE,
    FORCE_PAUSE,
    FORCE_RESUME,
    FINISHED
}
