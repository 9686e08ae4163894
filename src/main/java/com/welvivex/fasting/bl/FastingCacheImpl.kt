/*
 * Stores and reads a user's active fasting, its fasting scheme with pushes and messages, and its
 * time cycles through DAOs, wrapping each operation in an RxJava Completable, Maybe or Single that
 * runs the DAO call only when subscribed. The active fasting's id is kept in preferences through
 * CacheManager. Most reads start from that id, load the active scheme, then zip in the fasting
 * scheme, messages and current cycle to build an ActiveFastingModel. For an unfinished fasting,
 * reads append any missing cycles up to now and persist them before returning. Writes chain
 * inserts with andThen, so each insert starts only after the previous one completes.
 */
package com.welvivex.fasting.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.fasting.api.FastingCache
import com.welvivex.fasting.api.entity.ActiveFastingEntity
import com.welvivex.fasting.api.entity.FastingSchemeEntity
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.PushModel
import com.welvivex.fasting.bl.db.api.ActiveFastingDao
import com.welvivex.fasting.bl.db.api.CycleDao
import com.welvivex.fasting.bl.db.api.FastingDao
import com.welvivex.fasting.bl.db.api.MessageDao
import com.welvivex.fasting.bl.db.api.PushDao
import com.welvivex.fasting.bl.db.mapper.SchemeMapper
import com.welvivex.fasting.bl.db.model.ActiveFastingScheme
import com.welvivex.fasting.bl.db.model.CycleScheme
import com.welvivex.fasting.bl.db.model.FastingScheme
import com.welvivex.fasting.bl.db.model.MessageScheme
import com.welvivex.fasting.bl.db.model.PushScheme
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * All injected collaborators are fixed at construction, and the class keeps no mutable fields, so
 * the state it works on lives in the DAOs and in preferences.
 */
