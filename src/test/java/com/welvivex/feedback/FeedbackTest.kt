/*
 * Checks the feedback use case against the stub server. A saved profile fills the form's name and
 * email, and a sent message reaches the server with its screen name and a platform entry in its
 * user data. The order is server, then graph init, then sign-in, then the profile save, then
 * reading the use case, as the other server-backed tests here also do.
 */
package com.welvivex.feedback

import com.welvivex.feedback.api.FeedbackDependencies
import com.welvivex.feedback.api.model.FeedbackUserInfo
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.stubserver.FeedbackFeature
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun formIsPrefilledFromTheUserAndTheMessageReachesTheServerWithTheDevice() {
        TestGraph.server
        TestGraph.init()
        val user = TestGraph.signIn()
        // The name and email saved here are what getUserInfo must return below.
        ProfileDependencies.get().provideUserSaveUseCase()
            .saveUser(UserEntity(user.id, "Ann", "ann@example.com", "", "female")).blockingAwait()
        val feedback = FeedbackDependencies.get().provideFeedbackUseCase()

        assertEquals(FeedbackUserInfo("Ann", "ann@example.com"), feedback.getUserInfo().blockingGet())
        feedback.sendFeedback("Ann", "ann@example.com", "The timer stops", "faq").blockingAwait()

        // single() fails unless exactly one message reached the server for this user.
        val sent = FeedbackFeature.messages(user).single()
        assertEquals("The timer stops", sent.message)
        assertEquals("faq", sent.screenName)
        // userData is nullable, so !! turns a missing map into an exception rather than a failed
        // assertion.
        assertEquals("Android", sent.userData!!["X-Platform"])
    }
}
