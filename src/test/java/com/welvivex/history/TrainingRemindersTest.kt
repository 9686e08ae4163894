package com.welvivex.history

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.history.api.model.StateModel
import com.welvivex.history.api.model.TrainingPlaningDay
import com.welvivex.history.bl.notification.TrainingPlanningNotificationReceiver
import com.welvivex.stubserver.TrainingState
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.TimeUnit

/** Job 71: the weekly training reminders, and setting them again after the device restarts. */
@RunWith(RobolectricTestRunner::class)
class TrainingRemindersTest {

    @Test
    fun plannedDaysGetWeeklyRemindersThatARebootSetsAgain() {
        TestGraph.server
        val app = TestGraph.init()
        val user = TestGraph.signIn()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // the reminders (WorkManager keeps an alarm of its own)
        val reminders = { alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == TrainingPlanningNotificationReceiver::class.java.name } }
        val day = TimeUnit.DAYS.toMillis(1)
        val now = System.currentTimeMillis()
        val planning = HistoryDependencies.get().providePlanningUseCase()
        // the new repository subscribes to its saves on an io thread: a save before that would be lost
        Ui.pass(1000)
        planning.save(
            listOf(
                TrainingPlaningDay(Date(now + day), StateModel.PLANNED, true),
                TrainingPlaningDay(Date(now + 2 * day), StateModel.NOTHING, false),
                TrainingPlaningDay(Date(now + 3 * day), StateModel.PLANNED, true)
            )
        )
        Ui.waitFor { reminders().size == 2 }
        assertTrue(reminders().all { it.interval == TimeUnit.DAYS.toMillis(7) })
        assertEquals(listOf(true, false, true), user.part(TrainingState.KEY) { TrainingState() }.planning.map { it.notify })

        // a restart loses the alarms; the boot broadcast sets them again
        reminders().forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        Ui.settle()
        assertEquals(2, reminders().size)

        // the alarm reminds of the training and leads to the trainings tab
        val intent = shadowOf(reminders().first().operation).savedIntent
        (Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver)
            .onReceive(app, intent)
        val shown = app.getSystemService(NotificationManager::class.java).activeNotifications.single()
        assertEquals(1187, shown.id)
        assertTrue(shown.notification.extras.getCharSequence(Notification.EXTRA_TITLE)!!.isNotBlank())
    }
}
