/*
 * Interface whose default methods turn training-settings actions into calls to the one abstract
 * tracker, each with a fixed event name and at most one property.
 */
package com.welvivex.analytics.common.api

import com.welvivex.analytics.common.api.constants.ScreenProperty

interface TrainingSettingsEventsUseCase {

    /**
     * The only member an implementer must supply; properties defaults to null, so the
     * exclude-settings open sends no map.
     */
    fun trackTrainingSettingsEvent(eventName: String, properties: Map<String, String>? = null)

    fun trackOpenTrainingSettings(source: String) {
        trackTrainingSettingsEvent(
            eventName = "training_settings_open",
            properties = mapOf(
                ScreenProperty.SOURCE to source
            )
        )
    }

    fun trackOpenExcludeSettings() {
        trackTrainingSettingsEvent("training_settings_exclude")
    }

    fun trackChangeGenderTrainingSettings(gender: String) {
        trackTrainingSettingsEvent(
            eventName = "training_settings_change_gender",
            properties = mapOf("option" to gender)
        )
    }

    /**
     * The type value goes under the key option, the same key the gender change uses, so only the
     * event name tells the two apart.
     */
    fun trackChangeTypeTrainingSettings(type: String) {
        trackTrainingSettingsEvent(
            eventName = "training_settings_change_gym",
            properties = mapOf("option" to type)
        )
    }

}
