/*
 * Keeps the training plan in sync with the server and with weekly alarms. Calls to savePlanning go
 * through a subject that waits for one second of quiet and keeps only the latest list. Each save
 * uploads the plan, then sets alarms and writes a per-day notification list to preferences. That
 * cached JSON list is the state shared with the reschedule and removal methods, which rebuild
 * alarms from it without the network. Alarms are keyed by list position, so the index of a day is
 * what ties a cancel to an earlier set.
 */
package com.welvivex.history.bl

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.history.api.model.TrainingPlaningDay
import com.welvivex.history.bl.api.HistoryService
import com.welvivex.history.bl.mapper.TrainingPlanningMapper
import com.welvivex.history.bl.model.TrainingPlaningDayNetwork
import com.welvivex.history.bl.model.TrainingPlaningDayNetworkWrapper
import com.welvivex.history.bl.model.TrainingPlaningDayNotificationModel
import com.welvivex.history.bl.notification.TrainingPlanningNotificationReceiver

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class TrainingPlanningRepositoryImpl @Inject constructor(
    private val historyService: HistoryService,
    private val trainingPlanningMapper: TrainingPlanningMapper,
    private val serializer: Serializer,
    private val cacheManager: CacheManager,
    private val calendarUtils: CalendarUtils
) : TrainingPlanningRepository {

    companion object {
        /**
         * Repeat interval for every alarm: 7 × 24 × 3,600,000 = 604,800,000 ms.
         */
        private val INTERVAL_WEEK = TimeUnit.DAYS.toMillis(7)
        private val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private val USER_TRAINING_PLANNING_CONFIG = "trainingPlanning"
    }

    /**
     * Carries lists from savePlanning into the pipeline built in init.
     */
    private val savePlanningSubject = PublishSubject.create<List<TrainingPlaningDay>>()

    /**
     * Three quick calls within a second produce one save with the last list. switchMapCompletable
     * drops a save still running when a newer list arrives. Errors are logged and completed so the
     * subscription survives and later saves still run.
     */
    init {
        savePlanningSubject
            .debounce(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .switchMapCompletable { list ->
                savePlanningInternal(list)
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
            }
            .subscribe({}, { Timber.e(it) })
    }

    /**
     * Fetches the plan on the io scheduler and maps its days through the mapper.
     */
    override fun getPlanning(): Single<List<TrainingPlaningDay>> {
        return historyService.getPlanning()
            .subscribeOn(Schedulers.io())
            .map { trainingPlanningMapper.getCalendar(it.days) }
    }

    /**
     * Returns at once without a result; the upload and alarm work happen later in the init
     * pipeline.
     */
    override fun savePlanning(calendar: List<TrainingPlaningDay>) {
        savePlanningSubject.onNext(calendar)
    }

    /**
     * Rebuilds all alarms from the cached list alone.
     */
    override fun rescheduleNotification() {
        scheduleNotification(getCalendarFromCache())
    }

    override fun removeNotificationForToday() {
        getCalendarFromCache()
            .map {
                // Only today's entry with notify set moves forward one week, so today's alarm is
                // skipped. For example, today at 18:00 becomes the same weekday next week at
                // 18:00. Writing the shifted list to cache first keeps the skip when alarms are
                // rebuilt later.
                if (calendarUtils.isToday(it.time) && it.notify) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = it.time
                    cal.add(Calendar.WEEK_OF_YEAR, 1)
                    it.copy(time = cal.timeInMillis)
                } else {
                    it
                }
            }
            .let { calendar ->
                writeCalendarToCache(calendar)
                scheduleNotification(calendar)
            }
    }

    /**
     * Every entry gets notify false, so scheduleNotification only cancels each indexed alarm. The
     * cache is emptied, so a later reschedule has nothing to set.
     */
    override fun removeNotifications() {
        getCalendarFromCache()
            .map { it.copy(notify = false) }
            .let { calendar ->
                writeCalendarToCache(emptyList())
                scheduleNotification(calendar)
            }
    }

    /**
     * Alarms and cache are updated only after setPlanning completes, so a failed upload leaves the
     * old alarms and cache in place.
     */
    private fun savePlanningInternal(calendar: List<TrainingPlaningDay>): Completable {
        return Single.fromCallable {
            TrainingPlaningDayNetworkWrapper(
                calendar.map {
                    TrainingPlaningDayNetwork(it.day, trainingPlanningMapper.getStateModel(it.state), it.notify)
                }
            )
        }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { historyService.setPlanning(it) }
            .andThen(updateNotifications(calendar))
    }

    /**
     * Alarms are set in doOnSuccess before the list is written to cache.
     */
    private fun updateNotifications(calendar: List<TrainingPlaningDay>): Completable {
        return Single.fromCallable {
            calendar.map {
                TrainingPlaningDayNotificationModel(it.day.time, it.notify)
            }
        }
            .doOnSuccess { scheduleNotification(it) }
            .flatMapCompletable { Completable.fromCallable { writeCalendarToCache(it) } }
    }

    /**
     * For index i, the request code is i and the action is "action_i", so the same day position
     * always resolves to the same PendingIntent. Each alarm is cancelled first, so a day switched
     * off loses its old alarm, and it is set again as a weekly repeat only if notify is true.
     */
    private fun scheduleNotification(calendar: List<TrainingPlaningDayNotificationModel>) {
        val context = CoreDependencies.get().provideContext()
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        calendar.withIndex().forEach {
            val notifyIntent = Intent(context, TrainingPlanningNotificationReceiver::class.java)
                .setAction("action_${it.index}")
            // FLAG_IMMUTABLE is only added on API 23 and above.
            val intent = if (Build.VERSION.SDK_INT >= 23) {
                PendingIntent.getBroadcast(
                    context,
                    it.index,
                    notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    it.index,
                    notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            alarm.cancel(intent)
            if (it.value.notify) {
                alarm.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    getAlarmTime(it.value),
                    INTERVAL_WEEK,
                    intent
                )
            }
        }
    }

    private fun getAlarmTime(day: TrainingPlaningDayNotificationModel): Long {
        val now = Calendar.getInstance()
        return Calendar.getInstance().apply {
            timeInMillis = day.time
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // A time already past is moved on by whole weeks, so setRepeating starts at the
            // next occurrence. Stored time Mon 08:00:45 with now Mon 09:00 gives next Mon
            // 08:00:00.
            while (now.after(this)) {
                add(Calendar.WEEK_OF_YEAR, 1)
            }
        }.timeInMillis
    }

    /**
     * A missing or blank preference gives an empty list, so callers then schedule and cancel
     * nothing.
     */
    private fun getCalendarFromCache(): List<TrainingPlaningDayNotificationModel> {
        val jsonCalendar = cacheManager
            .readFromPreference(USER_CONFIG, USER_TRAINING_PLANNING_CONFIG, "")
        return if (jsonCalendar.isNotBlank()) {
            serializer.deserializeCollection(jsonCalendar, TrainingPlaningDayNotificationModel::class.java)
        } else {
            emptyList()
        }
    }

    /**
     * Replaces the whole stored list with the given one.
     */
    private fun writeCalendarToCache(it: List<TrainingPlaningDayNotificationModel>) {
        cacheManager.writeToPreference(
            USER_CONFIG,
            USER_TRAINING_PLANNING_CONFIG,
            serializer.serialize(it)
        )
    }
}
