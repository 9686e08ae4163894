/*
 * Part of the stand-in backend (see StubServer): sign-in by phone code, social network token or
 * as a guest, and the carrier promo lookup. Codes are "texted" into an outbox that the start
 * command prints and tests read.
 */
package com.welvivex.stubserver

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

object AuthFeature : StubServer.Feature {

    /** What the server keeps of a user's account. */
    class Account {
        @Volatile var phone: String? = null
        @Volatile var isGuest: Boolean = false
        @Volatile var isProfiled: Boolean = false
    }

    private val PHONE = Regex("\\+?[0-9]{7,15}")

    override fun register(server: StubServer) {
        val usersByLogin = ConcurrentHashMap<String, UserState>()

        fun tokenResponse(user: UserState, isNewUser: Boolean): Map<String, Any> {
            val account = user.part(ACCOUNT) { Account() }
            return mapOf(
                "id" to user.id,
                "token" to user.newToken(),
                "is_guest" to account.isGuest,
                "is_new_user" to isNewUser,
                "is_profiled" to (account.isProfiled || ChatFeature.state(user, ChatFeature.PROFILING).finished)
            )
        }

        /** The user signed in by this login; a guest upgrading keeps their account. */
        fun signIn(login: String, guest: UserState?, phone: String? = null): Reply {
            val existing = usersByLogin[login]
            val user = existing ?: (guest ?: server.users.create()).also { usersByLogin[login] = it }
            user.part(ACCOUNT) { Account() }.apply {
                isGuest = false
                if (phone != null) this.phone = phone
            }
            return Reply.json(tokenResponse(user, isNewUser = existing == null && guest == null))
        }

        fun sendCode(call: Call): Reply {
            val phone = call.body(JsonObject::class.java).get("phone")?.asString.orEmpty()
            if (!PHONE.matches(phone)) return Reply.status(400)
            server.outbox[phone] = Random.nextInt(1000, 10000).toString()
            println("stub server: sign-in code for $phone is ${server.outbox[phone]}")
            return Reply.ok()
        }

        fun checkCode(call: Call, guest: UserState?): Reply {
            val body = call.body(JsonObject::class.java)
            val phone = body.get("phone")?.asString.orEmpty()
            val code = body.get("code")?.asString
            if (code == null || server.outbox[phone] != code) return Reply.status(400)
            server.outbox.remove(phone)
            return signIn("phone:$phone", guest, phone)
        }

        fun social(call: Call, guest: UserState?): Reply {
            val network = call.path.getValue("network")
            if (network !in NETWORKS) return Reply.status(404)
            val token = call.body(JsonObject::class.java).get("token")?.asString
            if (token.isNullOrEmpty()) return Reply.status(400)
            return signIn("$network:$token", guest)
        }

        server.route("POST", "auth/phone/code") { call -> sendCode(call) }
        server.route("POST", "auth/guest/phone/code") { call -> call.user; sendCode(call) }
        server.route("POST", "auth/phone") { call -> checkCode(call, null) }
        server.route("POST", "auth/guest/phone") { call -> checkCode(call, call.user) }
        server.route("POST", "auth/social/{network}") { call -> social(call, null) }
        server.route("POST", "auth/guest/social/{network}") { call -> social(call, call.user) }
        server.route("POST", "auth/guest") {
            val user = server.users.create()
            user.part(ACCOUNT) { Account() }.isGuest = true
            Reply.json(tokenResponse(user, isNewUser = true))
        }
        server.route("POST", "auth/promo") { call ->
            val carriers = call.body(JsonObject::class.java).getAsJsonArray("carrier_id_list")
                ?.mapNotNull { if (it.isJsonNull) null else it.asString }.orEmpty()
            val promos = server.content.json("carrier_promos").asJsonObject
            val carrier = carriers.firstOrNull { promos.has(it) }
            Reply.json(mapOf("is_available" to (carrier != null), "message" to carrier?.let { promos.get(it).asString }))
        }
    }

    const val ACCOUNT = "account"
    private val NETWORKS = setOf("vk", "fb")
}
