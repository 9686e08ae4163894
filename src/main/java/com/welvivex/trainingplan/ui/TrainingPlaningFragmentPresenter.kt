/*
 * Drives a weekly training-plan screen: it loads a list of days, lets the user mark days as
 * planned, change their time and toggle notifications, and saves the whole list after every
 * change. The in-memory list is the single shared state; UI callbacks change its entries in place,
 * then call updateState to redraw and save to persist. A global notify flag is copied onto planned
 * days. Planned days can be exported to the device calendar, with the read and write calendar
 * permissions checked or requested first. Most user actions also send an analytics event built
 * from the planned days.
 */
package com.welvivex.trainingplan.ui

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.calendar.model.CalendarPlaningState
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.history.api.PlanningUseCase
import com.welvivex.history.api.analytics.TrainingPlanningEventUseCase
import com.welvivex.history.api.model.StateModel
import com.welvivex.history.api.model.TrainingPlaningDay
import com.welvivex.history.api.router.TrainingPlaningInitialParams
import com.welvivex.trainingplan.ui.item.TrainingPlaningDayAdapterItem
import com.welvivex.trainingplan.ui.mapper.TrainingPlaningUiMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

@PerPresentation
class TrainingPlaningFragmentPresenter @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val trainingPlaningUiMapper: TrainingPlaningUiMapper,
    private val planningUseCase: PlanningUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val trainingPlanningEventUseCase: TrainingPlanningEventUseCase,
) : BasePresenter<TrainingPlaningFragmentView, TrainingPlaningInitialParams>() {

    /**
     * Loaded days in the order the use case returns them. Adapter callbacks hold references to
     * these same objects, so edits made through them change this list directly. isPlannedDaysNear
     * depends on this order.
     */
    private val calendar: MutableList<TrainingPlaningDay> = mutableListOf()
    /**
     * Global notification switch. onPlanned copies it onto newly planned days, and updateNotify
     * pushes it onto every planned day.
     */
    private var notify = true

    /**
     * Both permissions must be granted before events are written. A single granted permission is
     * treated as not granted.
     */
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
    )

    init {
        // Runs once per presenter instance, when it is created, not on every view attach.
        trainingPlanningEventUseCase.trackTrainingsScheduleOpen()
    }

    fun onActionBackPressed() {
        router.goBack()
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()

        // Loading only on first attach avoids reloading, and so losing unsaved in-place edits,
        // when the view is attached again.
        loadPlanning()
    }

    private fun loadPlanning() {
        // observeOn moves the success and error callbacks to the main thread, so the list is
        // replaced and the view is touched on one thread. The loading state is shown on the thread
        // that calls loadPlanning.
        planningUseCase.getPlanning()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .doOnSuccess {
                // The list is cleared before refilling, so a retry does not duplicate days.
                calendar.clear()
                calendar.addAll(it)
            }
            .subscribe({
                updateState()
                view.showCalendar(trainingPlaningUiMapper.getCalendar(calendar) { planingDay, newState ->
                    onPlanned(planingDay, newState)
                })
            }, {
                // The retry button runs loadPlanning again, which resubscribes and shows the
                // loading state.
                handleError(it) { loadPlanning() }
            })
            .unsubscribeOnDestroy()
    }

    /**
     * Invoked by the calendar widget built in loadPlanning when a day's planning state changes.
     */
    private fun onPlanned(planingDay: TrainingPlaningDay, newState: CalendarPlaningState) {
        val stateModel = trainingPlaningUiMapper.convertState(newState)

        // A day gets notifications only if it is now planned and the global switch is on. With the
        // switch off, or a state of NOTHING, notify becomes false.
        planingDay.notify = stateModel == StateModel.PLANNED && notify
        // The state must be set before updateState, because updateState filters and counts on it.
        planingDay.state = stateModel
        updateState()
        save()

        trackTrainingsScheduleChangeDay()
    }

    /**
     * Rebuilds the whole screen from the list: the global switch, the chat message and the adapter
     * items.
     */
    private fun updateState() {
        view.updateNotifyState(notify)
        getChatState().also { (text, emoji) ->
            view.updateChatState(text, emoji)
        }

        view.submitItems(
            items = calendar
                .filter {
                    // Only days whose state is something other than NOTHING get a row.
                    it.state != StateModel.NOTHING
                }.map {
                    TrainingPlaningDayAdapterItem(
                        title = dateFormatUtils.getCalendarWeekLong(it.day.time),
                        time = dateFormatUtils.getPlaningTrainingNotificationTime(it.day.time),
                        notify = it.notify,
                    ).apply {
                        // The lambda's own notify shadows the presenter field. It is the row's new
                        // value and affects only this day.
                        setOnNotificationChange { notify ->
                            updateDayNotificationState(it, notify)
                        }
                        setOnTimeClick { showTimePicker(it) }
                    }
                },
            dayNotifyState = notify
        )
    }

    /**
     * The picker gets the day's current date. Its callback replaces the whole Date on the list
     * entry, then redraws, saves and reports the change.
     */
    private fun showTimePicker(planingDay: TrainingPlaningDay) {
        view.showTimePicker(planingDay.day) {
            planingDay.day = it
            updateState()
            save()
            trackTrainingsScheduleChangeTime(planingDay.day)
        }
    }

    /**
     * Unlike the other edits, this one saves without calling updateState, because the row's switch
     * already shows the new value.
     */
    private fun updateDayNotificationState(planingDay: TrainingPlaningDay, notify: Boolean) {
        planingDay.notify = notify
        save()
    }

    /**
     * Turning the global switch on or off overwrites each planned day's own notify setting. Days
     * that are not planned keep their value.
     */
    fun updateNotify(checked: Boolean) {
        this.notify = checked
        calendar
            .filter {
                it.state == StateModel.PLANNED
            }
            .forEach {
                it.notify = this.notify
            }
        updateState()
        save()
    }

    /**
     * Always saves the full list, never a single day.
     */
    private fun save() {
        planningUseCase.save(calendar)
    }

    /**
     * Returns a pair of string resource IDs: the chat message and its emoji. The order of the
     * branches matters. For example, 3 planned days with two adjacent ones give chat_2, 3
     * non-adjacent ones give chat_3, 5 or more give chat_4, and 0 gives chat_0.
     */
    private fun getChatState(): Pair<Int, Int> {
        val count = calendar.count { it.state == StateModel.PLANNED }
        return when {
            count == 0 -> R.string.training_plan_chat_0 to R.string.training_plan_chat_0_emojy
            count <= 2 -> R.string.training_plan_chat_1 to R.string.training_plan_chat_1_emojy
            count <= 4 && isPlannedDaysNear() -> R.string.training_plan_chat_2 to R.string.training_plan_chat_2_emojy
            count <= 4 -> R.string.training_plan_chat_3 to R.string.training_plan_chat_3_emojy
            else -> R.string.training_plan_chat_4 to R.string.training_plan_chat_4_emojy
        }
    }

    // True when two adjacent days are both planned
    private fun isPlannedDaysNear(): Boolean {
        // Adjacency here means neighbouring list positions, not calendar dates. For states
        // PLANNED, NOTHING, PLANNED, PLANNED, the result becomes true at the last entry.
        val days = calendar

        var isNear = false
        var previousDay = false

        days.forEach {
            val planned = it.state == StateModel.PLANNED
            if (planned) {
                if (previousDay) {
                    isNear = true
                    // return@forEach only skips to the next element. isNear stays true for the
                    // rest of the loop.
                    return@forEach
                }
            }

            previousDay = planned
        }

        return isNear
    }

    /**
     * There are three outcomes. If all permissions are granted, events are exported at once. If
     * the system says a rationale should be shown, a dialog explains why. Otherwise the
     * permissions are requested, and the result arrives in onRequestPermissionsResult.
     */
    fun addToCalendarClick() {
        val activity = activityWeakReference.get()

        if (activity != null) {
            if (requiredPermissions.all {
                    ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                }) {
                addToCalendar()
            } else {
                if (requiredPermissions.any {
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                    }) {
                    showRationaleDialog()
                } else {
                    // Runtime requests exist only from API M. Below it, this branch does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.requestPermissions(
                            requiredPermissions,
                            PERMISSIONS_REQUEST_CODE
                        )
                    }
                }
            }
        }
    }

    /**
     * Writes one calendar event per planned day through the content resolver. Days with notify get
     * a reminder row as well.
     */
    private fun addToCalendar() {
        val activity = activityWeakReference.get()
        if (activity != null) {
            calendar
                .filter {
                    it.state == StateModel.PLANNED
                }
                .forEach {
                    // Each event is attached to CALENDAR_PRIMARY_ID, and the code does not look up
                    // which calendars exist on the device.
                    val values = ContentValues().apply {
                        put(
                            CalendarContract.Events.CALENDAR_ID,
                            CALENDAR_PRIMARY_ID
                        )

                        // A day with notify becomes a one-hour event at its exact time with an
                        // alarm. Otherwise it becomes an all-day event starting at UTC midnight of
                        // the day's local date.
                        if (it.notify) {
                            put(CalendarContract.Events.DTSTART, it.day.time)
                            put(CalendarContract.Events.HAS_ALARM, true)
                            put(CalendarContract.Events.DURATION, CALENDAR_ONE_HOUR_DURATION)
                        } else {
                            // The default time zone is used to read the day's year, month and
                            // date. If the stored moment falls on date D locally, the event starts
                            // at 00:00 UTC on D, so it is not shifted to a neighbouring date.
                            val localCalendar = Calendar.getInstance()
                            localCalendar.time = it.day

                            val startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            startCalendar.clear()
                            startCalendar.set(
                                localCalendar.get(Calendar.YEAR),
                                localCalendar.get(Calendar.MONTH),
                                localCalendar.get(Calendar.DAY_OF_MONTH)
                            )

                            put(CalendarContract.Events.DTSTART, startCalendar.timeInMillis)
                            put(CalendarContract.Events.ALL_DAY, true)
                            put(CalendarContract.Events.DURATION, CALENDAR_ALL_DAY_DURATION)
                        }

                        // The time zone must match how DTSTART was built: the local zone for timed
                        // events, UTC for all-day events.
                        put(
                            CalendarContract.Events.EVENT_TIMEZONE,
                            if (it.notify) TimeZone.getDefault().id else "UTC"
                        )
                        put(
                            CalendarContract.Events.TITLE,
                            resourceWrapper.getString(R.string.training_plan_calendar_event_title)
                        )
                        // Every event gets the same recurrence rule.
                        put(CalendarContract.Events.RRULE, CALENDAR_RULE)
                    }
                    val uri = activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)

                    // The new event's ID is parsed from the last segment of the returned URI. If
                    // the insert returned null or the segment is not a number, no reminder is
                    // added.
                    val eventId = uri?.lastPathSegment?.toIntOrNull()

                    if (it.notify && eventId != null) {
                        val reminderValues = ContentValues().apply {
                            put(CalendarContract.Reminders.EVENT_ID, eventId)
                            put(
                                CalendarContract.Reminders.METHOD,
                                CalendarContract.Reminders.METHOD_ALERT
                            )
                        }

                        activity.contentResolver.insert(
                            CalendarContract.Reminders.CONTENT_URI,
                            reminderValues
                        )
                    }
                }

            // The success message is shown after the loop, whatever each insert returned.
            Toast.makeText(
                activity,
                R.string.training_plan_calendar_event_success_label,
                Toast.LENGTH_LONG
            )
                .show()
        }
        // This analytics call is outside the activity check, so it runs even when no events were
        // written.
        trackTrainingsScheduleCalendarAdd()
    }

    /**
     * The dialog cannot be dismissed. Its negative button leaves the screen, and its positive
     * button opens the system settings so the user can grant the permission by hand.
     */
    private fun showRationaleDialog() {
        val activity = activityWeakReference.get()

        if (activity != null) {
            AlertDialog
                .Builder(activity)
                .setMessage(R.string.calendar_permission_explanation)
                .setNegativeButton(R.string.cancel_button) { _, _ ->
                    router.goBack()
                }
                .setPositiveButton(R.string.settings_button) { _, _ ->
                    openPermissionsSettings()
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    private fun openPermissionsSettings() {
        activityWeakReference.get()?.let {
            // The package URI opens this app's details page in the system settings.
            val settingsIntent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", it.packageName, null)
            )

            // The settings screen opens in its own task, is not kept in the back stack and is not
            // listed in recents.
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            it.startActivity(settingsIntent)
        }
    }

    /**
     * Makes the same three-way permission decision as addToCalendarClick, but the granted and
     * rationale branches run the lambdas the caller passes in.
     */
    private fun checkPermissionsAndContinue(action: () -> Unit, rationale: () -> Unit) {
        val activity = activityWeakReference.get()

        if (activity != null) {
            if (requiredPermissions.all {
                    ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                }) {
                action.invoke()
            } else {
                if (requiredPermissions.any {
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                    }) {
                    rationale.invoke()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.requestPermissions(
                            requiredPermissions,
                            PERMISSIONS_REQUEST_CODE
                        )
                    }
                }
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Results for other request codes are ignored.
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                var permissionGranted = false
                // An empty result array is treated as denied. Events are exported only if every
                // permission in the result was granted.
                if (grantResults.isNotEmpty()) {
                    if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                        permissionGranted = true
                        addToCalendar()
                    }
                }
                // The permission outcome is reported whether it was granted or denied.
                trainingPlanningEventUseCase.trackTrainingsScheduleCalendarPermission(
                    permissionGranted
                )
            }
        }
    }

    /**
     * Reports every planned day after any change to a day's planning state, not just the day that
     * changed.
     */
    private fun trackTrainingsScheduleChangeDay() {
        val list = calendar
            .filter {
                it.state == StateModel.PLANNED
            }
            .map {
                dateFormatUtils.getTrainingPlanningDayForAnalytics(it.day.time)
            }

        trainingPlanningEventUseCase.trackTrainingsScheduleChangeDay(list)
    }

    /**
     * Sends two events: the changed day and time, then the times of all planned days, including
     * the one just changed.
     */
    private fun trackTrainingsScheduleChangeTime(dayTime: Date) {
        val time = dayTime.time

        val timeList = calendar
            .filter {
                it.state == StateModel.PLANNED
            }
            .map {
                dateFormatUtils.getTrainingPlanningTimeForAnalytics(it.day.time)
            }

        trainingPlanningEventUseCase.trackTrainingsScheduleChangeTime(
            day = dateFormatUtils.getTrainingPlanningDayForAnalytics(time),
            time = dateFormatUtils.getTrainingPlanningTimeForAnalytics(time)
        )

        trainingPlanningEventUseCase.trackTrainingsScheduleTime(timeList)
    }

    /**
     * Reports the planned days that were exported.
     */
    private fun trackTrainingsScheduleCalendarAdd() {
        val list = calendar
            .filter {
                it.state == StateModel.PLANNED
            }
            .map {
                dateFormatUtils.getTrainingPlanningDayForAnalytics(it.day.time)
            }

        trainingPlanningEventUseCase.trackTrainingsScheduleCalendarAdd(list)
    }

    private fun handleError(throwable: Throwable, action: () -> Unit) {
        Timber.e(throwable)
        // Only the exception's cause is checked. The offline message is shown when the cause is a
        // NoInternetException, and any other error, including one thrown directly, gets the
        // generic message.
        val state = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                R.string.error_no_internet_connection,
                R.string.satellite_icon,
                StateView.ButtonAction(
                    R.string.try_again, action
                )
            )
        } else {
            StateView.State.Message(
                R.string.error_smth_went_wrong,
                R.string.dont_know_women_icon,
                StateView.ButtonAction(
                    R.string.try_again, action
                )
            )
        }
        // Both messages offer a "try again" button that runs the action the caller passed in.
        view.showState(state)
    }

    companion object {
        /**
         * Must match the branch in onRequestPermissionsResult, or the result is ignored.
         */
        private const val PERMISSIONS_REQUEST_CODE = 13

        /**
         * An iCalendar recurrence rule with COUNT=1, so each event occurs only once even though
         * its frequency is weekly.
         */
        private const val CALENDAR_RULE = "FREQ=WEEKLY;COUNT=1;"

        /**
         * An ISO 8601 duration of one hour, used for timed events.
         */
        private const val CALENDAR_ONE_HOUR_DURATION = "PT1H"
        /**
         * An ISO 8601 duration of one day, used for all-day events.
         */
        private const val CALENDAR_ALL_DAY_DURATION = "PT1D"

        /**
         * Written as the calendar ID of every exported event.
         */
        private const val CALENDAR_PRIMARY_ID = 1
    }
}
