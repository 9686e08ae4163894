package com.welvivex.subscription.api.model

/**
 * trialTitle replaces title in trial-only mode; colors are hex strings, and preselectedProductId
 * may be absent.
 */
data class ContinueButtonModel(
    val title: String,
    val trialTitle: String,
    val backgroundColorHex: String,
    val titleColorHex: String,
    val preselectedProductId: String?
)
