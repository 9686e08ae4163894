/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): a completed store
 * purchase.
 */
package com.revenuecat.purchases.models

data class StoreTransaction(val orderId: String?)
