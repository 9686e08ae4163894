/*
 * Turns server paywall responses and RevenueCat or store data into the api models. The class holds
 * no mutable state. getPayWallModel joins each server product to a store subscription by productId
 * and builds each product through getPurchaseModel. getPurchaseModel and getOwnProductModel share
 * getButtonModel, getBubbleModel and getStyleModel. Server enums are translated one to one, and
 * every color string passes through Color.parseColor, so one malformed color makes the whole
 * mapping throw. Active store subscriptions become display or analytics models, with an empty
 * placeholder standing in when no store product matched.
 */
package com.welvivex.subscription.bl.mapper

import android.graphics.Color
import com.revenuecat.purchases.CustomerInfo
import com.welvivex.analytics.common.api.model.AnalyticsSubscriptionModel
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.subscription.api.entity.ActiveSubscriptionEntity
import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.api.model.ActiveSubscriptionModel
import com.welvivex.subscription.api.model.BubbleModel
import com.welvivex.subscription.api.model.ButtonModel
import com.welvivex.subscription.api.model.CarouselModel
import com.welvivex.subscription.api.model.ContinueButtonModel
import com.welvivex.subscription.api.model.OwnProductModel
import com.welvivex.subscription.api.model.PayWallModel
import com.welvivex.subscription.api.model.PaywallActionModel
import com.welvivex.subscription.api.model.PaywallAlignmentModel
import com.welvivex.subscription.api.model.PaywallCloseButtonModel
import com.welvivex.subscription.api.model.ProductModel
import com.welvivex.subscription.api.model.StyleModel
import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.subscription.api.model.TypeModel
import com.welvivex.subscription.bl.model.Carousel
import com.welvivex.subscription.bl.model.OwnProductResponse
import com.welvivex.subscription.bl.model.PayWallResponse
import com.welvivex.subscription.bl.model.PaywallActionResponse
import com.welvivex.subscription.bl.model.PaywallAlignmentResponse
import com.welvivex.subscription.bl.model.PaywallCloseButtonResponse
import com.welvivex.subscription.bl.model.ProductResponse
import javax.inject.Inject

/**
 * Builds the api models of the paywall and of the user's subscriptions from server and store data.
 */
class PayWallMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper
) {

    /**
     * A store subscription or an active entitlement (a promotional one included) gives access.
     */
    fun getHasActiveSubscriptionModel(customerInfo: CustomerInfo) = SubscriptionModel(
        hasSubscription = customerInfo.activeSubscriptions.isNotEmpty() ||
            customerInfo.entitlements.active.isNotEmpty()
    )

    /**
     * Server products are kept only when the store sells them, so an RU user (given no store
     * subscriptions) gets own products alone.
     */
    fun getPayWallModel(response: PayWallResponse, subscriptions: List<SubscriptionEntity>) = PayWallModel(
        analyticsId = response.analyticsId,
        abTestAnalyticsId = response.abTestAnalyticsId,
        carousel = response.carousel.map(::getCarouselModel),
        products = response.products.mapNotNull { product ->
            val subscription = subscriptions.find { it.productId == product.productId }
            // A null trialProductId never equals a productId, so it yields a null
            // trialSubscription. If several subscriptions share a productId, find takes the first.
            val trialSubscription = subscriptions.find { it.productId == product.trialProductId }
            // mapNotNull drops server products the store does not sell. Example: the server lists
            // products A and B, and the store returns only A, so the paywall gets one
            // ProductModel.
            subscription?.let { getPurchaseModel(product, it, trialSubscription) }
        },
        ownProducts = response.ownProducts.orEmpty().map(::getOwnProductModel),
        hardPaywall = response.hardPaywall,
        closeButton = when (response.closeButton) {
            // These whens have no else branch, so a new response enum value does not compile until
            // a matching branch is added here.
            PaywallCloseButtonResponse.OLD -> PaywallCloseButtonModel.OLD
            PaywallCloseButtonResponse.NEW -> PaywallCloseButtonModel.NEW
        },
        trialToggle = response.trialToggle,
        trialToggleText = response.trialToggleText,
        alignment = when (response.alignment) {
            PaywallAlignmentResponse.ROUND -> PaywallAlignmentModel.ROUND
            // Alignment values map one to one by name.
            PaywallAlignmentResponse.SQUARE -> PaywallAlignmentModel.SQUARE
            PaywallAlignmentResponse.VERTICAL -> PaywallAlignmentModel.VERTICAL
        },
        action = when (response.action) {
            PaywallActionResponse.INSTANT -> PaywallActionModel.INSTANT
            // Action values map one to one by name.
            PaywallActionResponse.NEXT -> PaywallActionModel.NEXT
        },
        continueButton = response.continueButton?.let {
            // A missing continue button stays null; when present, its color strings are copied
            // unparsed, unlike the product colors.
            ContinueButtonModel(
                title = it.title,
                trialTitle = it.trialTitle,
                backgroundColorHex = it.backgroundColorHex,
                titleColorHex = it.titleColorHex,
                preselectedProductId = it.preselectedProductId
            )
        },
        isRuUser = response.isRuUser,
        showTrialAlert = response.showTrialAlert
    )

    /**
     * The free trial days come from the store subscription, not from the server product.
     */
    fun getPurchaseModel(
        product: ProductResponse,
        subscription: SubscriptionEntity,
        trialSubscription: SubscriptionEntity?
    ) = ProductModel(
        productId = product.productId,
        trialProductId = product.trialProductId,
        buttonModel = getButtonModel(
            product.backgroundColor, product.fontColor, product.borderColor, product.borderIsGradient,
            product.buttonText, product.backgroundImageUrl, product.periodText, product.priceText,
            product.allowAnimation, product.selectedBgColor, product.selectedBorderColor
        ),
        bubbleModel = getBubbleModel(
            product.bubbleText, product.trialBubbleText, product.bubbleFontColor,
            product.bubbleBackgroundColor, product.bubbleBorderColor, product.bubbleBorderIsGradient
        ),
        underButtonText = product.underButtonText,
        underButtonTextColor = Color.parseColor(product.underButtonFontColor),
        freeTrialPeriodDaysCount = subscription.freeTrialPeriodDaysCount,
        toggable = product.toggable,
        large = product.large,
        subscription = subscription,
        trialSubscription = trialSubscription
    )

    /**
     * The analytics id is the one of the paywall product selling the same store product, if any.
     */
    fun getActiveSubscriptionModel(
        activeSubscriptions: List<ActiveSubscriptionEntity>,
        products: List<ProductResponse>
    ): List<ActiveSubscriptionModel> = activeSubscriptions.map { active ->
        val subscription = active.purchaserSubscription ?: SubscriptionEntity.empty("")
        // The entry is emitted even when purchaserSubscription is null; its product fields then
        // come from the placeholder, giving zero months. The analyticsId is null when no paywall
        // product has the same productId.
        ActiveSubscriptionModel(
            analyticsId = products.find { it.productId == subscription.productId }?.analyticsId,
            productId = subscription.productId,
            name = subscription.name,
            price = subscription.price,
            monthsCount = subscription.monthsCount,
            expirationDate = active.expirationDate,
            isTrial = active.isTrial,
            isPromo = active.isPromo,
            crossPlatform = active.isCrossPlatform
        )
    }

    /**
     * Price and currency are those of the store product; no analytics names are known here.
     */
    fun getAnalyticsSubscriptionModel(activeSubscription: ActiveSubscriptionEntity): AnalyticsSubscriptionModel {
        // With no matched store product, price and monthsCount fall back to the placeholder's 0.0
        // and 0.
        val subscription = activeSubscription.purchaserSubscription ?: SubscriptionEntity.empty("")
        // analyticsEventName and analyticsId are always null here; the trial, promo and
        // cross-platform flags come from the active entry, not from the product.
        return AnalyticsSubscriptionModel(
            productId = subscription.productId,
            price = subscription.priceAmount,
            monthsCount = subscription.monthsCount,
            currencyCode = subscription.currencyCode,
            analyticsEventName = null,
            analyticsId = null,
            isTrialActive = activeSubscription.isTrial,
            isPromo = activeSubscription.isPromo,
            isCrossPlatform = activeSubscription.isCrossPlatform
        )
    }

    /**
     * Only "video" in any letter case becomes VIDEO; every other value, unknown ones included,
     * becomes IMAGE. Example: "Video" gives VIDEO, "gif" gives IMAGE.
     */
    private fun getCarouselModel(carousel: Carousel) = CarouselModel(
        type = if (carousel.type.equals(TYPE_VIDEO, ignoreCase = true)) TypeModel.VIDEO else TypeModel.IMAGE,
        url = carousel.url,
        preview = carousel.preview
    )

    /**
     * Own products are sold outside the store, so they have no trial and no toggle.
     */
    private fun getOwnProductModel(product: OwnProductResponse) = OwnProductModel(
        ownProductId = product.ownProductId,
        buttonModel = getButtonModel(
            product.backgroundColor, product.fontColor, product.borderColor, product.borderIsGradient,
            product.buttonText, product.backgroundImageUrl, product.periodText, product.priceText,
            product.allowAnimation, product.selectedBgColor, product.selectedBorderColor
        ),
        bubbleModel = getBubbleModel(
            product.bubbleText, null, product.bubbleFontColor,
            product.bubbleBackgroundColor, product.bubbleBorderColor, product.bubbleBorderIsGradient
        ),
        underButtonText = product.underButtonText,
        underButtonTextColor = Color.parseColor(product.underButtonFontColor),
        toggable = null,
        large = product.large,
        priceAmount = product.priceAmount,
        monthsCount = product.monthsCount
    )

    /**
     * The selected style always gets a plain border (borderIsGradient false), while the default
     * style follows the response flag.
     */
    private fun getButtonModel(
        backgroundColor: String,
        fontColor: String,
        borderColor: String,
        borderIsGradient: Boolean,
        buttonText: String,
        backgroundImageUrl: String?,
        periodText: String,
        priceText: String,
        allowAnimation: Boolean,
        selectedBackgroundColor: String,
        selectedBorderColor: String
    ) = ButtonModel(
        buttonText = buttonText,
        buttonTextColor = Color.parseColor(fontColor),
        periodText = periodText,
        priceText = priceText,
        backgroundImage = backgroundImageUrl,
        allowAnimation = allowAnimation,
        defaultStyle = getStyleModel(backgroundColor, borderColor, borderIsGradient),
        selectedStyle = getStyleModel(selectedBackgroundColor, selectedBorderColor, false)
    )

    /**
     * trialBubbleText is passed through unparsed and may be null; own products always pass null.
     */
    private fun getBubbleModel(
        bubbleText: String,
        trialBubbleText: String?,
        bubbleFontColor: String,
        bubbleBackgroundColor: String,
        bubbleBorderColor: String,
        bubbleBorderIsGradient: Boolean
    ) = BubbleModel(
        bubbleText = bubbleText,
        trialBubbleText = trialBubbleText,
        bubbleTextColor = Color.parseColor(bubbleFontColor),
        style = getStyleModel(bubbleBackgroundColor, bubbleBorderColor, bubbleBorderIsGradient)
    )

    // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws on anything else.
    private fun getStyleModel(backgroundColor: String, borderColor: String, borderIsGradient: Boolean) = StyleModel(
        backgroundColor = Color.parseColor(backgroundColor),
        borderColor = Color.parseColor(borderColor),
        borderIsGradient = borderIsGradient
    )

    companion object {
        private const val TYPE_VIDEO = "video"
    }
}
