/*
 * Builds the display models for the settings screen from plain setting values, and takes every
 * label from the injected ResourceWrapper. Each public method stands alone and keeps no state: one
 * for the tutorial toggle, one for the two volume rows and one for the music type choices. Callers
 * pass in the current values, and each call builds new objects.
 */
package com.welvivex.training.ui.screen.settings.mapper

import com.welvivex.base.common.ResourceWrapper
import com.welvivex.training.api.model.MusicTypeModel
import com.welvivex.training.api.model.MusicTypeModel.GENERATIVE
import com.welvivex.training.api.model.MusicTypeModel.MUTE
import com.welvivex.training.api.model.MusicTypeModel.WELVIVEX
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.settings.model.AudioUiModel
import com.welvivex.training.ui.screen.settings.model.MusicTypeUiModel
import com.welvivex.training.ui.screen.settings.model.TutorialUiModel
import javax.inject.Inject
import kotlin.math.roundToInt

class SettingsUiMapper @Inject constructor(private val resourceWrapper: ResourceWrapper) {

    fun getTutorialUiModel(
        isTutorialEnabled: Boolean,
    ) = TutorialUiModel(
        title = resourceWrapper.getString(R.string.settings_tutorial),
        enabled = isTutorialEnabled
    )

    /**
     * Volumes come in as fractions and go out as whole percentages. For example, 0.456 becomes
     * 45.6, which rounds to 46. roundToInt throws IllegalArgumentException for NaN.
     */
    fun getAudioUiModels(
        voiceVolume: Float,
        musicVolume: Float
    ): List<AudioUiModel> {
        // The voice row comes first, so it carries the divider that separates it from the music
        // row.
        return listOf(
            AudioUiModel(
                tag = VOICE_TAG,
                title = resourceWrapper.getString(R.string.settings_voice_volume),
                volume = (voiceVolume * 100).roundToInt(),
                needDivider = true
            ),
            AudioUiModel(
                tag = MUSIC_TAG,
                title = resourceWrapper.getString(R.string.settings_music_volume),
                volume = (musicVolume * 100).roundToInt(),
                needDivider = false
            )
        )
    }

    fun getMusicTypeUiModels(
        musicTypeModel: MusicTypeModel,
        isGeneratorEnabled: Boolean
    ): List<MusicTypeUiModel> {
        // Rows run WELVIVEX, then the optional GENERATIVE, then MUTE. Only the final MUTE row has no
        // divider.
        val musicTypes = mutableListOf<MusicTypeUiModel>()

        musicTypes.add(
            MusicTypeUiModel(
                type = WELVIVEX,
                title = resourceWrapper.getString(R.string.settings_music_type_welvivex),
                selected = isMusicTypeSelected(WELVIVEX, musicTypeModel),
                icon = R.drawable.ic_welvivex_music,
                needDivider = true
            )
        )

        // The GENERATIVE row is added only while the generator is enabled. If the current type is
        // GENERATIVE and the generator is off, none of the returned rows is selected.
        if (isGeneratorEnabled) {
            musicTypes.add(
                MusicTypeUiModel(
                    type = GENERATIVE,
                    title = resourceWrapper.getString(R.string.settings_music_type_generated),
                    selected = isMusicTypeSelected(GENERATIVE, musicTypeModel),
                    icon = R.drawable.ic_music_generator,
                    needDivider = true
                )
            )
        }

        musicTypes.add(
            MusicTypeUiModel(
                type = MUTE,
                title = resourceWrapper.getString(R.string.settings_music_type_none),
                selected = isMusicTypeSelected(MUTE, musicTypeModel),
                icon = R.drawable.ic_music_mute,
                needDivider = false
            )
        )

        return musicTypes
    }

    /**
     * This is plain enum equality. Each row compares its own type against the same current value,
     * so at most one row is selected.
     */
    private fun isMusicTypeSelected(
        type: MusicTypeModel,
        currentType: MusicTypeModel
    ) = type == currentType

    /**
     * These strings become the tag values of the two AudioUiModel rows built in getAudioUiModels.
     * They are the only way to tell those rows apart.
     */
    companion object {
        const val VOICE_TAG = "voice"
        const val MUSIC_TAG = "music"
    }
}
