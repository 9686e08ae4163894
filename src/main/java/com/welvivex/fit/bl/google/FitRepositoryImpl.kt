/*
 * Wraps Google Fit for the account last signed in with Google and turns its callback Tasks into
 * RxJava results. Permission check and request share one set of options. Each read looks up the
 * account when subscribed, and if none exists, requireNotNull throws inside create, so the
 * subscriber gets the error. Historical reads go from daily buckets to non-empty datasets, then to
 * one FitStep per dataset, then merge by UTC day.
 */
package com.welvivex.fit.bl.google

import android.app.Activity
import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.CalendarUtils
import com.welvivex.fit.api.model.FitStep

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

@PerDomain
class FitRepositoryImpl @Inject constructor(
  private val calendarUtils: CalendarUtils,
  private val context: Context
) : FitRepository {

  /**
   * Step and distance deltas; the check and the request must use the same set so that they agree.
   */
  private val stepOptions = FitnessOptions.builder()
    .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
    .addDataType(DataType.TYPE_DISTANCE_DELTA)
    .build()

  /**
   * Built on each read, so the time range ends at the time of the call. It returns one bucket
   * per day.
   */
  private val historicalData get() = DataReadRequest.Builder()
    .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
    .aggregate(DataType.AGGREGATE_DISTANCE_DELTA)
    .bucketByTime(1, TimeUnit.DAYS)
    .setTimeRange(
      calendarUtils.getDateFromTime(field = 2, amount = -2, timeZone = calendarUtils.getUTCTimezone()),
      calendarUtils.getCurrentTime(calendarUtils.getUTCTimezone()),
      TimeUnit.MILLISECONDS
    ).build()

  override fun checkReadFitPermissions(activity: Activity): Boolean {
    return checkHasPermissions(activity)
  }

  override fun requestFitPermissions(activity: Activity) {
    requestPermission(activity)
  }

  /**
   * Completion means the recording subscription was accepted; no step data is returned.
   */
  override fun recordSteps(): Completable {
    return Completable.create { emitter ->
      val fitnessSignIn = Fitness.getRecordingClient(
        context, requireNotNull(GoogleSignIn.getLastSignedInAccount(context))
      )
        .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
      // A Task ends in success, failure or cancellation, and each ends the emitter; cancellation
      // is reported as an error.
      fitnessSignIn.addOnSuccessListener { emitter.onComplete() }
        .addOnFailureListener { emitter.onError(it) }
        .addOnCanceledListener {
          emitter.onError(Throwable("request record steps was canceled by google fit"))
        }
    }
  }

  override fun getDailyTotalStep(): Single<FitStep> {
    return Single.create { emitter ->
      val historyClient = Fitness.getHistoryClient(
        context, requireNotNull(GoogleSignIn.getLastSignedInAccount(context))
      )
      val response = historyClient.readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
      response.addOnSuccessListener {
        // An empty daily total becomes an error, not a zero-step FitStep, so callers must handle
        // it apart from zero.
        if (it.isEmpty) {
          emitter.onError(Throwable("fit data set is empty"))
          return@addOnSuccessListener
        }
        emitter.onSuccess(getFitStep(it))
      }
        .addOnFailureListener { emitter.onError(it) }
        .addOnCanceledListener {
          emitter.onError(Throwable("request daily total was canceled by google fit"))
        }
    }
  }

  override fun getHistoricalSteps(): Single<List<FitStep>> {
    return Single.create { emitter ->
      val historyClient = Fitness.getHistoryClient(
        context, requireNotNull(GoogleSignIn.getLastSignedInAccount(context))
      )
      val response = historyClient.readData(historicalData)
      response.addOnSuccessListener {
        // Empty datasets are dropped, so days without data are missing from the result rather than
        // zero.
        val datasets = getDataSets(it)
        val steps = getFitSteps(datasets)
        val stepsGrouped = groupStepChunks(steps)
        emitter.onSuccess(stepsGrouped)
      }
        .addOnFailureListener { emitter.onError(it) }
        .addOnCanceledListener {
          emitter.onError(Throwable("request historical steps was canceled by google fit"))
        }
    }
  }

  private fun checkHasPermissions(activity: Activity): Boolean {
    return GoogleSignIn.hasPermissions(
      GoogleSignIn.getLastSignedInAccount(activity),
      stepOptions
    )
  }

  /**
   * Starts the consent flow; the outcome reaches the activity's result callback under request code
   * 24.
   */
  private fun requestPermission(activity: Activity) {
    GoogleSignIn.requestPermissions(
      activity,
      24,
      GoogleSignIn.getLastSignedInAccount(activity),
      stepOptions
    )
  }

  private fun getDataSets(dataReadResponse: DataReadResponse): List<DataSet> {
    return dataReadResponse.buckets
      .flatMap { it.dataSets }.toList()
      .filter { !it.isEmpty }
  }

  fun getFitSteps(dataSets: List<DataSet>): List<FitStep> {
    return dataSets.mapTo(ArrayList(dataSets.size), ::getFitStep)
  }

  /**
   * Each data point's values replace the earlier ones, so the result holds the last point's
   * timestamp, steps and distance. An empty dataset gives 0, 0 and 0F.
   */
  fun getFitStep(dataSet: DataSet): FitStep {
    var timestamp = 0L
    var steps = 0
    var distance = 0F
    dataSet.dataPoints.forEach { dp ->
      timestamp = dp.getTimestamp(TimeUnit.MILLISECONDS)
      dp.dataType.fields.forEach { field ->
        when (field) {
          Field.FIELD_STEPS -> {
            steps = dp.getValue(Field.FIELD_STEPS).asInt()
          }
          Field.FIELD_DISTANCE -> {
            distance = dp.getValue(Field.FIELD_DISTANCE).asFloat()
          }
        }
      }
    }
    return FitStep(
      timestamp = timestamp,
      count = steps,
      distance = distance
    )
  }

  /**
   * Merges steps by whole UTC days since the epoch, and groupBy keeps the order in which days
   * first appear. For example, 90_000_000 and 100_000_000 ms both fall on day 1, giving one
   * FitStep at 86_400_000 with the two counts and distances summed.
   */
  fun groupStepChunks(steps: List<FitStep>): List<FitStep> {
    return steps.groupBy { step ->
      // converts time to Day, so that what's in the same Day is grouped together
      val timestamp = step.timestamp
      TimeUnit.MILLISECONDS.toDays(timestamp)
    }.map {
      // The merged timestamp is the start of the day, not any point's own time; distance is summed
      // as Double, then narrowed to Float.
      FitStep(
        timestamp = TimeUnit.DAYS.toMillis(it.key),
        count = it.value.sumBy { step -> step.count },
        distance = it.value.sumByDouble { step -> step.distance.toDouble() }.toFloat()
      )
    }
  }
}
