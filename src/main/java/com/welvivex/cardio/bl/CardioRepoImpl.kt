/*
 * Tracks one cardio session at a time and combines the backend service with Google Fit data.
 * startCardio serializes the session into a shared preference and schedules an end alarm.
 * getCurrentCardio reads that preference back and, for runs with Fit permission, adds steps and
 * distance read from Fit history since the start time. finish turns the stored session into a
 * finish request, sends it, and only then cancels the alarm and clears the preference. Every Fit
 * call requires a last signed-in Google account.
 */
package com.welvivex.cardio.bl

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.welvivex.base.api.PerDomain
import com.welvivex.base.api.rx.Optional
import com.welvivex.base.common.AlarmPermissionUtils
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.cardio.api.model.CardioModel
import com.welvivex.cardio.api.model.CardioProgressModel
import com.welvivex.cardio.api.model.CardioType
import com.welvivex.cardio.bl.api.CardioService
import com.welvivex.cardio.bl.model.CardioFinishRequest
import com.welvivex.cardio.bl.model.CardioFitModel
import com.welvivex.cardio.bl.model.CardioProgressRepoModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToLong

@PerDomain
class CardioRepoImpl @Inject constructor(
    private val service: CardioService,
    private val mapper: CardioMapper,
    private val context: Context,
    private val serializer: Serializer,
    private val cacheManager: CacheManager,
    private val calendarUtils: CalendarUtils,
    private val alarmPermissionUtils: AlarmPermissionUtils
) : CardioRepo {

    /**
     * The same options drive both fitConnected and connectToGoogleFit, so the permission check
     * covers exactly the data types that were requested.
     */
    private val stepOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
        .addDataType(DataType.TYPE_DISTANCE_DELTA)
        .build()

    companion object {
        // Preference file and key share a single slot, so starting a session overwrites any
        // earlier unfinished one.
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val USER_CARDIO = "userCardio"

        // Upper bound applied by finish to the reported end time.
        private const val MAX_CARDIO_DURATION_IN_HOURS = 6L
    }

    override fun getCardioModel(): Single<CardioModel> {
        return service.getCardio().subscribeOnIo().map(mapper::getCardio)
    }

    override fun fitConnected(): Boolean {
        return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), stepOptions)
    }

    override fun connectToGoogleFit(activity: Activity) {
        GoogleSignIn.requestPermissions(
            activity,
            // request code of the Google Fit permission result
            26,
            GoogleSignIn.getLastSignedInAccount(activity),
            stepOptions
        )
    }

    /** The end-of-cardio alarm is exact: without the grant (Android 12 and later) it is never set. */
    override fun requestAlarmPermission(activity: Activity) = alarmPermissionUtils.requestPermission(activity)

    /**
     * Bridges the Fit Task into a Completable; if no account is signed in, requireNotNull throws
     * inside create and the stream fails with that error.
     */
    override fun recordSteps(): Completable {
        return Completable.create { emitter ->
            val lastSignedInAccount = requireNotNull(GoogleSignIn.getLastSignedInAccount(context))
            Fitness.getRecordingClient(context, lastSignedInAccount)
                .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addOnCompleteListener {
                    emitter.onComplete()
                }.addOnFailureListener {
                    emitter.onError(it)
                }.addOnCanceledListener {
                    emitter.onError(Throwable("request record steps was canceled by google fit"))
                }
        }
    }

    /**
     * Runs on subscription on the io scheduler; the stored start time and the alarm time come from
     * two separate getCurrentTime calls, and duration is added to the current time as is.
     */
    override fun startCardio(id: String, duration: Long, type: CardioType): Completable {
        return Completable.fromCallable {
            val currentDate = calendarUtils.getCurrentTime()
            val cardioRepoRunModel = CardioProgressRepoModel(id, currentDate, duration, type)
            val model = serializer.serialize(cardioRepoRunModel)
            cacheManager.writeToPreference(USER_CONFIG, USER_CARDIO, model)
            val endTime = calendarUtils.getCurrentTime() + duration
            CardioNotificationAlarm.runNextWork(endTime)
        }.subscribeOnIo()
    }

    /**
     * getCurrentCardio supplies the stored session, with Fit distance for runs; with no stored
     * session, requireNotNull fails the stream before anything is sent.
     */
    override fun finish(): Completable {
        return getCurrentCardio().map {
            val model = requireNotNull(it.value)
            val currentDate = Date()
            // a session longer than the maximum is cut off at the maximum duration
            val finishDate = if (TimeUnit.HOURS.convert(
                    currentDate.time - model.startTime,
                    TimeUnit.MILLISECONDS
                ) >= MAX_CARDIO_DURATION_IN_HOURS
            ) {
                Date(model.startTime + TimeUnit.HOURS.toMillis(MAX_CARDIO_DURATION_IN_HOURS))
            } else {
                currentDate
            }
            // Distance is rounded to a whole number and stays null when Fit was not queried.
            CardioFinishRequest(
                id = model.id,
                aimTime = model.duration,
                startedAt = Date(model.startTime),
                finishedAt = finishDate,
                distance = model.distance?.roundToLong()
            )
        }.flatMapCompletable {
            service.finishCardio(it)
        }.andThen(Completable.fromCallable {
            CardioNotificationAlarm.cancelCurrentWork()
            cacheManager.removeFromPreference(USER_CONFIG, USER_CARDIO)
        })
    }

    /**
     * Emits an empty Optional when nothing is stored, so callers can tell "no session" apart from
     * an error.
     */
    override fun getCurrentCardio(): Single<Optional<CardioProgressModel>> {
        return Single.fromCallable {
            getCardioProgressCache()?.let {
                val model = if (it.type == CardioType.RUN && fitConnected()) {
                    // blockingGet waits on the io thread for the Fit read; a Fit failure is
                    // rethrown and fails this Single.
                    getHistoricalDistanceFromTime(it.startTime).blockingGet()
                } else {
                    null
                }
                val cardioProgressModel = CardioProgressModel(
                    id = it.id,
                    startTime = it.startTime,
                    distance = model?.distance,
                    stepsCount = model?.steps,
                    duration = it.duration,
                    type = it.type
                )
                Optional.of(cardioProgressModel)
            } ?: Optional.empty()
        }.subscribeOnIo()
    }

    private fun getCardioProgressCache(): CardioProgressRepoModel? {
        // The empty default means a missing or removed key is read as blank and yields null.
        val preferenceValue = cacheManager.readFromPreference(USER_CONFIG, USER_CARDIO, "")
        return if (preferenceValue.isBlank()) null else serializer.deserialize(
            preferenceValue,
            CardioProgressRepoModel::class.java
        )
    }

    /**
     * Reads from the session start until now in UTC, in one-day buckets, so a run that crosses a
     * day boundary returns several buckets for getModel to sum.
     */
    private fun getHistoricalDistanceFromTime(time: Long): Single<CardioFitModel> {
        return Single.create { emitter ->
            val currentTime = calendarUtils.getCurrentTime(calendarUtils.getUTCTimezone())
            val readRequest = DataReadRequest.Builder()
                .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.AGGREGATE_DISTANCE_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(time, currentTime, TimeUnit.MILLISECONDS)
                .build()
            val lastSignedInAccount = requireNotNull(GoogleSignIn.getLastSignedInAccount(context))
            Fitness.getHistoryClient(context, lastSignedInAccount)
                .readData(readRequest)
                .addOnSuccessListener {
                    val listOfDataSets = getDataSets(it)
                    val model = getModel(listOfDataSets)
                    emitter.onSuccess(model)
                }.addOnFailureListener {
                    emitter.onError(it)
                }.addOnCanceledListener {
                    emitter.onError(Throwable("request historical steps was canceled by google fit"))
                }
        }
    }

    @VisibleForTesting
    fun getDataSets(it: DataReadResponse): List<DataSet> =
        it.buckets.flatMap {
            it.dataSets
        }.filterNot {
            it.isEmpty
        }

    @VisibleForTesting
    fun getModel(list: List<DataSet>): CardioFitModel {
        var distance = 0f
        var steps = 0
        for (dataSet in list) {
            val tempModel = getSinglePointModel(dataSet)
            distance += tempModel.distance
            steps += tempModel.steps
        }
        return CardioFitModel(distance, steps)
    }

    /**
     * Within one data set, each point overwrites the running value, so the set reports the last
     * point carrying each field; fields other than distance and steps are ignored, and a field
     * that never appears stays 0.
     */
    private fun getSinglePointModel(dataSet: DataSet): CardioFitModel {
        var distance: Float = 0f
        var steps: Int = 0
        dataSet.dataPoints.forEach { point ->
            point.dataType.fields.forEach { field ->
                when (field) {
                    Field.FIELD_DISTANCE -> {
                        distance = point.getValue(Field.FIELD_DISTANCE).asFloat()
                    }
                    Field.FIELD_STEPS -> {
                        steps = point.getValue(Field.FIELD_STEPS).asInt()
                    }
                }
            }
        }
        return CardioFitModel(
            distance = distance,
            steps = steps
        )
    }
}
