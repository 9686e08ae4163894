/*
 * Checks loadUser from the home dependencies. One test checks what it caches locally from the
 * profile state on the server. The other checks that a restore id announced by the chat SDK is
 * sent back to the server. Each test signs in a new user after TestGraph.init, and the state set
 * through ProfileFeature and AuthFeature is what loadUser reads.
 */
package com.welvivex.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.freshchat.consumer.sdk.Freshchat
import com.welvivex.home.api.HomeDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.settings.api.model.TrainingType
import com.welvivex.stubserver.AuthFeature
import com.welvivex.stubserver.ProfileFeature
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        TestGraph.server
        app = TestGraph.init()
    }

    @Test
    fun loadingTheUserKeepsTheUserTheGuestFlagAndTheTrainingSettings() {
        val user = TestGraph.signIn()
        // These are the profile values on the server that loadUser should copy. isGym true and
        // trainingGender "female" come back from the settings cache as TrainingType.IN_GYM and
        // TrainingGender.FEMALE.
        ProfileFeature.state(user).apply {
            name = "Ann"
            sex = "female"
            isGym = true
            trainingGender = "female"
        }
        // Gets the user's account part on the server, creating it if it is missing, and marks it
        // as a guest; isGuest() should then read true.
        user.part(AuthFeature.ACCOUNT) { AuthFeature.Account() }.isGuest = true

        // Blocks until the user is loaded and cached, so the reads below see the result.
        HomeDependencies.get().provideMainGetUse().loadUser().blockingAwait()

        val userGet = ProfileDependencies.get().provideUserGetUseCase()
        val saved = userGet.getShortUser().blockingGet()
        assertEquals(listOf(user.id, "Ann", "female"), listOf(saved.id, saved.name, saved.sex))
        assertTrue(userGet.isGuest().blockingGet())
        val training = SettingsDependencies.get().provideSettingsGymCacheUseCase().getTrainingSettings().blockingGet()
        assertEquals(TrainingType.IN_GYM, training.trainingType)
        assertEquals(TrainingGender.FEMALE, training.trainingGender)
    }

    @Test
    fun theRestoreIdFreshchatGeneratedReachesTheServer() {
        val user = TestGraph.signIn()
        HomeDependencies.get().provideMainGetUse().loadUser().blockingAwait()

        // What the chat SDK does once its server has made the user a restore id.
        Freshchat.getInstance(app).identifyUser(user.id, "restore-7")
        // identifyUser has recorded the id. This local broadcast is what starts the upload that
        // the loop below waits for.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.freshchat.consumer.sdk.UserRestoreIdGenerated"))

        // Polls for up to 10 seconds, because the upload finishes asynchronously. Each round runs
        // the main looper's pending work and sleeps 20 ms, and check fails the test once the
        // deadline has passed.
        val end = System.currentTimeMillis() + 10_000
        while (ProfileFeature.state(user).freshchatRestoreId == null) {
            check(System.currentTimeMillis() < end) { "the restore id never reached the server" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("restore-7", ProfileFeature.state(user).freshchatRestoreId)
    }
}
