package com.welvivex.training.bl.db.relation

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.welvivex.training.bl.db.scheme.DataCrossRef
import com.welvivex.training.bl.db.scheme.DataScheme
import com.welvivex.training.bl.db.scheme.VoiceScheme

/**
 * Attaches the data row that a DataCrossRef links to this voice's id.
 */
data class VoiceRelation(
    @Embedded val voice: VoiceScheme,
    @Relation(
        parentColumn = ID,
        entityColumn = URL,
        entity = DataScheme::class,
        associateBy = Junction(DataCrossRef::class, parentColumn = PARENT_ID, entityColumn = URL)
    ) val data: DataScheme,
)
