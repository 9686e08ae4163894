package com.welvivex.settings.api.gym

/**
 * Training settings use case handed out by SettingsDependencies. No caller invokes any member of it
 * yet; saved training settings are read and written through TrainingSettingsCacheUseCase.
 */
interface TrainingSettingsUseCase
