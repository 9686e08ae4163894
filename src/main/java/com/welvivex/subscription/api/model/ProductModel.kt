package com.welvivex.subscription.api.model

import com.welvivex.subscription.api.entity.SubscriptionEntity

/**
 * A paywall product with the store subscription it sells; trialSubscription is the trial variant,
 * when there is one. toggable and large are nullable, so null is a third state besides false.
 */
data class ProductModel(
    val productId: String,
    val trialProductId: String?,
    val buttonModel: ButtonModel,
    val bubbleModel: BubbleModel,
    val underButtonText: String,
    val underButtonTextColor: Int,
    val freeTrialPeriodDaysCount: Int?,
    val toggable: Boolean?,
    val large: Boolean?,
    val subscription: SubscriptionEntity,
    val trialSubscription: SubscriptionEntity?
)
