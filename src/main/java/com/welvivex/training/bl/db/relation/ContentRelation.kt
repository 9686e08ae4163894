package com.welvivex.training.bl.db.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.welvivex.training.bl.db.scheme.ContentScheme
import com.welvivex.training.bl.db.scheme.DataCrossRef
import com.welvivex.training.bl.db.scheme.DataScheme

/**
 * Voices and video are both resolved through DataCrossRef rows whose CONTENT_ID equals this
 * content's id.
 */
data class ContentRelation(
    @Embedded
    val content: ContentScheme,
    @Relation(
        parentColumn = CONTENT_ID,
        entityColumn = CONTENT_ID,
        entity = DataCrossRef::class
    ) val voices: List<VoiceRelation>,
    @Relation(
        parentColumn = CONTENT_ID,
        entityColumn = CONTENT_ID,
        entity = DataCrossRef::class
    ) val video: DataScheme,
)
