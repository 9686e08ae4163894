/*
 * Part of the stand-in backend (see StubServer): the users it knows, each with a token and the
 * state the parts of the backend keep for them.
 */
package com.welvivex.stubserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Users {

    private val users = ConcurrentHashMap<String, UserState>()

    fun byToken(token: String): UserState? = users.values.firstOrNull { it.token == token }

    /** The user with this id, made on first use. */
    fun byId(id: String): UserState = users.getOrPut(id) { UserState(id) }

    fun create(): UserState = byId(UUID.randomUUID().toString())

    fun all(): Collection<UserState> = users.values
}

class UserState(val id: String) {
    @Volatile
    var token: String = UUID.randomUUID().toString()
        private set

    private val parts = ConcurrentHashMap<String, Any>()

    fun newToken(): String = UUID.randomUUID().toString().also { token = it }

    /** The state one part of the backend keeps for this user, made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> part(key: String, create: () -> T): T = parts.getOrPut(key, create) as T
}
