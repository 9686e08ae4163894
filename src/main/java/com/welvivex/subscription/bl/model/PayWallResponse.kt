/*
 * Describes the paywall configuration JSON that Gson parses into nested model types: carousel
 * items, store and own products, close-button style, layout alignment and purchase action.
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills properties by JSON key rather than Kotlin name, so renaming a property is harmless
 * but editing a key breaks parsing; a missing key can leave even a non-null property null.
 */
data class PayWallResponse(
    @SerializedName("ab_test_analytics_id") val abTestAnalyticsId: String?,
    @SerializedName("analytics_id") val analyticsId: String?,
    @SerializedName("carousel") val carousel: List<Carousel>,
    @SerializedName("products") val products: List<ProductResponse>,
    @SerializedName("cp_products") val ownProducts: List<OwnProductResponse>?,
    @SerializedName("paywall_close") val closeButton: PaywallCloseButtonResponse,
    @SerializedName("hard_paywall") val hardPaywall: Boolean,
    @SerializedName("trial_toggle") val trialToggle: Boolean,
    @SerializedName("trial_toggle_text") val trialToggleText: String,
    @SerializedName("alignment") val alignment: PaywallAlignmentResponse,
    @SerializedName("action") val action: PaywallActionResponse,
    @SerializedName("continue_button") val continueButton: ContinueButtonResponse?,
    @SerializedName("is_ru_user") val isRuUser: Boolean,
    @SerializedName("show_trial_alert") val showTrialAlert: Boolean?
)
