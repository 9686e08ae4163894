package com.welvivex.training.bl.db.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.welvivex.training.bl.db.scheme.DataScheme
import com.welvivex.training.bl.db.scheme.VoiceScheme

/**
 * Attaches the data row whose DATA_ID equals this voice's VOICE_DATA_ID.
 */
data class VoiceRelation(
    @Embedded val voice: VoiceScheme,
    @Relation(
        parentColumn = VOICE_DATA_ID,
        entityColumn = DATA_ID,
        entity = DataScheme::class
    ) val data: DataScheme,
)
