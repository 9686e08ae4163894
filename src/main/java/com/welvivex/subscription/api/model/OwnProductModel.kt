/*
 * Immutable data for one own product: button and bubble models, caption text and color, price and
 * months.
 */
package com.welvivex.subscription.api.model

data class OwnProductModel(
    val ownProductId: String,
    val buttonModel: ButtonModel,
    val bubbleModel: BubbleModel,
    val underButtonText: String,
    val underButtonTextColor: Int,
    val toggable: Boolean?,
    val large: Boolean?,
    val priceAmount: Double,
    val monthsCount: Int,
)
