/*
 * Checks the cardio use case against Robolectric's alarm manager and notification manager. setUp
 * initialises TestGraph, signs in and permits exact alarms before it takes the use case from
 * CardioDependencies. Starting a cardio is expected to schedule a single alarm at its end.
 * Finishing removes that alarm, clears the current cardio and raises the week's count. The alarm's
 * broadcast, when delivered, posts the reminder notification.
 */
package com.welvivex.cardio

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import com.welvivex.cardio.api.CardioDependencies
import com.welvivex.cardio.api.CardioUseCase
import com.welvivex.cardio.api.model.CardioType
import com.welvivex.cardio.bl.CardioNotificationBroadCastReceiver
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CardioTest {

    private lateinit var cardio: CardioUseCase
    private lateinit var alarms: ShadowAlarmManager
    private val thirtyMinutes = TimeUnit.MINUTES.toMillis(30)

    @Before
    fun setUp() {
        val app = TestGraph.init()
        TestGraph.signIn()
        // Exact alarms are allowed before any cardio starts, so the use case can schedule its end
        // alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        cardio = CardioDependencies.get().provideCardioUseCase()
    }

    @Test
    fun startSchedulesTheEndAlarmAndFinishingClearsItAndCountsTheCardio() {
        // A TIMER kind is chosen because that kind is started with a duration here.
        val walk = cardio.getCardioModel().blockingGet().availableCardio.first { it.type == CardioType.TIMER }
        val startedAt = System.currentTimeMillis()

        cardio.startCardio(walk.id, thirtyMinutes, walk.type).blockingAwait()

        val alarm = alarms.scheduledAlarms.single()
        // The alarm must fire 30 minutes after the start, with up to 5 seconds of slack for the
        // time between reading the clock and scheduling. With startedAt = 0 the allowed range is
        // 1,800,000 to 1,805,000 ms.
        assertTrue(alarm.triggerAtMs - startedAt in thirtyMinutes..thirtyMinutes + 5_000)
        // The alarm's PendingIntent must target the notification receiver by class name.
        assertEquals(CardioNotificationBroadCastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        assertEquals(walk.id, cardio.getCurrentCardio().blockingGet().value?.id)

        cardio.finish().blockingAwait()

        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertNull(cardio.getCurrentCardio().blockingGet().value)
        // One finished cardio gives a weekly count of 1 on a fresh sign-in.
        assertEquals(1, cardio.getCardioModel().blockingGet().numberOfCardioThisWeek)
    }

    @Test
    fun theEndAlarmShowsTheCardioReminder() {
        val walk = cardio.getCardioModel().blockingGet().availableCardio.first()
        cardio.startCardio(walk.id, thirtyMinutes, walk.type).blockingAwait()

        // the system hands the alarm's intent to the receiver it names
        val intent = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        // The receiver is built by reflection from the intent's component, as the system does, and
        // onReceive is then called directly.
        val receiver = Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent)

        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).activeNotifications
        assertEquals("Cardio time is up", notifications.single().notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
