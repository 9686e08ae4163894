/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): the period an
 * entitlement is in.
 */
package com.revenuecat.purchases

enum class PeriodType {
    NORMAL,
    TRIAL
}
