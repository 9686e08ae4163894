/*
 * Pairs a Float distance with an Int step count and sets no serialization keys.
 */
package com.welvivex.cardio.bl.model

data class CardioFitModel(
    val distance: Float,
    val steps: Int
)
