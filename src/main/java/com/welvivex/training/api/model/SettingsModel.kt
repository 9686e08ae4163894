package com.welvivex.training.api.model

/**
 * Training player settings; volumes run from 0f to 1f, and isGeneratorEnabled tells whether
 * generated music can be chosen.
 */
data class SettingsModel(
    val isTutorialEnabled: Boolean,
    val voiceVolume: Float,
    val musicVolume: Float,
    val musicType: MusicTypeModel,
    val isGeneratorEnabled: Boolean
)
