/*
 * Declares one tracking call per changed profile field, each receiving the new value as a string,
 * age and height included.
 */
package com.welvivex.settings.api

interface ProfileSettingsEventUseCase {

    fun trackProfileSettingsChangedName(value: String)

    fun trackProfileSettingsChangedGender(value: String)

    fun trackProfileSettingsChangedGoal(value: String)

    fun trackProfileSettingsChangedAge(value: String)

    fun trackProfileSettingsChangedHeight(value: String)
}
