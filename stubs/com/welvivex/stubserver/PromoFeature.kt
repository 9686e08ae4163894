/*
 * Part of the stand-in backend (see StubServer): promo codes. A code from data/promocodes.json names
 * the RevenueCat offering it unlocks; each user can activate a code once, and the offering of the
 * last one is the user's (the profile answers it).
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

object PromoFeature : StubServer.Feature {

    private class PromoCode(val code: String, val offering: String, @SerializedName("is_promotional") val isPromotional: Boolean)

    private class PromoCodeRequest(@SerializedName("promo_code") val promoCode: String?)

    override fun register(server: StubServer) {
        // 404 for a code nobody issued, 409 for one this user already activated.
        server.route("POST", "promo/offerings") { call ->
            val user = call.user
            val requested = call.body(PromoCodeRequest::class.java).promoCode?.trim().orEmpty()
            val promo = server.content.read("promocodes", Array<PromoCode>::class.java)
                .firstOrNull { it.code.equals(requested, ignoreCase = true) }
                ?: throw HttpError(404)
            val activated = user.part("promo.activated") { ConcurrentHashMap.newKeySet<String>() }
            if (!activated.add(promo.code)) throw HttpError(409)
            user.part(OFFERING) { AtomicReference<String>() }.set(promo.offering)
            Reply.json(mapOf("revenue_cat_offering_name" to promo.offering, "is_promotional" to promo.isPromotional))
        }
    }

    /** The offering of the code the user activated last, if any. */
    fun offering(user: UserState): String? = user.part(OFFERING) { AtomicReference<String>() }.get()

    private const val OFFERING = "promo.offering"
}
