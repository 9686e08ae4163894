/*
 * Posts the fasting notification through FastingNotificationUtils, reads back the intent a tap
 * would send, and launches LaunchActivity with that intent. The signed-in user and the FINISH auth
 * state are set before the notification is built. The check is that the home screen first shows
 * the ration fragment and then starts FastingActivity over it, so the path stays inside the app.
 */
package com.welvivex.app.launch

import android.app.NotificationManager
import android.content.Intent
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.app.presentation.WelvivexApp
import com.welvivex.app.presentation.view.activity.LaunchActivity
import com.welvivex.fasting.bl.utils.FastingNotificationUtils
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import com.welvivex.testing.WiredApplication
import com.welvivex.welcome.api.WelcomeDependencies
import com.welvivex.welcome.api.model.AuthState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 2 and 72: the app's own notifications carry scheme-less paths ("/ration/fasting"), which
 * lead to their screens in the app, not out of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvivexApp::class, shadows = [WiredApplication::class], qualifiers = "w411dp-h2000dp")
class NotificationLinksTest {

    @Test
    fun tappingAFastingNotificationOpensTheFastingScreen() {
        val app = RuntimeEnvironment.getApplication()
        TestGraph.signIn()
        WelcomeDependencies.get().provideAuthStateSetUseCase().setAuthState(AuthState.FINISH)
        FastingNotificationUtils().showNotification(app, "Fat burning", "Your body burns fat now")
        // single() needs exactly one active notification, and the fasting notification is the only
        // one this test posts.
        val shown = app.getSystemService(NotificationManager::class.java).activeNotifications.single().notification
        // savedIntent is the Intent wrapped by the PendingIntent. The activity is built with it,
        // the same way a real tap would deliver it.
        val tapped: Intent = shadowOf(shown.contentIntent).savedIntent

        val home = Robolectric.buildActivity(LaunchActivity::class.java, tapped).setup().get()
        // The test waits for the ration fragment to be last before it reads the started activity,
        // so FastingActivity is seen opening over the diet tab.
        Ui.waitFor { home.supportFragmentManager.fragments.lastOrNull() is RationFragment }
        assertEquals(FastingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
