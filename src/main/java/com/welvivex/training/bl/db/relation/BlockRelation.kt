/*
 * Pairs a block row with the exercises whose BLOCK_ID equals the block's ID.
 */
package com.welvivex.training.bl.db.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.welvivex.training.bl.db.scheme.BlockScheme
import com.welvivex.training.bl.db.scheme.ExerciseScheme

/**
 * Each exercise is expanded through ExerciseRelation, and a block with no exercises gets an empty
 * list.
 */
data class BlockRelation(
    @Embedded val block: BlockScheme,
    @Relation(
        parentColumn = ID,
        entityColumn = BLOCK_ID,
        entity = ExerciseScheme::class
    ) val exercises: List<ExerciseRelation>
)
