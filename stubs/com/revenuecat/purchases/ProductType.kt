/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): kinds of products.
 */
package com.revenuecat.purchases

enum class ProductType {
    SUBS,
    INAPP,
    UNKNOWN
}
