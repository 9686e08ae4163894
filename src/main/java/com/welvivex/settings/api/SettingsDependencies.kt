/*
 * Lists the use cases the settings feature takes from outside: reading, sending and tracking
 * profile settings, training settings and their cache, and the measurement unit.
 */
package com.welvivex.settings.api

import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase
import com.welvivex.settings.api.gym.TrainingSettingsUseCase
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase

interface SettingsDependencies {

    fun provideProfileSettingsGetUseCase(): ProfileSettingsGetUseCase

    fun provideProfileSettingsSend(): ProfileSettingsSendUseCase

    fun provideProfileSettingsEventUseCase(): ProfileSettingsEventUseCase

    fun provideSettingsGymUseCase(): TrainingSettingsUseCase

    fun provideSettingsGymCacheUseCase(): TrainingSettingsCacheUseCase

    fun provideSettingsMeasurementsUseCase(): SettingsMeasurementsUseCase

    /**
     * The companion extends LazySingletonWithProvider typed to this interface, so these members
     * are reached through SettingsDependencies itself rather than through a separately named
     * holder.
     */
    companion object : LazySingletonWithProvider<SettingsDependencies>()
}
