/*
 * Turns RevenueCat data into app subscription entities. getSubscriptionEntities maps store
 * products to SubscriptionEntity values, deriving price amounts from micros and month counts from
 * period strings. getActiveSubscriptionEntity then matches a CustomerInfo's active product ids
 * against such a list to describe the current subscription, and a promotional entitlement takes
 * precedence. Display names come from string resources through ResourceWrapper, and trial day
 * counts come from DateFormatUtils.
 */
package com.welvivex.subscription.bl.mapper

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.models.StoreProduct
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.subscription.api.entity.ActiveSubscriptionEntity
import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.bl.R
import javax.inject.Inject

class EntityMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils
) {
    /**
     * Resolution order: a promotional first entitlement wins outright; otherwise the first active
     * product id drives expiry and flags; with no active ids, an empty entity with a null expiry
     * carries only the catalog match.
     */
    fun getActiveSubscriptionEntity(purchaser: CustomerInfo, subscriptions: List<SubscriptionEntity>): ActiveSubscriptionEntity {
        // Among the catalog entries the customer actively holds, this keeps the one with the most
        // months, e.g. an active monthly (1) and yearly (12) gives the yearly; it is null when
        // none match.
        val activeSubscription = subscriptions
            .filter { purchaser.activeSubscriptions.contains(it.productId) }
            .maxByOrNull { it.monthsCount }

        // Checked before anything else, so a promotional entitlement hides any store subscription.
        getPromoSubscriptionIfAvailable(purchaser)?.let {
            return it
        }

        // activeSubscriptions is a set, so "first" follows its iteration order; the expiration
        // lookup by that id may yield null.
        purchaser.activeSubscriptions.takeIf { it.isNotEmpty() }?.first()?.let { activeProductId ->
            purchaser.allExpirationDatesByProduct[activeProductId].let { activeExpirationDate ->
                val activeEntitlement = purchaser.entitlements.active.values.firstOrNull { it.productIdentifier == activeProductId }
                // The matching entitlement supplies only the flags; the product entry is still the
                // longest match computed at the top, with its name replaced.
                activeEntitlement?.let {
                    val isPromoActive = it.store == Store.PROMOTIONAL
                    // A non-Play store is tested first, so a promotional store also gets the
                    // cross-platform name; Play Store subscriptions get an empty name.
                    val name = when {
                        it.store != Store.PLAY_STORE -> resourceWrapper.getString(R.string.subscription_cross_platform)
                        isPromoActive -> resourceWrapper.getString(R.string.subscription_promo_name)
                        else -> ""
                    }
                    return ActiveSubscriptionEntity(
                        expirationDate = activeExpirationDate,
                        isPromo = isPromoActive,
                        isTrial = it.periodType == PeriodType.TRIAL,
                        isWillRenew = it.willRenew,
                        isSandbox = it.isSandbox,
                        isCrossPlatform = it.store != Store.PLAY_STORE,
                        purchaserSubscription = activeSubscription?.copy(
                            name = name
                        ) ?: SubscriptionEntity.empty(name)
                    )
                } ?: return ActiveSubscriptionEntity.empty(activeExpirationDate, activeSubscription)
            }
        }
        // Reached only when the customer has no active subscription ids.
        return ActiveSubscriptionEntity.empty(null, activeSubscription)
    }

    /**
     * Each entity's list position becomes its id, so ids run 0, 1, 2 in input order.
     */
    fun getSubscriptionEntities(details: List<StoreProduct>) =
        details.mapIndexed { index, skuDetails -> getSubscriptionEntity(index, skuDetails) }

    private fun getPromoSubscriptionIfAvailable(purchaser: CustomerInfo): ActiveSubscriptionEntity? {
        // Only the first active entitlement is inspected; the returns inside let leave the whole
        // function and yield the promo entity or null.
        return purchaser.entitlements.active.values.firstOrNull()?.let {
            if (it.store == Store.PROMOTIONAL) {
                val isPromoActive = true
                return ActiveSubscriptionEntity(
                    expirationDate = it.expirationDate,
                    isPromo = isPromoActive,
                    isTrial = it.periodType == PeriodType.TRIAL,
                    isWillRenew = it.willRenew,
                    isSandbox = it.isSandbox,
                    isCrossPlatform = it.store != Store.PLAY_STORE,
                    purchaserSubscription = SubscriptionEntity(
                        id = 0,
                        productId = it.productIdentifier,
                        name = resourceWrapper.getString(R.string.subscription_promo_name),
                        title = "",
                        freeTrialPeriodDaysCount = null,
                        price = "",
                        priceAmount = 0.0,
                        currencyCode = "",
                        monthsCount = DEFAULT_PERIOD_MONTHS_COUNT,
                        introductoryPriceAmount = 0.0
                    )
                )
            }
            return null
        }
    }

    private fun getSubscriptionEntity(index: Int, skuDetails: StoreProduct): SubscriptionEntity {
        // Drops parenthesised parts and the spaces before them, e.g. "Monthly (Example)" becomes
        // "Monthly".
        val title = skuDetails.title.replace(ROUND_BRACKETS_REGEX.toRegex(), "")
        val monthsCount = getMonthsCountByPeriod(skuDetails.subscriptionPeriod)
        // Converts micros to units: 4990000 / 1000000.0 gives 4.99.
        val price = skuDetails.priceAmountMicros / MICROS_MULTIPLIER
        val introPrice = skuDetails.introductoryPriceAmountMicros / MICROS_MULTIPLIER
        // The arguments are positional and follow the order of the named call above: the stripped
        // title fills name and the description fills title.
        return SubscriptionEntity(
            index,
            skuDetails.sku,
            title,
            skuDetails.description,
            dateFormatUtils.getDaysCount(skuDetails.freeTrialPeriod),
            skuDetails.price,
            price,
            skuDetails.priceCurrencyCode,
            monthsCount,
            introPrice
        )
    }

    private fun getMonthsCountByPeriod(period: String?): Int {
        // Only three-character ISO periods pass: "P1M" gives 1 and "P1Y" gives 12, while "P1W",
        // "P12M" or null give 0.
        val handledPeriod = period?.takeIf { it.length == PERIOD_FORMAT_RIGHT_SYMBOLS_COUNT }
        return when {
            handledPeriod == null -> DEFAULT_PERIOD_MONTHS_COUNT
            handledPeriod.endsWith(PERIOD_MONTH) -> getPeriodNumber(handledPeriod)
            handledPeriod.endsWith(PERIOD_YEAR) -> getPeriodNumber(handledPeriod) * MONTHS_IN_YEAR
            else -> DEFAULT_PERIOD_MONTHS_COUNT
        }
    }

    // Reads the single digit in the middle of a three-character period such as "P1M".
    private fun getPeriodNumber(period: String) = period.substring(1, 2).toIntOrNull() ?: 0

    companion object {
        private const val ROUND_BRACKETS_REGEX = " *\\([^)]*\\)"
        private const val PERIOD_MONTH = 'M'
        private const val PERIOD_YEAR = 'Y'
        private const val DEFAULT_PERIOD_MONTHS_COUNT = 0
        private const val MONTHS_IN_YEAR = 12
        /**
         * A Double, so that whole-number micros divide into fractional prices.
         */
        private const val MICROS_MULTIPLIER = 1000000.00
        private const val PERIOD_FORMAT_RIGHT_SYMBOLS_COUNT = 3
    }
}
