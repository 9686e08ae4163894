package com.welvivex.training.bl.db.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.welvivex.training.bl.db.scheme.ContentScheme
import com.welvivex.training.bl.db.scheme.CycleScheme
import com.welvivex.training.bl.db.scheme.DataScheme
import com.welvivex.training.bl.db.scheme.ExerciseScheme
import com.welvivex.training.bl.db.scheme.RepeatsScheme
import com.welvivex.training.bl.db.scheme.SelectorScheme

/**
 * Each id column on the exercise pulls in at most one related row. A nullable field is null when
 * no row carries that id. The voice field links straight to a DataScheme row by DATA_ID.
 */
data class ExerciseRelation(
    @Embedded val exercise: ExerciseScheme,
    @Relation(
        parentColumn = EXERCISE_CONTENT_ID,
        entityColumn = CONTENT_ID,
        entity = ContentScheme::class
    ) val content: ContentRelation,
    @Relation(
        parentColumn = EXERCISE_CONTENT_ID,
        entityColumn = CONTENT_ID,
        entity = ContentScheme::class
    ) val tutorial: ContentRelation?,
    @Relation(
        parentColumn = EXERCISE_CYCLE_ID,
        entityColumn = CYCLE_ID,
        entity = CycleScheme::class
    ) val cycle: CycleScheme?,
    @Relation(
        parentColumn = EXERCISE_REPEATS_ID,
        entityColumn = REPEATS_ID,
        entity = RepeatsScheme::class
    ) val repeats: RepeatsScheme?,
    @Relation(
        parentColumn = EXERCISE_SELECTOR_ID,
        entityColumn = SELECTOR_ID,
        entity = SelectorScheme::class
    ) val selector: SelectorScheme?,
    @Relation(
        parentColumn = EXERCISE_VOICE_ID,
        entityColumn = DATA_ID,
        entity = DataScheme::class
    ) val voice: DataScheme?,
)
