/*
 * Content item whose duration, preview URL and repeats may be null, while video and voices are
 * required.
 */
package com.welvivex.training.api.entity

data class ContentEntity (
    val id: String,
    val title: String,
    val duration: Long?,
    val previewUrl: String?,
    val repeats: Int?,
    val video: DataEntity,
    val voices: List<VoiceEntity>
)
