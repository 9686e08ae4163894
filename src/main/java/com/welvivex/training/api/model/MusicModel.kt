package com.welvivex.training.api.model

/**
 * Music representation used for training
 *
 * @param musicUrl file URL
 */
data class MusicModel(
    val musicUrl: SoundUrl
)
