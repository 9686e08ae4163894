/*
 * Checks the session storage reached through SessionDependencies' use cases. Token and user id are
 * saved, read and cleared, and a change observer sees the saved token. An empty store reads as
 * logged out with a first-launch flag that is set once, and the user id falls back to a user
 * record in the older preferences file.
 */
package com.welvivex.session

import com.welvivex.session.api.SessionDependencies
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private lateinit var session: SessionDependencies

    @Before
    fun setUp() {
        TestGraph.init()
        session = SessionDependencies.get()
    }

    @Test
    fun tokenIsSavedReadAndCleared() {
        val changes = mutableListOf<String>()
        // The assertion at the end, first() being token-1, means the observer's first value is the
        // saved token, not an empty one.
        session.provideSessionGetUseCase().observeSession { changes += it.token }

        session.provideSessionSaveUseCase().saveToken("token-1")
        session.provideSessionSaveUseCase().saveUserId("user-1")
        assertEquals("token-1", session.provideSessionGetUseCase().getSession().token)
        assertEquals("user-1", session.provideSessionGetUseCase().getUserId())

        session.provideSessionClearUseCase().clear()
        assertTrue(session.provideSessionGetUseCase().getSession().token.isEmpty())
        assertEquals("", session.provideSessionGetUseCase().getUserId())
        assertEquals("token-1", changes.first())
    }

    @Test
    fun noStoredSessionReadsAsLoggedOutAndFirstLaunchIsMarkedOnce() {
        val get = session.provideSessionGetUseCase()
        assertEquals("", get.getSession().token)
        assertTrue(session.provideFirstLaunchGetUseCase().isFirstLaunch())
        session.provideFirstLaunchSetUseCase().setFirstLaunch()
        assertEquals(false, session.provideFirstLaunchGetUseCase().isFirstLaunch())
    }

    @Test
    fun userIdFallsBackToTheOlderStoredUser() {
        // commit writes at once, before the read below; with no user id saved in the session,
        // getUserId takes the id from this JSON.
        TestGraph.init().getSharedPreferences("com.welvivex.app.USER_CONFIG", 0).edit()
            .putString("user", """{"id":"legacy-7","name":"Ann"}""").commit()
        assertEquals("legacy-7", SessionDependencies.get().provideSessionGetUseCase().getUserId())
    }
}
