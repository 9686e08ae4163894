package com.welvivex.trainingprogress.api

/**
 * Analytics of the training programs screens; program names are passed as shown.
 */
interface TrainingProgressEventUseCase {

    fun trackOpen(source: String, currentValue: String?)

    fun trackChangeOpen(current: String?)

    fun trackChangeClose()

    /**
     * isTransition is true for a switch from home to gym, false for gym to home, and null when the
     * new program is of the same kind.
     */
    fun trackChangeSaved(oldProgramName: String?, newProgramName: String, isTransition: Boolean?)
}
