/*
 * Reports profile edits to analytics. Each override of ProfileSettingsEventUseCase sends one event
 * through the inherited trackEvent, pairing a fixed event name with a one-entry property map that
 * holds the new value. The class keeps no state of its own, and the repository given to the
 * constructor goes straight to BaseAnalyticsInteractor.
 */
package com.welvivex.settings.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.settings.api.ProfileSettingsEventUseCase
import javax.inject.Inject

class ProfileSettingsEventInteractor @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : BaseAnalyticsInteractor(analyticsRepository), ProfileSettingsEventUseCase {

    /**
     * The value arrives already as text, so the caller decides its format, and an empty string is
     * sent unchanged.
     */
    override fun trackProfileSettingsChangedName(value: String) {
        trackEvent(eventName = PROFILE_SETTINGS_CHANGED_NAME, properties = mapOf(NEW_VALUE to value))
    }

    override fun trackProfileSettingsChangedHeight(value: String) {
        trackEvent(eventName = PROFILE_SETTINGS_CHANGED_HEIGHT, properties = mapOf(NEW_VALUE to value))
    }

    override fun trackProfileSettingsChangedGoal(value: String) {
        trackEvent(eventName = PROFILE_SETTINGS_CHANGED_GOAL, properties = mapOf(NEW_VALUE to value))
    }

    override fun trackProfileSettingsChangedGender(value: String) {
        trackEvent(eventName = PROFILE_SETTINGS_CHANGED_GENDER, properties = mapOf(NEW_VALUE to value))
    }

    override fun trackProfileSettingsChangedAge(value: String) {
        trackEvent(eventName = PROFILE_SETTINGS_CHANGED_AGE, properties = mapOf(NEW_VALUE to value))
    }

    companion object {
        /**
         * All five events share this one property key, so only the event name tells which field
         * changed.
         */
        private const val NEW_VALUE = "new_value"
        private const val PROFILE_SETTINGS_CHANGED_NAME = "profile_settings_changed_name"
        private const val PROFILE_SETTINGS_CHANGED_HEIGHT = "profile_settings_changed_height"
        private const val PROFILE_SETTINGS_CHANGED_GOAL = "profile_settings_changed_goal"
        private const val PROFILE_SETTINGS_CHANGED_GENDER = "profile_settings_changed_gender"
        private const val PROFILE_SETTINGS_CHANGED_AGE = "profile_settings_changed_age"
    }
}