@PerDomain
internal class FastingCacheImpl @Inject constructor(
    private val activeFastingDao: ActiveFastingDao,
    private val fastingDao: FastingDao,
    private val messageDao: MessageDao,
    private val pushDao: PushDao,
    private val cycleDao: CycleDao,
    private val schemeMapper: SchemeMapper,
    private val cacheManager: CacheManager
) : FastingCache {

    override fun createActiveFasting(activeFastingEntity: ActiveFastingEntity): Completable {
        // Inserts the active row, then the scheme with its pushes and messages, then one first
        // cycle from the start date. The andThen arguments are built when this method is called,
        // so a null startDate throws at call time rather than through the Completable.
        return saveActiveFasting(schemeMapper.getActiveFastingScheme(activeFastingEntity))
            .andThen(saveFasting(listOf(activeFastingEntity.fastingScheme)))
            .andThen(
                saveCycle(
                    schemeMapper.createCycle(
                        activeUserFastingId = activeFastingEntity.userFastingId,
                        startDate = activeFastingEntity.startDate!!,
                        interval = activeFastingEntity.fastingScheme.interval
                    )
                )
            )
    }

    override fun updateActiveFasting(activeFastingEntity: ActiveFastingEntity): Completable {
        // If the DAO returns null the Maybe is empty and flatMapCompletable completes without
        // saving anything. An empty list is replaced by one freshly built cycle, marked finished
        // when a finish date is set; startDate is only forced non-null in that branch.
        return getCycles(activeFastingEntity.userFastingId)
            .flatMapCompletable { cycles ->
                (if (cycles.isNotEmpty()) cycles else listOf(
                    schemeMapper.createCycle(
                        activeUserFastingId = activeFastingEntity.userFastingId,
                        startDate = activeFastingEntity.startDate!!,
                        interval = activeFastingEntity.fastingScheme.interval,
                        isFinished = activeFastingEntity.finishDate != null
                    )
                )).run {
                    // Inside run, this is the chosen cycle list, which invalidateCycles realigns
                    // to the current start date and interval before it is re-inserted.
                    saveActiveFasting(schemeMapper.getActiveFastingScheme(activeFastingEntity))
                        .andThen(saveFasting(listOf(activeFastingEntity.fastingScheme)))
                        .andThen(
                            saveCycle(
                                *invalidateCycles(
                                    activeFastingEntity.startDate,
                                    activeFastingEntity.fastingScheme.interval,
                                    this
                                )
                                    .toTypedArray()
                            )
                        )
                }
            }
    }

    // Realigns the cycles back to back from the fasting start date; interval is in hours.
    private fun invalidateCycles(
        fastingStartDate: Date?,
        interval: Long,
        cycles: List<CycleScheme>
    ): List<CycleScheme> {
        // Example: interval 16 gives 57,600,000 ms, so the cycle at index 2 spans start+32 h to
        // start+48 h; positions come from list order, not from the cycles' old dates.
        val intervalMillis = TimeUnit.HOURS.toMillis(interval)
        // With no start date the cycles are returned unchanged.
        return fastingStartDate?.run {
            cycles.mapIndexed { index, cycleScheme ->
                cycleScheme.copy(
                    cycleStartDate = Date(time + index * intervalMillis),
                    cycleEndDate = Date(time + (index + 1) * intervalMillis)
                )
            }
        } ?: cycles
    }

    /**
     * Fasting rows are inserted first, then all pushes, then all messages; pushes and messages
     * from every entity are flattened into a single insert call each, keyed by that entity's
     * fastingId. The mapping runs when this method is called, before subscription.
     */
    override fun saveFasting(fastingSchemeEntities: List<FastingSchemeEntity>): Completable {
        val fastingSchemes = schemeMapper.getFastingSchemes(fastingSchemeEntities)
        return saveFastingScheme(*fastingSchemes.toTypedArray())
            .andThen(saveFastingPushes(
                *fastingSchemeEntities.map { entity ->
                    schemeMapper.getPushSchemes(entity.fastingId, entity.pushes)
                }.flatten().toTypedArray()
            ))
            .andThen(saveFastingMessages(
                *fastingSchemeEntities.map { entity ->
                    schemeMapper.getMessageSchemes(entity.fastingId, entity.messages)
                }.flatten().toTypedArray()
            ))
    }

    /**
     * Each save helper defers its DAO insert until subscription and sets no scheduler, so it runs
     * on the subscribing thread.
     */
    private fun saveActiveFasting(activeFastingScheme: ActiveFastingScheme): Completable = Completable
        .fromCallable { activeFastingDao.insert(activeFastingScheme) }

    private fun saveFastingScheme(vararg fastingScheme: FastingScheme): Completable = Completable
        .fromCallable { fastingDao.insert(*fastingScheme) }

    private fun saveFastingMessages(vararg messageScheme: MessageScheme): Completable = Completable
        .fromCallable { messageDao.insert(*messageScheme) }

    private fun saveFastingPushes(vararg pushScheme: PushScheme): Completable = Completable
        .fromCallable { pushDao.insert(*pushScheme) }

    private fun saveCycle(vararg cycleScheme: CycleScheme): Completable = Completable
        .fromCallable { cycleDao.insert(*cycleScheme) }

    override fun updateActiveFastingStartDate(date: Date): Completable {
        // If no active scheme is stored, this completes without changes. Cycles are deleted before
        // the new start date and cycle are written, so the single fresh unfinished cycle, sized by
        // the scheme's interval, is not removed by that delete.
        return getActiveFastingScheme()
            .flatMapCompletable { scheme ->
                removeCycles(scheme.userFastingId).andThen(
                    saveActiveFasting(scheme.copy(startDate = date)).andThen(
                        getFastingScheme(scheme.fastingId).toMaybe().flatMapCompletable {
                            saveCycle(
                                schemeMapper.createCycle(
                                    activeUserFastingId = scheme.userFastingId,
                                    startDate = date,
                                    interval = it.interval,
                                    isFinished = false
                                )
                            )
                        }
                    )
                )
            }
    }

    override fun updateActiveFastingFinishDate(date: Date): Completable {
        // Needs both an active scheme and a current cycle; if either is missing nothing is saved,
        // not even the finish date.
        return getActiveFastingScheme()
            .flatMapCompletable { scheme ->
                getCycle(scheme.userFastingId).flatMapCompletable { cycle ->
                    saveActiveFasting(scheme.copy(finishDate = date)).andThen(
                        saveCycle(cycle.copy(isFinished = true))
                    )
                }
            }
    }

    override fun getPreviousActiveFastingOrCreateNew(fastingId: String): Single<ActiveFastingModel> {
        // The fasting scheme is loaded first and the empty model built from it is used only when
        // no previous active fasting is found; defaultIfEmpty turns the Maybe into a Single.
        return getFastingScheme(fastingId).flatMap { fastingScheme ->
            getPreviousActiveFastingModel().defaultIfEmpty(
                schemeMapper.getEmptyActiveFastingModel(fastingScheme)
            )
        }
    }

    override fun getPreviousActiveFastingModel(): Maybe<ActiveFastingModel> {
        // Found through the latest cycle rather than the stored id, so it works after that id has
        // been cleared.
        return getLastCycle()
            .flatMap { getActiveFastingSchemeById(it.userFastingId) }
            .flatMap { getActiveFastingModel(it) }
    }

    override fun getActiveFastingModel(): Maybe<ActiveFastingModel> {
        // Unfinished fastings get their cycles extended up to now before being emitted; finished
        // ones are emitted as loaded.
        return getActiveFastingScheme()
            .flatMap { getActiveFastingModel(it) }
            .flatMap { activeFastingModel ->
                if (!activeFastingModel.isFinished) {
                    invalidateActiveFastingCycles(activeFastingModel)
                } else {
                    Maybe.just(activeFastingModel)
                }
            }
    }

    override fun getNextPushMessage(): Maybe<PushModel> {
        // The stored id is read when this method is called, not on subscription.
        return getActiveFastingSchemeById(getActiveUserFastingId())
            .flatMap { getActiveFastingModel(it) }
            .flatMap { activeFastingModel ->
                if (!activeFastingModel.isFinished) {
                    invalidateActiveFastingCycles(activeFastingModel)
                } else {
                    Maybe.just(activeFastingModel)
                }
            }
            .flatMap { activeFastingModel ->
                Maybe.zip(
                    getCycle(activeFastingModel.userFastingId),
                    getPushes(activeFastingModel.fastingId)
                ) { cycleScheme, pushesScheme ->
                    val fastingCycleStart = cycleScheme.cycleStartDate.time
                    val fastingCycleEnd = cycleScheme.cycleEndDate.time
                    val currentDate = System.currentTimeMillis()
                    // Offsets are treated as milliseconds after a cycle boundary. Each push is
                    // placed once after the current cycle's start and once after its end, and the
                    // start-based copies come first in the combined list.
                    val pushes = pushesScheme.sortedBy { it.offset }
                    val minuteMillis = TimeUnit.MINUTES.toMillis(1)
                    val pushesMappedToPreviousCycle = pushes.map {
                        it.copy(offset = fastingCycleStart + it.offset)
                    }
                    val pushesMappedToCurrentCycle = pushes.map {
                        it.copy(offset = fastingCycleEnd + it.offset)
                    }
                    // The first push due more than a minute from now.
                    (pushesMappedToPreviousCycle + pushesMappedToCurrentCycle).first {
                        it.offset.minus(currentDate) > minuteMillis
                    }.also {
                        Timber.d("fasting push will start at: ${Date(it.offset)}")
                    }.let {
                        schemeMapper.getPushModel(it, it.offset)
                    }
                }
            }
    }

    override fun clearActiveFasting(): Completable {
        // The preference id is removed only after the rows are deleted; if the delete fails the id
        // stays.
        return removeActiveFasting().doOnComplete {
            removeActiveFastingId()
        }
    }

    private fun getActiveFastingModel(activeFastingScheme: ActiveFastingScheme): Maybe<ActiveFastingModel> {
        // All three sources must emit; a missing cycle makes the result empty. Errors are logged
        // and still passed downstream.
        return Maybe.zip(
            getFastingScheme(activeFastingScheme.fastingId).toMaybe(),
            getMessages(activeFastingScheme.fastingId).toMaybe(),
            getCycle(activeFastingScheme.userFastingId)
        ) { fastingScheme, messageSchemes, cycleScheme ->
            schemeMapper.getActiveFastingModel(
                activeFastingScheme,
                fastingScheme,
                messageSchemes,
                cycleScheme
            )
        }.doOnError { Timber.e(it) }
    }

    // Adds consecutive cycles until the latest one reaches the current time.
    private fun invalidateActiveFastingCycles(activeFastingModel: ActiveFastingModel): Maybe<ActiveFastingModel> {
        // Current time is read once, so every cycle built in this call uses the same cutoff.
        val currentDate = System.currentTimeMillis()
        val activeFastingModelCycleEndDate = activeFastingModel.cycle!!.cycleEndDate.time

        // This check guarantees the loop runs at least once, so cycleScheme is non-null when it is
        // forced below.
        return if (activeFastingModelCycleEndDate < currentDate) {
            var cycleEndDate = activeFastingModelCycleEndDate
            var cycleScheme: CycleScheme? = null
            val cycles = mutableListOf<CycleScheme>()
            // Example: last cycle ended 00:00, now 10:00, interval 16: one cycle 00:00-16:00 is
            // added and the loop stops because 16:00 is past 10:00.
            while (cycleEndDate < currentDate) {
                val cycleStartDate = Date(cycleEndDate)
                cycleScheme = schemeMapper.createCycle(
                    activeUserFastingId = activeFastingModel.userFastingId,
                    startDate = cycleStartDate,
                    interval = activeFastingModel.interval
                )
                cycleEndDate = cycleScheme.cycleEndDate.time
                cycles += cycleScheme
            }
            // All new cycles are inserted, and the model is updated to the last one built, which
            // covers the current time.
            saveCycle(*cycles.toTypedArray()).andThen(
                Maybe.fromCallable {
                    activeFastingModel.copy(
                        cycle = schemeMapper.getCycleModel(cycleScheme!!)
                    )
                }
            )
        } else {
            Maybe.fromCallable { activeFastingModel }
        }
    }

    private fun getActiveFastingScheme(): Maybe<ActiveFastingScheme> {
        return getActiveFastingSchemeById(getActiveUserFastingId())
    }

    private fun getActiveFastingSchemeById(userFastingId: String): Maybe<ActiveFastingScheme> {
        // Only this lookup switches to the io scheduler; the other reads run on the subscribing
        // thread. A null DAO result gives an empty Maybe.
        return Maybe.fromCallable {
            activeFastingDao.getActiveScheme(userFastingId)
        }.subscribeOn(Schedulers.io())
    }

    private fun removeActiveFasting(): Completable = Completable.fromCallable {
        activeFastingDao.deleteAll()
    }

    /**
     * For the Maybe readers below, a null DAO result means empty rather than an error.
     */
    private fun getLastCycle(): Maybe<CycleScheme> = Maybe.fromCallable {
        cycleDao.getLastCycle()
    }

    private fun getCycle(userFastingId: String): Maybe<CycleScheme> = Maybe.fromCallable {
        cycleDao.getActiveCycle(userFastingId)
    }

    private fun getCycles(userFastingId: String): Maybe<List<CycleScheme>> = Maybe.fromCallable {
        cycleDao.getCyclesFromActive(userFastingId)
    }

    private fun removeCycles(userFastingId: String): Completable = Completable.fromCallable {
        cycleDao.deleteActiveCycles(userFastingId)
    }

    /**
     * RxJava 3 Single.fromCallable signals an error if the callable returns null, so a missing
     * scheme or message list fails these Singles.
     */
    private fun getFastingScheme(fastingId: String): Single<FastingScheme> = Single.fromCallable {
        fastingDao.getFastingById(fastingId)
    }

    private fun getMessages(fastingId: String): Single<List<MessageScheme>> =
        Single.fromCallable {
            messageDao.getMessages(fastingId)
        }

    private fun getPushes(fastingId: String): Maybe<List<PushScheme>> =
        Maybe.fromCallable {
            pushDao.getPushes(fastingId)
        }

    override fun saveActiveUserFastingId(userFastingId: String) {
        // Written synchronously, so the id is in place when this returns.
        cacheManager.writeToPreferenceSync(USER_CONFIG, USER_FASTING_ID, userFastingId)
    }

    override fun removeActiveFastingId() {
        cacheManager.removeFromPreference(USER_CONFIG, USER_FASTING_ID)
    }

    /**
     * When the key is absent, the default given here is returned.
     */
    override fun getActiveUserFastingId(): String = cacheManager.readFromPreference(
        USER_CONFIG, USER_FASTING_ID, ""
    )

    companion object {
        // Preference file and key shared by the save, remove and read methods for the active user
        // fasting id.
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val USER_FASTING_ID = "userFastingId"
    }
}
