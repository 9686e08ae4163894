package com.welvivex.training.bl.db.relation

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.welvivex.training.bl.db.scheme.ContentCrossRef
import com.welvivex.training.bl.db.scheme.ContentScheme
import com.welvivex.training.bl.db.scheme.CycleScheme
import com.welvivex.training.bl.db.scheme.DataCrossRef
import com.welvivex.training.bl.db.scheme.DataScheme
import com.welvivex.training.bl.db.scheme.ExerciseScheme
import com.welvivex.training.bl.db.scheme.RepeatsScheme
import com.welvivex.training.bl.db.scheme.SelectorScheme
import com.welvivex.training.bl.db.scheme.TutorialCrossRef

/**
 * Each field pulls in at most one related row. A nullable field is null when no row refers to this
 * exercise. Content, tutorial and voice are reached through their cross-reference tables.
 */
data class ExerciseRelation(
    @Embedded val exercise: ExerciseScheme,
    @Relation(
        parentColumn = ID,
        entityColumn = ID,
        entity = ContentScheme::class,
        associateBy = Junction(ContentCrossRef::class, parentColumn = PARENT_ID, entityColumn = CONTENT_ID)
    ) val content: ContentRelation,
    @Relation(
        parentColumn = ID,
        entityColumn = ID,
        entity = ContentScheme::class,
        associateBy = Junction(TutorialCrossRef::class, parentColumn = PARENT_ID, entityColumn = TUTORIAL_ID)
    ) val tutorial: ContentRelation?,
    @Relation(
        parentColumn = ID,
        entityColumn = EXERCISE_ID,
        entity = CycleScheme::class
    ) val cycle: CycleScheme?,
    @Relation(
        parentColumn = ID,
        entityColumn = EXERCISE_ID,
        entity = RepeatsScheme::class
    ) val repeats: RepeatsScheme?,
    @Relation(
        parentColumn = ORIGINAL_ID,
        entityColumn = EXERCISE_ID,
        entity = SelectorScheme::class
    ) val selector: SelectorScheme?,
    @Relation(
        parentColumn = ID,
        entityColumn = URL,
        entity = DataScheme::class,
        associateBy = Junction(DataCrossRef::class, parentColumn = PARENT_ID, entityColumn = URL)
    ) val voice: DataScheme?,
)
