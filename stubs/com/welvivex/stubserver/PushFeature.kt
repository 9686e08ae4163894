/*
 * Part of the stand-in backend (see StubServer): the push tokens of each user's devices and the
 * delivery state the app reports for each push.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

object PushFeature : StubServer.Feature {

    class PushState {
        val tokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val states = ConcurrentHashMap<String, String>()
    }

    private class TokenRequest(val token: String?)

    private class StateRequest(@SerializedName("state") val state: String?)

    fun state(user: UserState): PushState = user.part("push") { PushState() }

    override fun register(server: StubServer) {
        server.route("POST", "push/token") { call ->
            val token = call.body(TokenRequest::class.java).token
            if (token.isNullOrBlank()) throw HttpError(400)
            state(call.user).tokens += token
            Reply.ok()
        }
        server.route("PATCH", "push/state/{pushId}") { call ->
            val value = call.body(StateRequest::class.java).state
            if (value.isNullOrBlank()) throw HttpError(400)
            state(call.user).states[call.path.getValue("pushId")] = value
            Reply.ok()
        }
    }
}
