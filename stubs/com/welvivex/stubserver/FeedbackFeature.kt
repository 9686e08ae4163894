/*
 * Part of the stand-in backend (see StubServer): the feedback messages each user sent, kept in the
 * order they came.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArrayList

object FeedbackFeature : StubServer.Feature {

    class Feedback(
        val name: String?,
        val email: String?,
        @SerializedName("screen_name") val screenName: String?,
        val message: String?,
        @SerializedName("user_data") val userData: Map<String, String>?,
        @SerializedName("is_system") val isSystem: Boolean?
    )

    fun messages(user: UserState): MutableList<Feedback> = user.part("feedback") { CopyOnWriteArrayList<Feedback>() }

    override fun register(server: StubServer) {
        server.route("POST", "feedback") { call ->
            val feedback = call.body(Feedback::class.java)
            if (feedback.message.isNullOrBlank()) throw HttpError(400)
            messages(call.user) += feedback
            Reply.ok()
        }
    }
}
