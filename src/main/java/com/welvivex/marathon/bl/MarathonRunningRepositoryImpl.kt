/*
 * Tracks marathon runs keyed by marathon id. Starting a run stores the current UTC time in a map
 * that is serialized into shared preferences. Finishing a run reads that start time and asks
 * Google Fit for step and distance totals since then. It then posts a history record to the server
 * and, only after the post succeeds, removes the map entry. Google Fit access depends on the step
 * and distance permissions in stepOptions, which fitConnected checks and connectToGoogleFit
 * requests. Preference and network work runs on the io scheduler, while getMarathonRunningDetails
 * blocks its caller.
 */
package com.welvivex.marathon.bl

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
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.marathon.api.models.MarathonRunning
import com.welvivex.marathon.api.models.MarathonRunningHistoryModel
import com.welvivex.marathon.bl.api.MarathonService
import com.welvivex.marathon.bl.mapper.MarathonMapper
import com.welvivex.marathon.bl.model.MarathonRunningFitModel
import com.welvivex.marathon.bl.model.MarathonRunningHistoryRequest
import com.welvivex.marathon.bl.model.MarathonStartRunningHistoryCache

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.min
import kotlin.math.roundToInt

class MarathonRunningRepositoryImpl @Inject constructor(
  private val cacheManager: CacheManager,
  private val serializer: Serializer,
  private val calendarUtils: CalendarUtils,
  private val context: Context,
  private val marathonService: MarathonService,
  private val marathonMapper: MarathonMapper
) : MarathonRunningRepository {

  /**
   * The same options are used both to check and to request permission, so the two calls always
   * cover exactly these two data types.
   */
  private val stepOptions = FitnessOptions.builder()
    .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
    .addDataType(DataType.TYPE_DISTANCE_DELTA)
    .build()

  /**
   * Rewrites the whole cached map with this id's start time added. Starting again for the same id
   * replaces its earlier start time, and entries for other ids are kept.
   */
  override fun startRunning(marathonId: String): Completable {
    return Completable
      .fromCallable {
        val cache = readMarathonRunningHistoryFromCache()
        val data = cache?.data.orEmpty()
        val mutableData = data.toMutableMap()
        mutableData[marathonId] = calendarUtils.getCurrentTime(calendarUtils.getUTCTimezone())
        writeMarathonRunningHistoryToCache(MarathonStartRunningHistoryCache(mutableData))
      }
      .subscribeOn(Schedulers.io())
  }

  /**
   * Returns null when no start time is cached for the id or Fit permission is missing. Otherwise
   * it blocks the calling thread with blockingGet until Google Fit answers, and a failed Fit read
   * is thrown from here.
   */
  override fun getMarathonRunningDetails(marathonId: String): MarathonRunning? {
    val marathonStartDateFromCache = getMarathonStartRunningDate(marathonId)
    return if (marathonStartDateFromCache != null && fitConnected()) {
      val historicalDistance = getHistoricalDistanceFromTime(marathonStartDateFromCache).blockingGet()
      MarathonRunning(marathonStartDateFromCache, historicalDistance.distance, historicalDistance.steps)
    } else null
  }

  override fun fitConnected(): Boolean {
    return GoogleSignIn.hasPermissions(
      GoogleSignIn.getLastSignedInAccount(context),
      stepOptions
    )
  }

  override fun connectToGoogleFit(activity: Activity) {
    GoogleSignIn.requestPermissions(
      activity,
      // request code delivered back with the permission result
      25,
      GoogleSignIn.getLastSignedInAccount(activity),
      stepOptions
    )
  }

  /**
   * Subscribes the recording client to cumulative step count so that Fit keeps collecting steps.
   * When no account is signed in, requireNotNull throws inside create, and Completable.create
   * delivers that as an error.
   */
  override fun recordSteps(): Completable {
    return Completable.create { emitter ->
      Fitness.getRecordingClient(context, requireNotNull(GoogleSignIn.getLastSignedInAccount(context)))
        .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
        .addOnCompleteListener { emitter.onComplete() }
        .addOnFailureListener { emitter.onError(it) }
        .addOnCanceledListener { emitter.onError(Throwable("request record steps was canceled by google fit")) }
    }
  }

  /**
   * Fetches the server's run history on io and converts it with the mapper.
   */
  override fun getHistory(marathonId: String): Single<List<MarathonRunningHistoryModel>> {
    return marathonService.getRunningHistory(marathonId)
      .subscribeOn(Schedulers.io())
      .map { marathonMapper.getMarathonHistory(it) }
  }

  /**
   * Builds the request from the cached start time and the Fit totals. requireNotNull fails the
   * Single when no run was started or Fit is not connected. Distance is rounded, so 4213.6 becomes
   * 4214.
   */
  override fun finishRunning(marathonId: String): Completable {
    val getRequest = Single.fromCallable {
      val running = requireNotNull(getMarathonRunningDetails(marathonId))
      MarathonRunningHistoryRequest(
        calendarUtils.getTime(running.startTime),
        calendarUtils.getTime(calendarUtils.getCurrentTime(calendarUtils.getUTCTimezone())),
        running.distance.roundToInt(),
        emptyMap()
      )
    }.subscribeOn(Schedulers.io())

    // The cache entry is removed only after saveRunningHistory completes. If saving fails, the
    // start time stays cached and finishRunning can be called again.
    return getRequest
      .flatMapCompletable { request ->
        marathonService.saveRunningHistory(marathonId, request)
      }
      .andThen(Completable.fromCallable {
        val cache = readMarathonRunningHistoryFromCache()
        val data = cache?.data.orEmpty()
        val mutableData = data.toMutableMap()
        mutableData.remove(marathonId)
        writeMarathonRunningHistoryToCache(MarathonStartRunningHistoryCache(mutableData))
      })
  }

  /**
   * Ends the query at the earlier of now and start plus MAX_DURATION_HOURS. For a start at 08:00,
   * a call at 15:30 reads until 14:00, and a call at 10:00 reads until 10:00.
   */
  private fun getHistoricalDistanceFromTime(time: Long): Single<MarathonRunningFitModel> {
    return Single.create { emitter ->
      val minTime = time + TimeUnit.HOURS.toMillis(MAX_DURATION_HOURS)
      val now = calendarUtils.getCurrentTime(calendarUtils.getUTCTimezone())
      val request = DataReadRequest.Builder()
        .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
        .aggregate(DataType.AGGREGATE_DISTANCE_DELTA)
        .bucketByTime(1, TimeUnit.DAYS)
        .setTimeRange(time, min(now, minTime), TimeUnit.MILLISECONDS)
        .build()

      Fitness.getHistoryClient(context, requireNotNull(GoogleSignIn.getLastSignedInAccount(context)))
        .readData(request)
        .addOnSuccessListener {
          emitter.onSuccess(getModel(getDataSets(it)))
        }
        .addOnFailureListener { emitter.onError(it) }
        .addOnCanceledListener {
          emitter.onError(Throwable("request historical steps was canceled by google fit"))
        }
    }
  }

  @Suppress("UNCHECKED_CAST")
  @VisibleForTesting
  internal fun getDataSets(response: DataReadResponse): List<DataSet> {
    // Flattens the data sets of every bucket and drops empty ones, so days without data contribute
    // nothing.
    return response.buckets.flatMap { bucket -> bucket.dataSets }
      .filter { dataSet -> !dataSet.isEmpty }
  }

  @VisibleForTesting
  internal fun getModel(dataSets: List<DataSet>): MarathonRunningFitModel {
    // Adds distance and steps across data sets, starting from zero. An empty list gives distance
    // 0f and steps 0.
    return dataSets
      .map { getSinglePointModel(it) }
      .fold(MarathonRunningFitModel(0f, 0), { acc, model ->
        MarathonRunningFitModel(
          distance = acc.distance + model.distance,
          steps = acc.steps + model.steps
        )
      })
  }

  private fun getSinglePointModel(dataSet: DataSet): MarathonRunningFitModel {
    // Walks each point's fields and copies distance or steps into the model, ignoring other
    // fields. Because copy replaces the value rather than adding to it, a data set with several
    // points ends with the last point's values.
    return dataSet.dataPoints
      .fold(MarathonRunningFitModel(0f, 0), { initialModel, dataPoint ->
        dataPoint.dataType.fields.fold(initialModel, { model, field ->
          when (field) {
            Field.FIELD_DISTANCE -> model.copy(distance = dataPoint.getValue(Field.FIELD_DISTANCE).asFloat())
            Field.FIELD_STEPS -> model.copy(steps = dataPoint.getValue(Field.FIELD_STEPS).asInt())
            else -> model
          }
        })
      })
  }

  private fun getMarathonStartRunningDate(marathonId: String): Long? {
    return readMarathonRunningHistoryFromCache()?.data?.get(marathonId)
  }

  /**
   * A blank or missing preference value yields null, and callers treat that as an empty map via
   * orEmpty.
   */
  private fun readMarathonRunningHistoryFromCache(): MarathonStartRunningHistoryCache? {
    val raw = cacheManager.readFromPreference(
      USER_CONFIG,
      USER_MARATHON_RUNNING,
      ""
    )
    return if (raw.isBlank()) null else serializer.deserialize(
      raw,
      MarathonStartRunningHistoryCache::class.java
    )
  }

  private fun writeMarathonRunningHistoryToCache(marathonRunningHistory: MarathonStartRunningHistoryCache) {
    val serialized = serializer.serialize(marathonRunningHistory)
    cacheManager.writeToPreference(USER_CONFIG, USER_MARATHON_RUNNING, serialized)
  }

  companion object {
    /**
     * Upper bound on how long after the start Fit data is counted.
     */
    private const val MAX_DURATION_HOURS = 6L
    /**
     * Preference file name and key under which the serialized start-time map is stored.
     */
    private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
    private const val USER_MARATHON_RUNNING = "userMarathonRunning"
  }

}
