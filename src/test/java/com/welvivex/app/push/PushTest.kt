/*
 * Calls FCMService's callbacks directly, with a new token and with RemoteMessage data maps, then
 * checks the stub server's push state for the signed-in user. A message is shown as a notification
 * and reported RECEIVED under its push_id. Building LaunchActivity with the notification's tap
 * intent reports the push OPENED. The reports are waited for rather than asserted straight away,
 * since they reach the server after the calls return.
 */
package com.welvivex.app.push

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.welvivex.app.presentation.WelvivexApp
import com.welvivex.app.presentation.view.activity.LaunchActivity
import com.welvivex.app.push.notifications.FCMService
import com.welvivex.stubserver.PushFeature
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.testing.WiredApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 70: a server push shown, reported received and opened; the device's push token registered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvivexApp::class, shadows = [WiredApplication::class])
class PushTest {

    @Test
    fun aPushIsShownAndReportedReceivedThenOpenedAndTheTokenIsRegistered() {
        val user = TestGraph.signIn()
        val push = PushFeature.state(user)
        // create() runs onCreate, so the service is set up before its callbacks are called by
        // hand.
        val service = Robolectric.buildService(FCMService::class.java).create().get()

        // The new token is sent to the server and must appear in the user's token list.
        service.onNewToken("device-1")
        Ui.waitFor { "device-1" in push.tokens }

        // The data map carries the keys the service reads: title becomes the notification's title,
        // push_id is used in the state reports, and deeplink goes into the tap intent.
        service.onMessageReceived(
            RemoteMessage(
                "m1",
                mapOf("title" to "Time to train", "message" to "Your training is ready", "push_id" to "p1", "deeplink" to "welvivex://app/trainings")
            )
        )
        Ui.waitFor { push.states["p1"] == "RECEIVED" }
        val shown = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).activeNotifications.single()
        assertEquals("Time to train", shown.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // tapping the notification opens the app's screen with the push, which reports it opened
        val tap = shadowOf(shown.notification.contentIntent).savedIntent
        Robolectric.buildActivity(LaunchActivity::class.java, tap).setup()
        // The tap intent targets LaunchActivity itself, so opening the push lands inside the app.
        assertEquals(LaunchActivity::class.java.name, tap.component!!.className)
        Ui.waitFor { push.states["p1"] == "OPENED" }
    }

    @Test
    fun eachPushOpensItsOwnLinkAndReportsItsOwnId() {
        val push = PushFeature.state(TestGraph.signIn())
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage("m1", mapOf("title" to "Lunch time", "push_id" to "p-101", "deeplink" to "welvivex://app/ration")))
        service.onMessageReceived(RemoteMessage("m2", mapOf("title" to "New article", "push_id" to "p-102", "deeplink" to "welvivex://app/blog")))
        // Both messages post their own notification, and each one keeps its own deeplink under
        // FCMService.KEY_DATA_DEEPLINK.
        Ui.waitFor { push.states["p-102"] == "RECEIVED" }

        // The notification is picked by its title, since two are active at the same time.
        val lunch = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).activeNotifications
            .single { it.notification.extras.getCharSequence(Notification.EXTRA_TITLE) == "Lunch time" }
        val tap = shadowOf(lunch.notification.contentIntent).savedIntent
        assertEquals("welvivex://app/ration", tap.getStringExtra(FCMService.KEY_DATA_DEEPLINK))
        Robolectric.buildActivity(LaunchActivity::class.java, tap).setup()
        Ui.waitFor { push.states["p-101"] == "OPENED" }
        // Opening the lunch push changes only p-101's state. p-102 stays RECEIVED, so each tap
        // reports only its own id.
        assertEquals("RECEIVED", push.states["p-102"])
    }
}
