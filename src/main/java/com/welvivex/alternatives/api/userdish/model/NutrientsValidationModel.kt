package com.welvivex.alternatives.api.userdish.model

/**
 * selectedDishId is null for a new dish. calculatedKcal is the formatted text for the action
 * label, kcalValue the same amount as a number.
 */
data class NutrientsValidationModel(
    val selectedDishId: String?,
    val title: String,
    val isAvailableToSend: Boolean,
    val calculatedKcal: String,
    val kcalValue: Double,
    val hasChangesWithInitial: Boolean,
)
