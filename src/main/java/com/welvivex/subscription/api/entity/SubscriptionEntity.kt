package com.welvivex.subscription.api.entity

/**
 * One store product as offered to the user. price is the store's formatted price text, while
 * priceAmount and introductoryPriceAmount are plain amounts in currencyCode; a null
 * freeTrialPeriodDaysCount means the product has no trial.
 */
data class SubscriptionEntity(
    val id: Int,
    val productId: String,
    val name: String,
    val title: String,
    val freeTrialPeriodDaysCount: Int?,
    val price: String,
    val priceAmount: Double,
    val currencyCode: String,
    val monthsCount: Int,
    val introductoryPriceAmount: Double
) {
    companion object {
        /**
         * A placeholder product that carries only a name: no id, no trial and zero amounts.
         */
        fun empty(name: String) = SubscriptionEntity(
            id = 0,
            productId = "",
            name = name,
            title = "",
            freeTrialPeriodDaysCount = null,
            price = "",
            priceAmount = 0.0,
            currencyCode = "",
            monthsCount = 0,
            introductoryPriceAmount = 0.0
        )
    }
}
