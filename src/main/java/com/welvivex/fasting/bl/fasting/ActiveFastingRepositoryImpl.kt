/*
 * Keeps the current fast and its eating window in a preference file and mirrors changes to a
 * server. The start, stop, eating and cancel actions first change local preferences, then
 * reschedule the single next notification through FastingNotificationAlarm. The matching server
 * call and analytics event run in a separate, detached subscription whose errors are only logged,
 * so the returned streams never wait for the server. getActiveFasting rebuilds the model from four
 * preference keys, and hasActiveFasting treats the presence of the start key as an active fast.
 */
package com.welvivex.fasting.bl.fasting

import android.app.Activity
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.AlarmPermissionUtils
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.bl.api.FastingService
import com.welvivex.fasting.bl.fasting.mapper.ActiveFastingMapper
import com.welvivex.fasting.bl.model.CreateFastingRequest
import com.welvivex.fasting.bl.model.UpdateFastingRequest
import com.welvivex.fasting.bl.notification.FastingNotificationAlarm
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min

@PerDomain
class ActiveFastingRepositoryImpl @Inject constructor(
    private val calendarUtils: CalendarUtils,
    private val dateFormatUtils: DateFormatUtils,
    private val cacheManager: CacheManager,
    internal val fastingService: FastingService,
    internal val activeFastingMapper: ActiveFastingMapper,
    internal val fastingEventsUseCase: FastingEventsUseCase,
    private val schemeGetUseCase: SchemeGetUseCase,
    private val alarmPermissionUtils: AlarmPermissionUtils
) : ActiveFastingRepository {
    /**
     * Only the start key is checked, so a fast whose id never arrived from the server still counts
     * as active.
     */
    override fun hasActiveFasting() = Single.fromCallable {
        cacheManager.contains(USER_CONFIG, FASTING_START_TIME)
    }.subscribeOnIo()

    override fun getActiveFasting(): Single<ActiveFastingModel> = Single.fromCallable {
        // An empty stored id becomes null; the server update and cancel paths later require it to
        // be non-null.
        val id = cacheManager.readFromPreference<String>(USER_CONFIG, FASTING_ID, "")
            .takeIf { it.isNotEmpty() }
        // Missing start or end times come back as the -1 sentinel rather than null.
        val startFastingPlanTimestamp = cacheManager
            .readFromPreference<Long>(USER_CONFIG, FASTING_START_TIME, EMPTY_VALUE)
        val endFastingPlanTimestamp = cacheManager
            .readFromPreference<Long>(USER_CONFIG, FASTING_END_TIME, EMPTY_VALUE)
        ActiveFastingModel(
            id = id,
            startFastingPlanTimestamp = startFastingPlanTimestamp,
            endFastingPlanTimestamp = endFastingPlanTimestamp,
            startEatingTimestamp = cacheManager
                .readFromPreference<Long>(USER_CONFIG, FASTING_EATING_START_TIME, EMPTY_VALUE)
                .takeIf { it != EMPTY_VALUE },
            endEatingPlanTimestamp = (
                HOURS_24_IN_MILLS -
                    (endFastingPlanTimestamp - startFastingPlanTimestamp)
                ) +
                endFastingPlanTimestamp
        )
    }.subscribeOnIo()

    /**
     * The returned Completable covers only the local write and notification rescheduling; the
     * server request is subscribed here and runs on its own.
     */
    override fun startFasting(startTimestamp: Long, endTimestamp: Long): Completable {
        // Server sync runs in the background; failures are only logged
        fastingService
            .addFasting(CreateFastingRequest(Date(startTimestamp)))
            .subscribeOnIo()
            .flatMapCompletable { response ->
                return@flatMapCompletable Completable.fromCallable {
                    // The id is stored only after the server answers, so until then
                    // getActiveFasting reports a null id.
                    cacheManager.writeToPreferenceSync(USER_CONFIG, FASTING_ID, response.id)
                }
            }
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .subscribe()

        val saveTimeCompletable =
            Completable.fromCallable {
                cacheManager.writeToPreferenceSync(USER_CONFIG, FASTING_START_TIME, startTimestamp)
                cacheManager.writeToPreferenceSync(USER_CONFIG, FASTING_END_TIME, endTimestamp)
            }.subscribeOnIo()

        // The times must be saved before updateFastingPush, because it reads them back to choose
        // the next notification.
        return saveTimeCompletable
            .andThen(updateFastingPush())
    }

    /**
     * All four keys are rewritten from the model, and the eating start is set to the planned
     * fasting end rather than the current time.
     */
    override fun startEating(fastingModel: ActiveFastingModel) =
        Completable.fromCallable {
            cacheManager.writeToPreferenceSync(USER_CONFIG, FASTING_ID, fastingModel.id)
            cacheManager.writeToPreferenceSync(
                USER_CONFIG,
                FASTING_START_TIME,
                fastingModel.startFastingPlanTimestamp
            )
            cacheManager.writeToPreferenceSync(
                USER_CONFIG,
                FASTING_END_TIME,
                fastingModel.endFastingPlanTimestamp
            )
            cacheManager.writeToPreferenceSync(
                USER_CONFIG,
                FASTING_EATING_START_TIME,
                fastingModel.endFastingPlanTimestamp
            )
        }
            .subscribeOnIo()
            .andThen(updateFastingPush())

    override fun stopFasting(): Single<ActiveFastingModel> {
        // The time is read once, so the analytics event, the server update and the returned model
        // all use the same finish time.
        val currentTime = calendarUtils.getCurrentTime()
        // Server sync runs in the background; failures are only logged
        getActiveFasting()
            .doOnSuccess { fasting ->
                val finishedTimeStamp = getFastingFinishedTimeStamp(currentTime, fasting)
                // fullFinish is true only if the capped finish reaches the planned end;
                // hoursFasted is truncated to whole hours, so 15h59m reports "15".
                fastingEventsUseCase.trackFasting2FastEnded(
                    startTime = dateFormatUtils.getFastingDiskTimeWithoutSeconds(
                        fasting.startFastingPlanTimestamp
                    ),
                    endTime = dateFormatUtils.getFastingDiskTimeWithoutSeconds(finishedTimeStamp),
                    fullFinish = finishedTimeStamp >= fasting.endFastingPlanTimestamp,
                    hoursFasted = TimeUnit.HOURS.convert(
                        finishedTimeStamp - fasting.startFastingPlanTimestamp,
                        TimeUnit.MILLISECONDS
                    ).toString()
                )
            }
            .flatMapCompletable { fasting ->
                return@flatMapCompletable fastingService.updateFasting(
                    requireNotNull(fasting.id),
                    UpdateFastingRequest(
                        fastFinishedAt = Date(getFastingFinishedTimeStamp(currentTime, fasting))
                    )
                )
            }
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .subscribe()

        // The returned model keeps its start and id but has its end replaced by the actual finish
        // time.
        return getActiveFasting().map { fasting ->
            fasting.copy(
                endFastingPlanTimestamp = getFastingFinishedTimeStamp(
                    currentTime,
                    fasting
                )
            )
        }
            .flatMap { fasting -> clear().andThen(Single.just(fasting)) }
            .flatMap { fasting -> updateFastingPush().andThen(Single.just(fasting)) }
    }

    /**
     * Caps the finish at 48 hours after the start: starting at 0 and stopping at 50h gives 48h,
     * while stopping at 20h gives 20h.
     */
    private fun getFastingFinishedTimeStamp(
        currentTime: Long,
        fasting: ActiveFastingModel
    ): Long =
        if (currentTime - fasting.startFastingPlanTimestamp > HOURS_48_IN_MILLS)
            fasting.startFastingPlanTimestamp + HOURS_48_IN_MILLS
        else currentTime

    override fun stopEating(): Single<Long> {
        val currentTime = calendarUtils.getCurrentTime()
        // cache() makes the detached sync and the returned chain share one preference read.
        val activeFasting = getActiveFasting().cache()
        // Server sync runs in the background; failures are only logged
        activeFasting
            .zipWith(
                Single.fromMaybe(schemeGetUseCase.getActiveScheme()),
                { fasting, scheme -> fasting to scheme }
            )
            .flatMapCompletable { pair ->
                val (fasting, scheme) = pair
                // If no eating start is stored, this throws, and the error is logged and swallowed
                // like any other sync failure.
                val startEatingTimestamp = requireNotNull(fasting.startEatingTimestamp)
                // Caps the eating finish at 24 hours after eating began, in the same way as the
                // 48-hour fasting cap.
                val finishedTimeStamp =
                    if (currentTime - startEatingTimestamp > HOURS_24_IN_MILLS)
                        startEatingTimestamp + HOURS_24_IN_MILLS
                    else currentTime

                fastingEventsUseCase.trackFasting2FinishedEating(
                    scheme.analyticsName,
                    TimeUnit.HOURS.convert(
                        finishedTimeStamp - requireNotNull(fasting.startEatingTimestamp),
                        TimeUnit.MILLISECONDS
                    ).toString()
                )
                return@flatMapCompletable fastingService.updateFasting(
                    requireNotNull(fasting.id),
                    UpdateFastingRequest(
                        mealFinishedAt = Date(finishedTimeStamp)
                    )
                )
            }
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .subscribe()

        // Errors from the cached read are ignored so that the keys are cleared even when the model
        // could not be read.
        return activeFasting.ignoreElement().onErrorComplete().andThen(Single.fromCallable {
            // Missing keys default to 0 here, not to the -1 sentinel, so a missing end and start
            // give a difference of 0.
            val diff =
                cacheManager.readFromPreference(
                    USER_CONFIG,
                    FASTING_END_TIME,
                    0L
                ) - cacheManager.readFromPreference(USER_CONFIG, FASTING_START_TIME, 0L)
            cacheManager.removeFromPreference(USER_CONFIG, FASTING_START_TIME)
            cacheManager.removeFromPreference(USER_CONFIG, FASTING_END_TIME)
            // The fasting id is left in place; only clear and startEating touch it.
            cacheManager.removeFromPreference(USER_CONFIG, FASTING_EATING_START_TIME)
            // Returns the planned fasting length capped at 24 hours: 16h gives 16h, and 30h gives
            // 24h.
            return@fromCallable min(diff, HOURS_24_IN_MILLS)
        }
            .subscribeOnIo())
            .flatMap { diff -> updateFastingPush().andThen(Single.just(diff)) }
    }

    /**
     * The returned Completable only clears local state; the server cancellation runs detached.
     */
    override fun cancel(): Completable {
        // Server sync runs in the background; failures are only logged
        Single.fromCallable {
            // With no stored id, the !! throws, so the server cancel is skipped and the error is
            // only logged.
            cacheManager.readFromPreference<String>(USER_CONFIG, FASTING_ID, "").takeIf { it.isNotEmpty() }!!
        }.subscribeOnIo()
            .flatMapCompletable { id -> fastingService.cancelFasting(id) }
            .doOnError { e -> Timber.e(e) }
            .onErrorComplete()
            .subscribe()

        // If the read or the scheme lookup fails, the error is logged and the Maybe completes
        // empty, so flatMapCompletable never calls clear and the stored keys remain.
        return getActiveFasting()
            .zipWith(
                Single.fromMaybe(schemeGetUseCase.getActiveScheme()),
                { fasting, scheme -> fasting to scheme }
            )
            .subscribeOnIo()
            .doOnSuccess { pair ->
                val (fasting, scheme) = pair
                fastingEventsUseCase.trackFasting2CancelledPlanning(
                    rhythm = scheme.analyticsName,
                    startTime = dateFormatUtils
                        .getFastingDiskTimeWithoutSeconds(fasting.startFastingPlanTimestamp)
                )
            }
            .doOnError { e -> Timber.e(e) }
            .onErrorComplete()
            .flatMapCompletable { clear() }
    }

    /** The stage notifications are exact alarms: without the grant (Android 12 and later) none is set. */
    override fun requestAlarmPermission(activity: Activity) = alarmPermissionUtils.requestPermission(activity)

    /**
     * Removes all four keys, then cancels the scheduled notification work only after the removal
     * completes.
     */
    override fun clear(): Completable {
        return Completable.fromCallable {
            with(cacheManager) {
                removeFromPreference(USER_CONFIG, FASTING_ID)
                removeFromPreference(USER_CONFIG, FASTING_START_TIME)
                removeFromPreference(USER_CONFIG, FASTING_END_TIME)
                removeFromPreference(USER_CONFIG, FASTING_EATING_START_TIME)
            }
            return@fromCallable Unit
        }
            .subscribeOnIo()
            .doOnComplete { FastingNotificationAlarm.cancelCurrentWork() }
    }

    /**
     * Replaces any scheduled notification with the next one; a missing fasting or a null push
     * model completes silently instead of failing the caller.
     */
    private fun updateFastingPush(): Completable =
        getNextFastingPush(null)
            .doOnSuccess { push ->
                FastingNotificationAlarm.cancelCurrentWork()
                FastingNotificationAlarm.runNextWork(push)
            }
            .onErrorComplete()
            .ignoreElement()

    /**
     * Builds the push model from the stored fasting, passing previousPushId to the mapper; a null
     * model fails with IllegalArgumentException.
     */
    override fun getNextFastingPush(previousPushId: Int?) =
        hasActiveFasting()
            .flatMap { hasFasting ->
                if (!hasFasting) {
                    FastingNotificationAlarm.cancelCurrentWork()
                    // The throw inside flatMap becomes the Single's error, which updateFastingPush
                    // turns into plain completion.
                    throw IllegalStateException()
                }
                getActiveFasting().map { requireNotNull(activeFastingMapper.getPushModel(it, previousPushId)) }
            }

    companion object {
        private const val FASTING_ID = "fasting_id"
        private const val FASTING_START_TIME = "fasting_start"
        private const val FASTING_END_TIME = "fasting_end"
        private const val FASTING_EATING_START_TIME = "fasting_eating_start"
        /**
         * -1 marks an absent timestamp in reads, letting valid epoch times, including 0, stay
         * distinct.
         */
        private const val EMPTY_VALUE = -1L
        private val HOURS_48_IN_MILLS = TimeUnit.HOURS.toMillis(48L)
        private val HOURS_24_IN_MILLS = TimeUnit.HOURS.toMillis(24L)
        /**
         * Every key lives in this one preference file, so the methods share the same state through
         * it.
         */
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
    }
}
