/*
 * Tests the profile, settings and session use cases against the stub server, plus one migration of
 * the user database. Most tests sign in, stage values through a use case, save them and read them
 * back through another use case, checking the figures the server or the use case derives. Some
 * examples are a weight left to the goal, changes in body measurements since the first entry, an
 * uploaded photo served back byte for byte and default chat button titles. The migration test
 * writes a first-version database file by hand before the module opens it.
 */
package com.welvivex.profile

import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.model.PhotoType
import com.welvivex.profile.api.model.PreviewState
import com.welvivex.profile.api.model.UnitType
import com.welvivex.profile.api.model.VolumeType
import com.welvivex.profile.bl.api.UserDbModule
import com.welvivex.session.api.SessionDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var profile: ProfileDependencies

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        profile = ProfileDependencies.get()
    }

    @Test
    fun settingsSentAreTheProfileReadBack() {
        TestGraph.signIn()
        val settings = SettingsDependencies.get()
        // The unit is set to imperial before the settings are sent, so the goal pair below is read
        // in imperial units.
        settings.provideSettingsMeasurementsUseCase().setMeasurementUnit(MeasurementUnit.IMPERIAL).blockingAwait()
        val current = settings.provideProfileSettingsGetUseCase().getSettings().blockingGet()
        // The goal weight is sent as the pair 143 and 8 and must read back as 143.5 with imperial
        // units.
        settings.provideProfileSettingsSend().sendSettings(current.copy(name = "Ann", goalWeight = listOf(143, 8))).blockingGet()

        val profileGet = profile.profileGetUseCase()
        // getUserDetails only completes; the name is then read from the first value of the
        // subscribed stream.
        profileGet.getUserDetails().blockingAwait()
        assertEquals("Ann", profileGet.subscribeUserDetails().blockingFirst().name)
        val weight = profileGet.getProfileDetails().blockingGet().weightProgress
        assertEquals(143.5, weight.goal, 0.001)
        assertEquals(UnitType.IMPERIAL, weight.weightUnit)
        assertEquals(MeasurementUnit.IMPERIAL, settings.provideSettingsMeasurementsUseCase().getMeasurementUnit().blockingGet())
    }

    @Test
    fun weightSavedShowsInTheHistoryWithWhatIsLeftToTheGoalAndDeletingRemovesIt() {
        TestGraph.signIn()
        val save = profile.provideSaveMyDataUseCase()
        // addGoal and addWeight stage values, and each saveChanges sends what is staged, so the
        // goal and the dated weight go out in two separate saves.
        save.addGoal(70.0)
        save.saveChanges("profile").blockingAwait()
        save.addWeight(72.5)
        save.addMeasurementTime(DAY_2)
        save.saveChanges("profile").blockingAwait()

        val details = profile.provideMyDataGetUseCase().getMyDataDetails().blockingGet()
        val entry = details.history.single()
        assertEquals(72.5, entry.weight, 0.001)
        assertEquals(DAY_2, entry.date.time)
        // delta is the weight minus the goal: 72.5 - 70.0 = 2.5.
        assertEquals(2.5, details.delta!!, 0.001)

        profile.provideMyDataDeleteUseCase().deleteMyData(entry.id).blockingAwait()
        assertTrue(profile.provideMyDataGetUseCase().getMyDataDetails().blockingGet().history.isEmpty())
    }

    @Test
    fun bodyMeasurementsShowTheLatestValuesAndTheChangeSinceTheFirst() {
        TestGraph.signIn()
        val add = profile.provideVolumeMeasurementsAddUseCase()
        val save = profile.provideVolumeSaveUseCase()
        // The first save records chest 98 and waist 80 on DAY_1; the second records only chest 95
        // on DAY_2.
        add.addMeasurement(VolumeType.CHEST, 98.0)
        add.addMeasurement(VolumeType.WAIST, 80.0)
        save.addMeasurementTime(DAY_1)
        save.saveMeasurements().blockingAwait()
        add.addMeasurement(VolumeType.CHEST, 95.0)
        save.addMeasurementTime(DAY_2)
        save.saveMeasurements().blockingAwait()

        val volume = profile.profileGetUseCase().getProfileDetails().blockingGet().volumeProgress
        val byType = volume.measurements.associateBy { it.type }
        assertEquals(95.0, byType.getValue(VolumeType.CHEST).value!!, 0.001)
        // The chest's change runs from the first value to the latest: 95 - 98 = -3.
        assertEquals(-3.0, byType.getValue(VolumeType.CHEST).delta!!, 0.001)
        // Measured once: the latest value comes from the older entry and has not changed.
        assertEquals(80.0, byType.getValue(VolumeType.WAIST).value!!, 0.001)
        assertEquals(0.0, byType.getValue(VolumeType.WAIST).delta!!, 0.001)
        // Thighs were never measured, so the value is null rather than zero.
        assertNull(byType.getValue(VolumeType.THIGHS).value)
        // The overall result is -3.0, equal to the chest's change, the only one that is not zero
        // here.
        assertEquals(-3.0, volume.result!!, 0.001)
        // One volume entry is stored for each save, which makes two.
        assertEquals(2, profile.provideVolumeGetUseCase().getVolumeDetails().blockingGet().volumes.size)
    }

    @Test
    fun photoProgressSavedShowsWithItsUploadedPhotoAndClearsTheDraft() {
        TestGraph.signIn()
        val bytes = byteArrayOf(1, 2, 3, 4)
        val file = File.createTempFile("front", ".jpg").apply { writeBytes(bytes) }
        val get = profile.providePhotoProgressGetUseCase()
        // The details are loaded before a photo is attached, and the same save use case is asked
        // for twice to attach and then save.
        get.getPhotoProgressDetails().blockingGet()
        profile.providePhotoProgressSaveUseCase().attachPhotoFilePath(file.path, PhotoType.FRONT)
        profile.providePhotoProgressSaveUseCase().savePhotoProgress().blockingAwait()

        val details = get.photoProgressObserveDetails().blockingFirst()
        val progress = details.progress.single()
        assertEquals(PreviewState.BEFORE, progress.state)
        // The front preview's URL must serve exactly the four bytes written to the temp file.
        assertArrayEquals(bytes, URL(progress.previews.single { it.type == PhotoType.FRONT }.photo).readBytes())
        assertTrue(details.measurements.isEmpty())
    }

    @Test
    fun communityChatsWithoutTheirOwnButtonTextGetTheDefaultOne() {
        TestGraph.signIn()
        val chats = profile.provideCommunityUseCase().getCommunity().blockingGet().chats
        // The whole list is compared in order, so a missing, extra or reordered chat fails as well
        // as a wrong title.
        assertEquals(listOf("Join chat", "Ask a coach"), chats.map { it.chatButtonTitle })
    }

    @Test
    fun aUserDatabaseOfTheFirstVersionOpensAfterItsMigrations() {
        val context = RuntimeEnvironment.getApplication()
        // Builds a first-version user database by hand, with a user table and one row, and marks
        // it as version 1 so the module's helper runs its migrations on open.
        context.openOrCreateDatabase("user.db", 0, null).use {
            it.execSQL("CREATE TABLE user (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, photo TEXT NOT NULL, sex TEXT NOT NULL)")
            it.execSQL("INSERT INTO user VALUES ('1', 'Ann', '', 'female')")
            it.version = 1
        }
        val database = UserDbModule().provideUserDbService(context).openHelper.writableDatabase
        // After the migrations, the user table opens and counts 0 rows.
        database.query("SELECT COUNT(*) FROM user").use { assertTrue(it.moveToFirst() && it.getInt(0) == 0) }
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndTheDevice() {
        val user = TestGraph.signIn()
        val token = user.token
        // Logout must blank the token on the device and remove the user from the server's token
        // lookup.
        profile.provideProfileSettingsLogoutUseCase().logoutUser().blockingAwait()
        assertEquals("", SessionDependencies.get().provideSessionGetUseCase().getSession().token)
        assertNull(TestGraph.server.users.byToken(token))
    }

    private companion object {
        const val DAY_1 = 1_700_000_000_000L
        /**
         * DAY_2 is exactly one day after DAY_1, 86,400,000 ms later.
         */
        const val DAY_2 = DAY_1 + 86_400_000L
    }
}
