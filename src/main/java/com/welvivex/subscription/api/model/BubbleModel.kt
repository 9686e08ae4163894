package com.welvivex.subscription.api.model

/**
 * trialBubbleText is shown instead of bubbleText in trial-only mode, when it is set.
 */
data class BubbleModel(
    val bubbleText: String,
    val trialBubbleText: String?,
    val bubbleTextColor: Int,
    val style: StyleModel
)
