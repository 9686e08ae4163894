/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): a product as the
 * store describes it.
 */
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

data class StoreProduct(
    val sku: String,
    val type: ProductType,
    val title: String,
    val description: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?,
    val introductoryPriceAmountMicros: Long
)
