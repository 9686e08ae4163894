package com.welvivex.subscription.ui.model

/**
 * One paywall product as its button shows it: texts with the prices filled in, the bubble (null
 * when it has no text), whether it is selected, can be chosen (available: not ruled out by the
 * trial toggle) and is drawn large.
 */
data class ProductUiModel(
    val id: String,
    val button: ButtonUiModel,
    val bubble: BubbleUiModel?,
    val underButtonText: String,
    val underButtonTextColor: Int,
    val freeTrialPeriodDaysCount: Int?,
    val available: Boolean,
    val selected: Boolean,
    val large: Boolean,
    val hasContinueButton: Boolean,
)
