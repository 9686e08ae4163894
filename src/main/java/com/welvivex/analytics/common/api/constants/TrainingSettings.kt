/*
 * Event names for the training settings screen: opening it, an exclude action, and changing gender
 * or gym.
 */
package com.welvivex.analytics.common.api.constants

object TrainingSettings {
    const val TRAINING_SETTINGS_OPEN = "training_settings_open"
    const val TRAINING_SETTINGS_EXCLUDE = "training_settings_exclude"

    const val TRAINING_SETTINGS_CHANGE_GENDER = "training_settings_change_gender"
    const val TRAINING_SETTINGS_CHANGE_GYM = "training_settings_change_gym"
}
