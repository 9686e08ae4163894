/*
 * Dagger bindings for the settings domain: each method tells Dagger which class to supply when an
 * interface is requested. SettingsInteractor answers three use cases and
 * TrainingSettingsInteractor answers two. A consumer asking for any of those interfaces therefore
 * receives that class, created through its @Inject constructor.
 */
package com.welvivex.settings.bl

import com.welvivex.settings.api.ProfileSettingsEventUseCase
import com.welvivex.settings.api.ProfileSettingsGetUseCase
import com.welvivex.settings.api.ProfileSettingsSendUseCase
import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase
import com.welvivex.settings.api.gym.TrainingSettingsUseCase
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase
import com.welvivex.settings.bl.analytics.ProfileSettingsEventInteractor
import dagger.Binds
import dagger.Module

@Module
interface SettingsBinder {

    @Binds
    fun provideSettingsRepository(impl: SettingsRepositoryImpl): SettingsRepository

    @Binds
    fun provideTrainingSettingsRepository(impl: TrainingSettingsRepositoryImpl): TrainingSettingsRepository

    @Binds
    fun provideProfileSettingsGetUseCase(impl: SettingsInteractor): ProfileSettingsGetUseCase

    @Binds
    fun provideProfileSettingsSendUseCase(impl: SettingsInteractor): ProfileSettingsSendUseCase

    @Binds
    fun provideSettingsMeasurementsUseCase(impl: SettingsInteractor): SettingsMeasurementsUseCase

    @Binds
    fun provideProfileSettingsEventUseCase(impl: ProfileSettingsEventInteractor): ProfileSettingsEventUseCase

    /**
     * Both gym use cases resolve to TrainingSettingsInteractor, which sends the gender through
     * SettingsRepository and caches it through TrainingSettingsRepository.
     */
    @Binds
    fun provideSettingsGymUseCase(impl: TrainingSettingsInteractor): TrainingSettingsUseCase

    @Binds
    fun provideSettingsGymCacheUseCase(impl: TrainingSettingsInteractor): TrainingSettingsCacheUseCase
}
