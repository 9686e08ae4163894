package com.welvivex.debug

import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.processphoenix.ProcessPhoenix
import com.welvivex.debug.presentation.R
import com.welvivex.debug.presentation.ui.DebugFragment
import com.welvivex.session.api.SessionDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugTest {

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
    }

    /**
     * Job 69: the debug menu (opened from no menu, so hosted here in a bare Activity) saves another
     * session token and the subscription check switched off, then restarts the app.
     */
    @Test
    fun debugMenuSavesTokenAndSubscriptionCheckThenRestarts() {
        val user = TestGraph.signIn()
        val other = TestGraph.server.users.create()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DebugFragment()).commitNow()
        Ui.settle()

        // The app offers no other backend (one production domain), so the list has no rows.
        assertEquals(0, host.findViewById<RecyclerView>(R.id.recyclerEnvironment).adapter!!.itemCount)
        val token = host.findViewById<EditText>(R.id.debugToken)
        assertEquals(user.token, token.text.toString())
        val check = host.findViewById<CheckBox>(R.id.debugSubscription)
        assertTrue(check.isChecked)

        Ui.type(token, other.token)
        Ui.click(check)
        Ui.click(host.findViewById(R.id.debugMenuSaveButton))

        assertEquals(other.token, SessionDependencies.get().provideSessionGetUseCase().getSession().token)
        val subscriptions = PayWallDependencies.get()
        assertFalse(subscriptions.provideSubscriptionsAccessUseCase().isFreeAccess())
        // With the check off, access is granted without a purchase.
        assertTrue(subscriptions.provideSubscriptionsInfoUseCase().hasActiveSubscription().blockingGet().hasSubscription)
        val restart = shadowOf(host).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, restart.component!!.className)
    }
}
