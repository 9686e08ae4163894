/*
 * Bundles one active training row with the blocks, highlights, pauses and fitness results whose
 * ACTIVE_TRAINING_ID matches its own. Blocks arrive nested, each one expanded with its exercises
 * through BlockRelation.
 */
package com.welvivex.training.bl.db.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.welvivex.training.bl.db.scheme.ActiveTrainingScheme
import com.welvivex.training.bl.db.scheme.BlockScheme
import com.welvivex.training.bl.db.scheme.FitnessResultScheme
import com.welvivex.training.bl.db.scheme.HighlightScheme
import com.welvivex.training.bl.db.scheme.PauseDurationScheme

/**
 * Room fills each list with its own query keyed on the embedded row's ACTIVE_TRAINING_ID. A
 * training with no matching child rows gets an empty list, not null.
 */
data class ActiveTrainingRelation(
    @Embedded val activeTraining: ActiveTrainingScheme,
    @Relation(
        parentColumn = ACTIVE_TRAINING_ID,
        entityColumn = ACTIVE_TRAINING_ID,
        entity = BlockScheme::class
    ) val blocks: List<BlockRelation>,
    @Relation(
        parentColumn = ACTIVE_TRAINING_ID,
        entityColumn = ACTIVE_TRAINING_ID,
        entity = HighlightScheme::class
    ) val highlights: List<HighlightScheme>,
    @Relation(
        parentColumn = ACTIVE_TRAINING_ID,
        entityColumn = ACTIVE_TRAINING_ID,
        entity = PauseDurationScheme::class
    ) val pauses: List<PauseDurationScheme>,
    @Relation(
        parentColumn = ACTIVE_TRAINING_ID,
        entityColumn = ACTIVE_TRAINING_ID,
        entity = FitnessResultScheme::class
    ) val fitnessResults: List<FitnessResultScheme>,
)
