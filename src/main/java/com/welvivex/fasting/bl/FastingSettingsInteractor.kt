/*
 * Passes the fasting settings use cases straight through to FastingSettingsRepository, adding no
 * logic or state.
 */
package com.welvivex.fasting.bl

import com.welvivex.fasting.api.FastingSettingsUseCase
import javax.inject.Inject

class FastingSettingsInteractor @Inject internal constructor(private val fastingSettingsRepository: FastingSettingsRepository)
    : FastingSettingsUseCase {
    /**
     * This toggles rather than sets, and the returned value is the state after flipping.
     */
    override fun switchPushNotifications(): Boolean {
        return fastingSettingsRepository.changePushNotificationsState()
    }

    override fun isPushNotificationsEnabled(): Boolean {
        return fastingSettingsRepository.isPushNotificationsEnabled()
    }

    override fun showHomeScreenFasting(show: Boolean) {
        fastingSettingsRepository.showHomeScreenFasting(show)
    }

    override fun isHomeScreenFastingShown(): Boolean {
        return fastingSettingsRepository.isHomeScreenFastingShown()
    }
}
