/*
 * Combines training type, training gender and the avatar-display flag into one value.
 */
package com.welvivex.settings.api.model

data class TrainingSettings(
    val trainingType: TrainingType,
    val trainingGender: TrainingGender,
    val showAvatarEnabled: Boolean
)
