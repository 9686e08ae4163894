/*
 * Pairs a voice clip with an offset and a repeat count.
 */
package com.welvivex.training.api.model

data class VoiceModel(
    val voice: DataModel,
    val offset: Int,
    val repeats: Int
) : Comparable<VoiceModel> {
    /**
     * Orders voices by offset alone, so sorting gives ascending offsets, and equal offsets compare
     * as 0.
     */
    override fun compareTo(other: VoiceModel): Int {
        return offset.compareTo(other.offset)
    }
}
