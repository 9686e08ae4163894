/*
 * Declares the Room database that keeps the active training on the device, with fifteen entity
 * tables and a DAO for each of them. Room generates the implementation, including the bodies of
 * the abstract DAO properties, from this class. TrainingDbModule builds it under TRAINING_DB_NAME
 * and exposes the DAOs one by one. A change to any listed entity changes the schema, so
 * TRAINING_DB_VERSION has to change with it, and how existing files are moved to the new schema
 * depends on how the database is built.
 */
package com.welvivex.training.bl.api

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welvivex.training.bl.db.api.ActiveTrainingDao
import com.welvivex.training.bl.db.api.BlockDao
import com.welvivex.training.bl.db.api.ContentCrossRefDao
import com.welvivex.training.bl.db.api.ContentDao
import com.welvivex.training.bl.db.api.CycleDao
import com.welvivex.training.bl.db.api.DataCrossRefDao
import com.welvivex.training.bl.db.api.DataDao
import com.welvivex.training.bl.db.api.ExerciseDao
import com.welvivex.training.bl.db.api.FitnessResultDao
import com.welvivex.training.bl.db.api.HighlightDao
import com.welvivex.training.bl.db.api.PauseDurationDao
import com.welvivex.training.bl.db.api.RepeatsDao
import com.welvivex.training.bl.db.api.SelectorDao
import com.welvivex.training.bl.db.api.TutorialCrossRefDao
import com.welvivex.training.bl.db.api.VoiceDao
import com.welvivex.training.bl.db.scheme.ActiveTrainingScheme
import com.welvivex.training.bl.db.scheme.BlockScheme
import com.welvivex.training.bl.db.scheme.ContentCrossRef
import com.welvivex.training.bl.db.scheme.ContentScheme
import com.welvivex.training.bl.db.scheme.CycleScheme
import com.welvivex.training.bl.db.scheme.DataCrossRef
import com.welvivex.training.bl.db.scheme.DataScheme
import com.welvivex.training.bl.db.scheme.ExerciseScheme
import com.welvivex.training.bl.db.scheme.FitnessResultScheme
import com.welvivex.training.bl.db.scheme.HighlightScheme
import com.welvivex.training.bl.db.scheme.PauseDurationScheme
import com.welvivex.training.bl.db.scheme.RepeatsScheme
import com.welvivex.training.bl.db.scheme.SelectorScheme
import com.welvivex.training.bl.db.scheme.TutorialCrossRef
import com.welvivex.training.bl.db.scheme.VoiceScheme

/**
 * The active home training, kept on the device while it is played.
 */
@Database(
    entities = [
        ActiveTrainingScheme::class,
        BlockScheme::class,
        HighlightScheme::class,
        ExerciseScheme::class,
        ContentScheme::class,
        ContentCrossRef::class,
        TutorialCrossRef::class,
        VoiceScheme::class,
        CycleScheme::class,
        RepeatsScheme::class,
        SelectorScheme::class,
        DataScheme::class,
        DataCrossRef::class,
        PauseDurationScheme::class,
        FitnessResultScheme::class
    ],
    version = TrainingDbService.TRAINING_DB_VERSION,
    exportSchema = false
)
/**
 * Abstract so that Room can generate the subclass that opens the tables and builds the DAOs.
 */
abstract class TrainingDbService : RoomDatabase() {

    /**
     * Room implements each abstract property; every DAO here is also provided in TrainingDbModule.
     */
    abstract val activeTrainingDao: ActiveTrainingDao
    abstract val blockDao: BlockDao
    abstract val highlightDao: HighlightDao
    abstract val exerciseDao: ExerciseDao
    abstract val contentDao: ContentDao
    abstract val contentCrossRefDao: ContentCrossRefDao
    abstract val tutorialCrossRefDao: TutorialCrossRefDao
    abstract val voiceDao: VoiceDao
    abstract val cycleDao: CycleDao
    abstract val repeatsDao: RepeatsDao
    abstract val selectorDao: SelectorDao
    abstract val dataDao: DataDao
    abstract val dataCrossRefDao: DataCrossRefDao
    abstract val pauseDurationDao: PauseDurationDao
    abstract val fitnessResultDao: FitnessResultDao

    companion object {
        /**
         * Used as the version in the Database annotation, so it has to be a compile-time constant.
         */
        const val TRAINING_DB_VERSION = 1
    }
}
