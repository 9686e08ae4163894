/*
 * Saves the active training as rows across many tables and loads it back through one DAO query
 * keyed by the id stored in preferences. A save first clears the training's tables, then writes
 * the training row, its blocks, highlights, exercises, cycles, repeats, selectors, content,
 * tutorial and voice links, media rows and fitness results. It records the id only at the end.
 * Updates, pauses and fitness results each touch a single table afterwards, and every method runs
 * its DAO calls on the io scheduler.
 */
package com.welvivex.training.bl

import com.welvivex.base.common.cache.CacheManager
import com.welvivex.training.api.entity.ActiveTrainingEntity
import com.welvivex.training.api.entity.ExerciseEntity
import com.welvivex.training.api.entity.FitnessResultEntity
import com.welvivex.training.api.entity.PauseDurationEntity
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
import com.welvivex.training.bl.db.mapper.SchemeMapper
import com.welvivex.training.bl.db.scheme.ExerciseScheme
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Keeps the active training in the training database; the id of the active one is kept in the
 * preferences, so it survives the app being closed.
 */
class TrainingCacheRepositoryImpl @Inject constructor(
    private val activeTrainingDao: ActiveTrainingDao,
    private val blockDao: BlockDao,
    private val highlightDao: HighlightDao,
    private val exerciseDao: ExerciseDao,
    private val contentDao: ContentDao,
    private val contentCrossRefDao: ContentCrossRefDao,
    private val tutorialCrossRefDao: TutorialCrossRefDao,
    private val voiceDao: VoiceDao,
    private val cycleDao: CycleDao,
    private val repeatsDao: RepeatsDao,
    private val selectorDao: SelectorDao,
    private val dataDao: DataDao,
    private val dataCrossRefDao: DataCrossRefDao,
    private val schemeMapper: SchemeMapper,
    private val pauseDurationDao: PauseDurationDao,
    private val fitnessResultDao: FitnessResultDao,
    private val cacheManager: CacheManager
) : TrainingCacheRepository {

    /**
     * An exception from any step ends the Completable with that error and skips every step after
     * it, including the preference write.
     */
    override fun saveActiveTraining(activeTraining: ActiveTrainingEntity): Completable =
        Completable.fromCallable {
            // Clearing first keeps one training in the tables; without it, rows of the previous
            // training would stay beside the new ones.
            deleteAll()
            activeTrainingDao.insert(schemeMapper.getActiveTrainingScheme(activeTraining))
            blockDao.insert(*schemeMapper.getBlockSchemes(activeTraining).toTypedArray())
            highlightDao.insert(*schemeMapper.getHighLightSchemes(activeTraining).toTypedArray())
            exerciseDao.insert(*schemeMapper.getExerciseSchemes(activeTraining).toTypedArray())
            cycleDao.insert(*schemeMapper.getCycleSchemes(activeTraining).toTypedArray())
            repeatsDao.insert(*schemeMapper.getRepeatsSchemes(activeTraining).toTypedArray())
            selectorDao.insert(*schemeMapper.getSelectorSchemes(activeTraining).toTypedArray())
            contentDao.insert(*schemeMapper.getContentSchemes(activeTraining).toTypedArray())
            contentCrossRefDao.insert(*schemeMapper.getContentCrossRef(activeTraining).toTypedArray())
            tutorialCrossRefDao.insert(*schemeMapper.getTutorialCrossRef(activeTraining).toTypedArray())
            voiceDao.insert(*schemeMapper.getVoiceSchemes(activeTraining).toTypedArray())
            // A file already known may now be on the device under a new uri: the insert replaces it.
            dataDao.insert(*schemeMapper.getDataSchemes(activeTraining).toTypedArray())
            dataCrossRefDao.insert(*schemeMapper.getDataCrossRef(activeTraining).toTypedArray())
            // The mapper builds one scheme per result, tagged with the training's workOutDayId, so
            // results are inserted one at a time; an empty list writes none.
            activeTraining.fitnessResults.forEach {
                fitnessResultDao.insert(schemeMapper.getFitnessResultScheme(activeTraining.workOutDayId, it))
            }
            // The id is written after every insert above, so getActiveTraining can pick up the new
            // id only once all its rows have been written.
            cacheManager.writeToPreferenceSync(TRAINING_CONFIG, ACTIVE_TRAINING, activeTraining.workOutDayId)
        }.subscribeOn(Schedulers.io())

    /**
     * When the stored id is empty, check throws IllegalStateException with "no active training",
     * which the Single emits as its error, and the DAO is never queried.
     */
    override fun getActiveTraining(): Single<ActiveTrainingEntity> =
        Single.fromCallable {
            val workOutDayId = cacheManager.readFromPreference(TRAINING_CONFIG, ACTIVE_TRAINING, "")
            check(workOutDayId.isNotEmpty()) { "no active training" }
            schemeMapper.getActiveTrainingEntity(activeTrainingDao.getActiveTraining(workOutDayId))
        }.subscribeOn(Schedulers.io())

    override fun updateActiveTraining(activeTraining: ActiveTrainingEntity): Completable =
        Completable.fromCallable {
            activeTrainingDao.update(schemeMapper.getActiveTrainingScheme(activeTraining))
        }.subscribeOn(Schedulers.io())

    override fun updateExercise(exercise: ExerciseEntity): Completable =
        Completable.fromCallable {
            // The scheme is built here from five fields of the entity rather than through
            // SchemeMapper, so this call writes only those fields for the row with exercise.id.
            exerciseDao.update(
                ExerciseScheme(
                    id = exercise.id,
                    originalId = exercise.originalId,
                    blockId = exercise.blockId,
                    type = exercise.type,
                    isDone = exercise.isDone
                )
            )
        }.subscribeOn(Schedulers.io())

    /**
     * Pauses are stored under the training's workOutDayId and removed by deleteAll on the next
     * save or clear.
     */
    override fun addPause(workOutDayId: String, pause: PauseDurationEntity): Completable =
        Completable.fromCallable {
            pauseDurationDao.insert(schemeMapper.getPauseDurationScheme(workOutDayId, pause))
        }.subscribeOn(Schedulers.io())

    override fun saveFitnessResult(workOutDayId: String, fitnessResult: FitnessResultEntity): Completable =
        Completable.fromCallable {
            fitnessResultDao.insert(schemeMapper.getFitnessResultScheme(workOutDayId, fitnessResult))
        }.subscribeOn(Schedulers.io())

    /**
     * The preference is removed too, so later reads fail at the check instead of querying an id
     * whose rows are gone.
     */
    override fun clearActiveTraining(): Completable =
        Completable.fromCallable {
            deleteAll()
            cacheManager.removeFromPreference(TRAINING_CONFIG, ACTIVE_TRAINING)
        }.subscribeOn(Schedulers.io())

    /**
     * Media rows stay (they are replaced row by row on save): they only name files.
     */
    private fun deleteAll() {
        // Covers every DAO that saveActiveTraining writes to except dataDao, plus
        // pauseDurationDao, which only addPause fills.
        activeTrainingDao.deleteAll()
        blockDao.deleteAll()
        highlightDao.deleteAll()
        exerciseDao.deleteAll()
        contentDao.deleteAll()
        contentCrossRefDao.deleteAll()
        tutorialCrossRefDao.deleteAll()
        voiceDao.deleteAll()
        cycleDao.deleteAll()
        repeatsDao.deleteAll()
        selectorDao.deleteAll()
        dataCrossRefDao.deleteAll()
        pauseDurationDao.deleteAll()
        fitnessResultDao.deleteAll()
    }

    /**
     * Preference file and key under which the active workOutDayId is stored; changing either makes
     * an already stored active training unreachable.
     */
    companion object {
        private const val TRAINING_CONFIG = "com.welvivex.app.TRAINING_CONFIG"
        private const val ACTIVE_TRAINING = "activeTraining"
    }
}
