/*
 * Builds the training Room database once per component and hands each of its DAOs to Dagger, so
 * classes can inject a DAO without touching the database. Every DAO provider reads a property of
 * that one database, so all DAOs work on the same file. Adding a DAO needs both a property in
 * TrainingDbService and a provider here.
 */
package com.welvivex.training.bl.api

import android.content.Context
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.db.RoomInitializer
import com.welvivex.training.bl.db.api.ActiveTrainingDao
import com.welvivex.training.bl.db.api.BlockDao
import com.welvivex.training.bl.db.api.ContentDao
import com.welvivex.training.bl.db.api.ContentCrossRefDao
import com.welvivex.training.bl.db.api.CycleDao
import com.welvivex.training.bl.db.api.DataDao
import com.welvivex.training.bl.db.api.DataCrossRefDao
import com.welvivex.training.bl.db.api.ExerciseDao
import com.welvivex.training.bl.db.api.FitnessResultDao
import com.welvivex.training.bl.db.api.HighlightDao
import com.welvivex.training.bl.db.api.PauseDurationDao
import com.welvivex.training.bl.db.api.RepeatsDao
import com.welvivex.training.bl.db.api.SelectorDao
import com.welvivex.training.bl.db.api.TutorialCrossRefDao
import com.welvivex.training.bl.db.api.VoiceDao
import dagger.Module
import dagger.Provides

@Module
class TrainingDbModule {

    /**
     * One database per component, shared by all its DAOs.
     */
    @PerDomain
    @Provides
    fun provideTrainingDbService(context: Context): TrainingDbService =
        RoomInitializer.initialize(context, TrainingDbService::class.java, TRAINING_DB_NAME)

    /**
     * The DAO providers are unscoped; each injection reads the property again from the single
     * scoped database.
     */
    @Provides
    fun provideActiveTrainingDao(trainingDbService: TrainingDbService): ActiveTrainingDao = trainingDbService.activeTrainingDao

    @Provides
    fun provideBlockDao(trainingDbService: TrainingDbService): BlockDao = trainingDbService.blockDao

    @Provides
    fun provideHighlightDao(trainingDbService: TrainingDbService): HighlightDao = trainingDbService.highlightDao

    @Provides
    fun provideExerciseDao(trainingDbService: TrainingDbService): ExerciseDao = trainingDbService.exerciseDao

    @Provides
    fun provideContentDao(trainingDbService: TrainingDbService): ContentDao = trainingDbService.contentDao

    @Provides
    fun provideContentCrossRefDao(trainingDbService: TrainingDbService): ContentCrossRefDao = trainingDbService.contentCrossRefDao

    @Provides
    fun provideTutorialCrossRefDao(trainingDbService: TrainingDbService): TutorialCrossRefDao = trainingDbService.tutorialCrossRefDao

    @Provides
    fun provideVoiceDao(trainingDbService: TrainingDbService): VoiceDao = trainingDbService.voiceDao

    @Provides
    fun provideCycleDao(trainingDbService: TrainingDbService): CycleDao = trainingDbService.cycleDao

    @Provides
    fun provideRepeatsDao(trainingDbService: TrainingDbService): RepeatsDao = trainingDbService.repeatsDao

    @Provides
    fun provideSelectorDao(trainingDbService: TrainingDbService): SelectorDao = trainingDbService.selectorDao

    @Provides
    fun provideDataDao(trainingDbService: TrainingDbService): DataDao = trainingDbService.dataDao

    @Provides
    fun provideDataCrossRefDao(trainingDbService: TrainingDbService): DataCrossRefDao = trainingDbService.dataCrossRefDao

    @Provides
    fun providePauseDurationDao(trainingDbService: TrainingDbService): PauseDurationDao = trainingDbService.pauseDurationDao

    @Provides
    fun provideFitnessResultDao(trainingDbService: TrainingDbService): FitnessResultDao = trainingDbService.fitnessResultDao

    /**
     * A different name opens a different file, and training kept in the old file is no longer
     * seen.
     */
    companion object {
        private const val TRAINING_DB_NAME = "training.db"
    }
}
