/*
 * Pairs a voice data item with an offset and a repeat count.
 */
package com.welvivex.training.api.entity

data class VoiceEntity(val id: String, val voice: DataEntity, val offset: Int, val repeats: Int)
