/*
 * Robolectric tests of the fasting business layer: starting and stopping a fast, its history, the
 * stage notification alarms and the time formatting. setUp runs io work on the trampoline, so the
 * repository's background server calls are started before a use case returns. awaitServer then
 * polls OkHttp's dispatcher until those calls are done, and tests call it after a step whose
 * server sync the next step reads. Alarms come from Robolectric's shadow AlarmManager, and each
 * alarm's stage is the PUSH_ID extra of its pending intent.
 */
package com.welvivex.fasting.bl

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.fasting.bl.notification.FastingNotificationAlarm
import com.welvivex.testing.TestGraph
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FastingTest {

    private lateinit var context: Context
    private lateinit var fasting: FastingDependencies
    /**
     * A getter, so the shadow is looked up each time, after setUp has assigned context.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val hour = TimeUnit.HOURS.toMillis(1)

    @Before
    fun setUp() {
        // The repository syncs with the server in fire-and-forget subscriptions on io: run them
        // in place so each call is on its way when the use case returns (see awaitServer).
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Allows exact alarms in the shadow, so the stage alarms can be scheduled and then
        // inspected.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        TestGraph.server
        context = TestGraph.init()
        TestGraph.signIn()
        fasting = FastingDependencies.get()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** Waits until the repository's background calls to the server are answered. */
    private fun awaitServer() {
        // The dispatcher is taken from the Retrofit call factory, which is cast to OkHttpClient
        // here.
        val dispatcher = (CoreNetworkDependencies.get().provideRetrofit().callFactory() as OkHttpClient).dispatcher
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        // Polls every 10 ms until no call is running or queued, or until 10 s have passed; at the
        // deadline it returns without failing, so a stuck call only shows up in a later assertion.
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.nanoTime() < deadline) {
            Thread.sleep(10)
        }
    }

    /**
     * The `!!` fails the test with a NullPointerException when no alarm is scheduled.
     */
    private fun nextAlarm() = alarms.peekNextScheduledAlarm()!!

    private fun pushIdOf(alarm: ShadowAlarmManager.ScheduledAlarm) =
        shadowOf(alarm.operation).savedIntent.getIntExtra(FastingNotificationAlarm.PUSH_ID, -1)

    @Test
    fun aFastOfTwelveHoursOrMoreShowsItsHours() {
        val time = CoreDependencies.get().provideDateFormatUtils()
        // 12 hours 30 minutes comes out as "12:30", hours and minutes, without the day format
        // being used.
        assertEquals("12:30", time.getFastingSmartTimeWithDayPlurals(12 * hour + TimeUnit.MINUTES.toMillis(30), "%d d"))
    }

    @Test
    fun fastingStartedNowSchedulesItsStageNotificationAndStoppingItGoesToHistory() {
        // The start is one minute in the past, so the fast counts as already under way rather than
        // planned.
        val start = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1)
        val end = start + 16 * hour
        fasting.provideActiveFastingSetUseCase().startFasting(start, end).blockingAwait()
        awaitServer()

        val active = fasting.provideActiveFastingGetUseCase().getActiveFasting().blockingGet()
        assertEquals(start, active.startFastingPlanTimestamp)
        assertEquals(end, active.endFastingPlanTimestamp)
        // Fasting stage: its notification comes half a fast after the planned end
        assertEquals(3, pushIdOf(nextAlarm()))
        // With a 16-hour plan, half a fast is 8 hours, so the alarm fires at the planned end plus
        // 8 h.
        assertEquals(end + 8 * hour, nextAlarm().triggerAtTime)

        val stopped = fasting.provideActiveFastingSetUseCase().stopFasting().blockingGet()
        awaitServer()
        assertEquals(false, fasting.provideActiveFastingGetUseCase().hasActiveFasting().blockingGet())
        // Stopping the fast cancels its pending stage alarm.
        assertNull(alarms.peekNextScheduledAlarm())
        val history = fasting.provideHistoryGetUseCase().getFastingHistory().blockingGet().single()
        assertEquals(start, history.fastingStartTimestamp)
        assertEquals(stopped.endFastingPlanTimestamp, history.fastingEndTimestamp)
        // The fast was stopped with no eating window started, so the history entry has no eaten
        // end.
        assertNull(history.eatenEndTimestamp)
    }

    @Test
    fun firedAlarmShowsTheStageNotificationAndSchedulesTheNext() {
        val start = System.currentTimeMillis() - hour
        fasting.provideActiveFastingSetUseCase().startFasting(start, start + 16 * hour).blockingAwait()

        alarms.fireAlarm(nextAlarm())
        // Firing delivers the alarm's broadcast; idling the main looper lets the receiver show the
        // notification and schedule the next stage.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification's body is read from the "android.text" extra, Notification.EXTRA_TEXT.
        assertEquals(context.getString(R.string.fasting_push_text_fasting_1), shown.extras.getString("android.text"))
        assertEquals(3, pushIdOf(nextAlarm()))
    }

    @Test
    fun stageNotificationTimesAtTheirBoundaries() {
        val set = fasting.provideActiveFastingSetUseCase()
        // Planned more than an hour ahead: an hour before the start; an hour or less: at the start
        val later = System.currentTimeMillis() + hour + TimeUnit.MINUTES.toMillis(1)
        set.startFasting(later, later + 16 * hour).blockingAwait()
        assertEquals(1, pushIdOf(nextAlarm()))
        assertEquals(later - hour, nextAlarm().triggerAtTime)

        // Exactly an hour ahead falls in the at-the-start case: stage 2, due at soon. Because the
        // earlier alarm, due about a minute from now, would come first, this check also shows that
        // the new start replaced it.
        val soon = System.currentTimeMillis() + hour
        set.startFasting(soon, soon + 16 * hour).blockingAwait()
        assertEquals(2, pushIdOf(nextAlarm()))
        assertEquals(soon, nextAlarm().triggerAtTime)

        // Eating after a stopped fast: the window closes a day after the fast started
        val start = System.currentTimeMillis() - 10 * hour
        set.startFasting(start, start + 16 * hour).blockingAwait()
        awaitServer()
        // The fast returned by stopFasting is passed to startEating, which opens the eating
        // window.
        set.startEating(set.stopFasting().blockingGet()).blockingAwait()
        assertEquals(7, pushIdOf(nextAlarm()))
        // Started 10 h ago, the window closes at start + 24 h, 14 h from now, as stage 7.
        assertEquals(start + 24 * hour, nextAlarm().triggerAtTime)
    }
}
