package com.welvivex.training.bl.db.relation

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.welvivex.training.bl.db.scheme.ContentScheme
import com.welvivex.training.bl.db.scheme.DataCrossRef
import com.welvivex.training.bl.db.scheme.DataScheme
import com.welvivex.training.bl.db.scheme.VoiceScheme

/**
 * Voices are the voice rows whose CONTENT_ID equals this content's id; the video is the data row a
 * DataCrossRef links to this content's id.
 */
data class ContentRelation(
    @Embedded
    val content: ContentScheme,
    @Relation(
        parentColumn = ID,
        entityColumn = CONTENT_ID,
        entity = VoiceScheme::class
    ) val voices: List<VoiceRelation>,
    @Relation(
        parentColumn = ID,
        entityColumn = URL,
        entity = DataScheme::class,
        associateBy = Junction(DataCrossRef::class, parentColumn = PARENT_ID, entityColumn = URL)
    ) val video: DataScheme,
)
