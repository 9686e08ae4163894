/*
 * Part of the stand-in backend (see StubServer): the subscription the backend knows of for a user
 * (purchases made outside the store; none unless something records one) and the paywall content.
 */
package com.welvivex.stubserver

import java.util.Date

object SubscriptionFeature : StubServer.Feature {

    /** One subscription the user bought, valid until expires. */
    data class Purchase(val name: String, val description: String, val expires: Date, val manageUrl: String?)

    class SubscriptionState {
        val purchases: MutableList<Purchase> = java.util.Collections.synchronizedList(mutableListOf())
    }

    fun state(user: UserState): SubscriptionState = user.part("subscription") { SubscriptionState() }

    override fun register(server: StubServer) {
        server.route("GET", "subscriptions/current") { call ->
            val now = Date()
            val active = synchronized(state(call.user).purchases) {
                state(call.user).purchases.filter { it.expires.after(now) }.maxByOrNull { it.expires }
            }
            Reply.json(
                mapOf(
                    "has_active_subscription" to (active != null),
                    "subscription_name" to active?.name,
                    "subscription_description" to active?.description,
                    "expiration_date" to active?.expires,
                    "manage_url" to active?.manageUrl
                )
            )
        }
        // Every placement gets the same paywall, as the app sends "default" for all of them.
        server.route("GET", "purchase/paywall") { call ->
            if (call.query["placement_slug"].isNullOrBlank()) throw HttpError(400)
            Reply.json(server.content.json("paywall"))
        }
    }
}
