/*
 * Immutable paywall configuration that gathers carousel items, store products, own products and
 * display flags, with this package's enums choosing close button, alignment and action.
 */
package com.welvivex.subscription.api.model

data class PayWallModel(
    val analyticsId: String?,
    val abTestAnalyticsId: String?,
    val carousel: List<CarouselModel>,
    val products: List<ProductModel>,
    val ownProducts: List<OwnProductModel>,
    val hardPaywall: Boolean,
    val closeButton: PaywallCloseButtonModel,
    val trialToggle: Boolean,
    val trialToggleText: String,
    val alignment: PaywallAlignmentModel,
    val action: PaywallActionModel,
    val continueButton: ContinueButtonModel?,
    val isRuUser: Boolean,
    val showTrialAlert: Boolean?,
)
