/*
 * Analytics helpers for specials, each forwarding a named event and a string-valued property map
 * to the abstract trackSpecialEvent. Booleans and numbers are turned into text with string
 * templates, so every property value arrives as a string. The two showcase helpers build the same
 * property shape under different event names, and so do the three content open, done and undone
 * helpers.
 */
package com.welvivex.analytics.common.api

import kotlin.math.roundToInt

interface SpecialEventsUseCase {
    fun trackSpecialEvent(eventName: String, properties: Map<String, String>? = null)

    fun trackShowcaseHome(open: Int, closed: Int) = trackSpecialEvent(
        eventName = "homescreen_appear",
        properties = mapOf(
            "specials_available" to "${open != 0 && closed != 0}",
            "open_specials" to "$open",
            "closed_specials" to "$closed"
        )
    )

    fun trackShowcaseBlog(open: Int, closed: Int) = trackSpecialEvent(
        eventName = "blog_open",
        properties = mapOf(
            "specials_available" to "${open != 0 && closed != 0}",
            "open_specials" to "$open",
            "closed_specials" to "$closed"
        )
    )

    fun trackSpecialOpen(
        source: String,
        paywalled: Boolean,
        completion: Double,
        title: String,
        id: String,
        productId: String
    ) = trackSpecialEvent(
        eventName = "special_open",
        properties = mapOf(
            "source" to source,
            "paywalled" to "$paywalled",
            "completion" to "${if (!completion.isNaN()) (completion * 100).roundToInt() else 0}",
            "title" to title,
            "id" to id,
            "product_id" to productId
        )
    )

    fun trackSpecialPurchaseTap(source: String, productId: String) {
        trackSpecialEvent(
            eventName = "special_purchase_tap",
            properties = mapOf("source" to source, "product_id" to productId)
        )
    }

    fun trackSpecialPaymentSuccess(productId: String) {
        trackSpecialEvent(
            eventName = "special_purchase_success",
            properties = mapOf("product_id" to productId)
        )
    }

    fun trackSpecialPurchaseRestore(success: Boolean) {
        trackSpecialEvent(
            eventName = "special_purchase_restore",
            properties = mapOf("success" to "$success")
        )
    }

    /**
     * The open, done and undone helpers build identical property maps and differ only in event
     * name, so a new key must be added to all three.
     */
    fun trackSpecialContentOpen(type: String, paid: Boolean, title: String, id: String) {
        trackSpecialEvent(
            eventName = "special_content_open",
            properties = mapOf(
                "type" to type,
                "paid" to "$paid",
                "title" to title,
                "id" to id
            )
        )
    }

    fun trackSpecialContentDone(type: String, paid: Boolean, title: String, id: String) {
        trackSpecialEvent(
            eventName = "special_content_done",
            properties = mapOf(
                "type" to type,
                "paid" to "$paid",
                "title" to title,
                "id" to id
            )
        )
    }

    fun trackSpecialContentUndone(type: String, paid: Boolean, title: String, id: String) {
        trackSpecialEvent(
            eventName = "special_content_undone",
            properties = mapOf(
                "type" to type,
                "paid" to "$paid",
                "title" to title,
                "id" to id
            )
        )
    }

    /**
     * The keys here go title then id, the reverse of the content helpers; mapOf keeps insertion
     * order, so any consumer that iterates the map sees them in that order.
     */
    fun trackSpecialCategoryOpen(id: String, title: String) = trackSpecialEvent(
        eventName = "special_category_open",
        properties = mapOf("title" to title, "id" to id)
    )
}
