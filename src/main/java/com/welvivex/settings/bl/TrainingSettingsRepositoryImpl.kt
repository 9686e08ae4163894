/*
 * Keeps three boolean flags in one preference file and rebuilds a TrainingSettings from them on
 * every read, with no copy held in memory.
 */
package com.welvivex.settings.bl

import com.welvivex.base.common.cache.CacheManager
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.settings.api.model.TrainingSettings
import com.welvivex.settings.api.model.TrainingType
import javax.inject.Inject

/**
 * Kept in TRAINING_SETTINGS; until saved, training is at home, for a man, with the avatar shown.
 */
class TrainingSettingsRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager
) : TrainingSettingsRepository {

    /**
     * Booleans become enums: is_gym true gives IN_GYM and false gives AT_HOME; is_male true gives
     * MALE and false gives FEMALE.
     */
    override fun getTrainingSettings(): TrainingSettings = TrainingSettings(
        trainingType = if (cacheManager.readFromPreference(TRAINING_SETTINGS, IS_GYM, false)) TrainingType.IN_GYM else TrainingType.AT_HOME,
        trainingGender = if (cacheManager.readFromPreference(TRAINING_SETTINGS, IS_MALE, true)) TrainingGender.MALE else TrainingGender.FEMALE,
        showAvatarEnabled = cacheManager.readFromPreference(TRAINING_SETTINGS, SHOW_AVATAR_ENABLED, true)
    )

    /**
     * Each non-null flag is written synchronously and on its own. For example, saving (null,
     * false, null) changes only is_male, so the next read shows FEMALE with the type and avatar
     * setting unchanged.
     */
    override fun saveGymSettingsState(isGym: Boolean?, isMale: Boolean?, showAvatarEnabled: Boolean?) {
        isGym?.let { cacheManager.writeToPreferenceSync(TRAINING_SETTINGS, IS_GYM, it) }
        isMale?.let { cacheManager.writeToPreferenceSync(TRAINING_SETTINGS, IS_MALE, it) }
        showAvatarEnabled?.let { cacheManager.writeToPreferenceSync(TRAINING_SETTINGS, SHOW_AVATAR_ENABLED, it) }
    }

    companion object {
        /**
         * Renaming the file or any key leaves the stored values unread, and reads fall back to the
         * defaults.
         */
        private const val TRAINING_SETTINGS = "com.welvivex.app.TRAINING_SETTINGS"
        private const val IS_GYM = "is_gym"
        private const val IS_MALE = "is_male"
        private const val SHOW_AVATAR_ENABLED = "show_avatar_enabled"
    }
}
