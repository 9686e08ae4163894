package com.welvivex.marathon.api.models

/**
 * A promo offer on the marathon paywall; link and promo code may each be absent.
 */
data class PromoModel(
    val text: String,
    val link: String?,
    val promo: String?
)
