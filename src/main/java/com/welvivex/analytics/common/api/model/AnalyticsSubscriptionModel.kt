/*
 * Holds one subscription's product, price, duration in months, currency and trial, promo and
 * cross-platform flags.
 */
package com.welvivex.analytics.common.api.model

/**
 * Only quantity has a default (1), and only the two analytics strings may be null.
 */
data class AnalyticsSubscriptionModel(
    val productId: String,
    val price: Double,
    val monthsCount: Int,
    val quantity: Int = 1,
    val currencyCode: String,
    val analyticsEventName: String?,
    val analyticsId: String?,
    val isTrialActive: Boolean,
    val isPromo: Boolean,
    val isCrossPlatform: Boolean
)
