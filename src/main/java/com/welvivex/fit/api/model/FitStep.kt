/*
 * An immutable step sample holding a timestamp, a count and a distance, returned by
 * StepsGetUseCase.
 */
package com.welvivex.fit.api.model

data class FitStep(val timestamp: Long, val count: Int, val distance: Float)
