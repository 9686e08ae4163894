package com.welvivex.subscription.bl.model

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

/**
 * A purchase the store went through with; storeTransaction is null when a replaced subscription
 * changes later (deferred proration).
 */
data class PurchaseResult(
    val storeTransaction: StoreTransaction?,
    val customerInfo: CustomerInfo
)
