/*
 * Turns subscription and paywall models into UI models: active-subscription cards, carousel items,
 * product buttons with bubbles, and continue-button captions. There are two parallel paths. Store
 * products carry a SubscriptionEntity with a currency code, while own products, used when the
 * paywall's isRuUser flag is set, carry only a price and a month count. Both paths fill text
 * templates through updateText, which swaps one placeholder tag for a rounded price, a per-period
 * price or a trial-day phrase. getSelectedProductId decides which id counts as selected, and the
 * product and continue-button methods compare against that id, so passing the same value keeps the
 * selected flag and the caption on one product.
 */
package com.welvivex.subscription.ui.mapper

import android.graphics.Color
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.api.model.ActiveSubscriptionModel
import com.welvivex.subscription.api.model.BubbleModel
import com.welvivex.subscription.api.model.ButtonModel
import com.welvivex.subscription.api.model.CarouselModel
import com.welvivex.subscription.api.model.ContinueButtonModel
import com.welvivex.subscription.api.model.OwnProductModel
import com.welvivex.subscription.api.model.PayWallModel
import com.welvivex.subscription.api.model.PaywallAlignmentModel
import com.welvivex.subscription.api.model.ProductModel
import com.welvivex.subscription.api.model.StyleModel
import com.welvivex.subscription.api.model.SubscriptionsCurrentModel
import com.welvivex.subscription.api.model.TypeModel
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.model.ActiveSubscriptionItemUiModel
import com.welvivex.subscription.ui.model.BubbleUiModel
import com.welvivex.subscription.ui.model.ButtonUiModel
import com.welvivex.subscription.ui.model.CarouselUiModel
import com.welvivex.subscription.ui.model.ProductType
import com.welvivex.subscription.ui.model.ProductUiModel
import com.welvivex.subscription.ui.view.ProductDrawable
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Holds no mutable state of its own, only the two injected helpers: dateFormatUtils formats
 * expiration dates and resourceWrapper supplies localized and plural strings.
 */
class PayWallUiMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper
) {

    /**
     * Builds the card for an active subscription; the visible name is filled from the model's
     * price field as it stands.
     */
    fun getActiveSubscription(activeSubscription: ActiveSubscriptionModel): ActiveSubscriptionItemUiModel {
        // A null expirationDate skips both formatting steps and yields an empty string. The
        // description is two localized paragraphs separated by a blank line, and the second one
        // depends on crossPlatform.
        return ActiveSubscriptionItemUiModel(
            subscriptionName = activeSubscription.price,
            expirationDate = activeSubscription.expirationDate
                ?.let { dateFormatUtils.getActiveSubscriptionExpirationDate(it.time) }
                ?.let { resourceWrapper.getString(R.string.subscription_valid_until, it) }
                .orEmpty(),
            description = listOf(
                resourceWrapper.getString(R.string.active_subscription_disclaimer),
                resourceWrapper.getString(
                    if (activeSubscription.crossPlatform) R.string.active_subscriptions_about_cancel_cross_platform
                    else R.string.active_subscriptions_about_cancel
                )
            )
                .joinToString(separator = "\n\n")
        )
    }

    /**
     * Variant for SubscriptionsCurrentModel, whose name and description already come as final text
     * and are not looked up in resources.
     */
    fun getActiveSubscription(activeSubscription: SubscriptionsCurrentModel): ActiveSubscriptionItemUiModel {
        // Each requireNotNull in this method throws IllegalArgumentException when the field is
        // missing, so this model must carry an expiration date, a name and a description.
        val expirationDate = requireNotNull(activeSubscription.expirationDate)
        val validUntil = resourceWrapper.getString(
            R.string.subscription_valid_until,
            dateFormatUtils.getActiveSubscriptionExpirationDate(expirationDate.time)
        )
        return ActiveSubscriptionItemUiModel(
            subscriptionName = requireNotNull(activeSubscription.subscriptionName),
            expirationDate = validUntil,
            description = requireNotNull(activeSubscription.description)
        )
    }

    /**
     * Decides which product id the paywall should treat as selected. With a non-empty current id
     * and trial-only mode, the id is kept only if its product is toggable; otherwise the first
     * toggable product wins, then the first product, then "". Example: square alignment, products
     * A (not toggable), B (toggable), C (toggable), selected C, trial-only → C is not among the
     * first two, so B is returned.
     */
    fun getSelectedProductId(
        selectedProductId: String,
        onlyWithTrial: Boolean,
        details: PayWallModel,
        continueButton: ContinueButtonModel?
    ): String {
        return if (selectedProductId.isNotEmpty()) {
            // Without the trial-only restriction and for isRuUser, any non-empty id is accepted
            // unchanged, even one that matches no product.
            if (!onlyWithTrial) {
                selectedProductId
            } else if (details.isRuUser) {
                selectedProductId
            } else if (details.alignment == PaywallAlignmentModel.SQUARE) {
                when {
                    // toggable is nullable; comparing with true treats null as not toggable.
                    details.products.take(2)
                        .find { it.productId == selectedProductId }?.toggable == true -> {
                        selectedProductId
                    }
                    details.products.take(2).find { it.toggable == true } != null -> {
                        details.products.take(2).find { it.toggable == true }?.productId.orEmpty()
                    }
                    details.products.take(2).isNotEmpty() -> {
                        details.products.take(2).first().productId
                    }
                    else -> ""
                }
            } else {
                when {
                    details.products.find { it.productId == selectedProductId }?.toggable == true -> {
                        selectedProductId
                    }
                    details.products.find { it.toggable == true } != null -> {
                        details.products.find { it.toggable == true }?.productId.orEmpty()
                    }
                    details.products.isNotEmpty() -> {
                        details.products.first().productId
                    }
                    else -> ""
                }
            }
        } else if (details.isRuUser) {
            // With no current id, users flagged isRuUser start on the first own product, or ""
            // when there are none.
            details.ownProducts.firstOrNull()?.ownProductId.orEmpty()
        } else {
            // Otherwise the continue button's preselected id wins when present, then the first
            // store product, then "".
            continueButton?.preselectedProductId ?: details.products.firstOrNull()?.productId.orEmpty()
        }
    }

    /**
     * Picks exactly one source list by isRuUser, so the other list is ignored. Every item is
     * mapped with ProductType.PAYWALL.
     */
    fun getProductsUiModels(
        products: List<ProductModel>,
        onlyWithTrial: Boolean,
        selectedProductId: String,
        hasContinueButton: Boolean,
        ownProducts: List<OwnProductModel>,
        isRuUser: Boolean
    ): List<ProductUiModel> {
        return if (isRuUser) {
            ownProducts.map {
                getProductUiModel(
                    product = it,
                    type = ProductType.PAYWALL,
                    onlyWithTrial = onlyWithTrial,
                    selectedProductId = selectedProductId,
                    hasContinueButton = hasContinueButton
                )
            }
        } else {
            products.map {
                getProductUiModel(
                    product = it,
                    type = ProductType.PAYWALL,
                    onlyWithTrial = onlyWithTrial,
                    selectedProductId = selectedProductId,
                    hasContinueButton = hasContinueButton
                )
            }
        }
    }

    /**
     * In trial-only mode the caption uses the trial title and the trial subscription's numbers.
     * requireNotNull throws IllegalArgumentException when the product has no trial subscription.
     */
    fun getContinueButtonText(
        continueButton: ContinueButtonModel,
        onlyWithTrial: Boolean,
        product: ProductModel
    ): String {
        val subscription =
            if (onlyWithTrial) requireNotNull(product.trialSubscription) else product.subscription
        val text = if (onlyWithTrial) continueButton.trialTitle else continueButton.title
        return updateText(
            text,
            subscription.priceAmount,
            subscription.monthsCount,
            subscription.currencyCode,
            subscription.freeTrialPeriodDaysCount,
            subscription.introductoryPriceAmount
        )
    }

    /**
     * Own products have no trial subscription, so trial mode only switches the title while the
     * numbers stay the plain price and month count.
     */
    fun getContinueButtonText(
        continueButton: ContinueButtonModel,
        onlyWithTrial: Boolean,
        product: OwnProductModel
    ): String {
        val text = if (onlyWithTrial) continueButton.trialTitle else continueButton.title
        return updateText(
            text,
            product.priceAmount,
            product.monthsCount
        )
    }

    fun getCarouselUiModels(carousel: List<CarouselModel>): List<CarouselUiModel> {
        return carousel.map { getCarouselUiModel(it) }
    }

    /**
     * Video items use url as the video and also as the image. Image items prefer preview and fall
     * back to url. Any other type gets no video and url as the image.
     */
    private fun getCarouselUiModel(carousel: CarouselModel): CarouselUiModel {
        val videoUri = if (carousel.type == TypeModel.VIDEO) carousel.url else null
        val imageUrl =
            if (carousel.type == TypeModel.IMAGE) carousel.preview ?: carousel.url else carousel.url
        return CarouselUiModel(videoUri, imageUrl)
    }

    /**
     * Maps a store product. In trial-only mode the button and bubble use the trial subscription
     * when one exists, while underButtonText always uses the regular subscription.
     */
    fun getProductUiModel(
        product: ProductModel,
        type: ProductType,
        onlyWithTrial: Boolean,
        selectedProductId: String,
        hasContinueButton: Boolean
    ): ProductUiModel {
        val trialSubscription = product.trialSubscription
        val subscription = product.subscription
        return ProductUiModel(
            id = product.productId,
            button = getButtonUiModel(
                buttonModel = product.buttonModel,
                subscription = if (onlyWithTrial && trialSubscription != null) {
                    trialSubscription
                } else subscription
            ),
            bubble = getBubbleUiModel(
                bubble = product.bubbleModel,
                subscription = if (onlyWithTrial && trialSubscription != null) {
                    trialSubscription
                } else subscription,
                onlyWithTrial = onlyWithTrial
            ),
            underButtonText = updateText(
                product.underButtonText,
                subscription.priceAmount,
                subscription.monthsCount,
                subscription.currencyCode,
                subscription.freeTrialPeriodDaysCount,
                subscription.introductoryPriceAmount
            ),
            underButtonTextColor = when (type) {
                ProductType.PAYWALL,
                ProductType.MARATHON,
                ProductType.SPECIAL_HOME,
                ProductType.SPECIAL_TRAINING -> product.underButtonTextColor
                // Category and article placements ignore the product's own color and always use
                // black.
                ProductType.SPECIAL_CATEGORY,
                ProductType.SPECIAL_ARTICLE -> Color.BLACK
            },
            freeTrialPeriodDaysCount = product.freeTrialPeriodDaysCount,
            available = !onlyWithTrial || product.toggable == true,
            selected = product.productId == selectedProductId,
            large = product.large ?: false,
            hasContinueButton = hasContinueButton
        )
    }

    /**
     * Maps an own product the same way as the store variant, but all text uses the ruble-only
     * updateText and freeTrialPeriodDaysCount is always null.
     */
    fun getProductUiModel(
        product: OwnProductModel,
        type: ProductType,
        onlyWithTrial: Boolean,
        selectedProductId: String,
        hasContinueButton: Boolean
    ): ProductUiModel {
        return ProductUiModel(
            id = product.ownProductId,
            button = getButtonUiModel(
                buttonModel = product.buttonModel,
                priceAmount = product.priceAmount,
                monthsCount = product.monthsCount
            ),
            bubble = getBubbleUiModel(
                bubble = product.bubbleModel,
                onlyWithTrial = onlyWithTrial,
                priceAmount = product.priceAmount,
                monthsCount = product.monthsCount
            ),
            underButtonText = updateText(
                product.underButtonText,
                product.priceAmount,
                product.monthsCount,
            ),
            underButtonTextColor = when (type) {
                ProductType.PAYWALL,
                ProductType.MARATHON,
                ProductType.SPECIAL_HOME,
                ProductType.SPECIAL_TRAINING -> product.underButtonTextColor
                ProductType.SPECIAL_CATEGORY,
                ProductType.SPECIAL_ARTICLE -> Color.BLACK
            },
            freeTrialPeriodDaysCount = null,
            available = !onlyWithTrial || product.toggable == true,
            selected = product.ownProductId == selectedProductId,
            large = product.large ?: false,
            hasContinueButton = hasContinueButton
        )
    }

    /**
     * Button, period and price texts are each filled independently from the same subscription
     * numbers.
     */
    private fun getButtonUiModel(
        buttonModel: ButtonModel,
        subscription: SubscriptionEntity
    ): ButtonUiModel {
        return ButtonUiModel(
            buttonText = updateText(
                buttonModel.buttonText,
                subscription.priceAmount,
                subscription.monthsCount,
                subscription.currencyCode,
                subscription.freeTrialPeriodDaysCount,
                subscription.introductoryPriceAmount
            ),
            buttonTextColor = buttonModel.buttonTextColor,
            periodText = updateText(
                buttonModel.periodText,
                subscription.priceAmount,
                subscription.monthsCount,
                subscription.currencyCode,
                subscription.freeTrialPeriodDaysCount,
                subscription.introductoryPriceAmount
            ),
            priceText = updateText(
                buttonModel.priceText,
                subscription.priceAmount,
                subscription.monthsCount,
                subscription.currencyCode,
                subscription.freeTrialPeriodDaysCount,
                subscription.introductoryPriceAmount
            ),
            backgroundImage = buttonModel.backgroundImage,
            allowAnimation = buttonModel.allowAnimation,
            defaultStyle = getStyleUiModel(buttonModel.defaultStyle),
            selectedStyle = getStyleUiModel(buttonModel.selectedStyle)
        )
    }

    private fun getButtonUiModel(
        buttonModel: ButtonModel,
        priceAmount: Double,
        monthsCount: Int,
    ): ButtonUiModel {
        return ButtonUiModel(
            buttonText = updateText(
                buttonModel.buttonText,
                priceAmount,
                monthsCount,
            ),
            buttonTextColor = buttonModel.buttonTextColor,
            periodText = updateText(
                buttonModel.periodText,
                priceAmount,
                monthsCount,
            ),
            priceText = updateText(
                buttonModel.priceText,
                priceAmount,
                monthsCount,
            ),
            backgroundImage = buttonModel.backgroundImage,
            allowAnimation = buttonModel.allowAnimation,
            defaultStyle = getStyleUiModel(buttonModel.defaultStyle),
            selectedStyle = getStyleUiModel(buttonModel.selectedStyle)
        )
    }

    /**
     * Returns null when bubbleText is blank, even in trial mode where trialBubbleText would be
     * shown, so a trial-only bubble needs a non-blank regular text.
     */
    private fun getBubbleUiModel(
        bubble: BubbleModel,
        subscription: SubscriptionEntity,
        onlyWithTrial: Boolean
    ): BubbleUiModel? {
        return if (bubble.bubbleText.isNotBlank())
            BubbleUiModel(
                bubbleText = updateText(
                    actualText = if (onlyWithTrial) {
                        bubble.trialBubbleText ?: bubble.bubbleText
                    } else bubble.bubbleText,
                    priceAmount = subscription.priceAmount,
                    monthsCount = subscription.monthsCount,
                    currencyCode = subscription.currencyCode,
                    freeTrialPeriodDaysCount = subscription.freeTrialPeriodDaysCount,
                    introductoryPriceAmount = subscription.introductoryPriceAmount
                ),
                bubbleTextColor = bubble.bubbleTextColor,
                style = getStyleUiModel(bubble.style)
            )
        else null
    }

    /**
     * Same as the subscription-based bubble, but the text is filled in rubles from a plain price
     * and month count.
     */
    private fun getBubbleUiModel(
        bubble: BubbleModel,
        onlyWithTrial: Boolean,
        priceAmount: Double,
        monthsCount: Int
    ): BubbleUiModel? {
        return if (bubble.bubbleText.isNotBlank())
            BubbleUiModel(
                bubbleText = updateText(
                    actualText = if (onlyWithTrial) {
                        bubble.trialBubbleText ?: bubble.bubbleText
                    } else bubble.bubbleText,
                    priceAmount = priceAmount,
                    monthsCount = monthsCount,
                ),
                bubbleTextColor = bubble.bubbleTextColor,
                style = getStyleUiModel(bubble.style)
            )
        else null
    }

    private fun getStyleUiModel(style: StyleModel): ProductDrawable.Style {
        return ProductDrawable.Style(
            backgroundColor = style.backgroundColor,
            borderColor = style.borderColor,
            borderIsGradient = style.borderIsGradient
        )
    }

    /**
     * Replaces every occurrence of only the first tag found, checking in the order PRICE,
     * INTRO_PRICE, TRIAL, PRICE_PER_MONTH, PRICE_PER_WEEK, PRICE_PER_DAY. A string holding two
     * different tags keeps the later one unreplaced. The PRICE tag is not a substring of the
     * per-period tags, because they continue with an underscore where PRICE ends with the closing
     * dollar.
     */
    private fun updateText(
        actualText: String,
        priceAmount: Double,
        monthsCount: Int,
        currencyCode: String,
        freeTrialPeriodDaysCount: Int?,
        introductoryPriceAmount: Double,
    ): String {
        return when {
            actualText.contains(TAG_PRICE) -> {
                actualText.replace(TAG_PRICE, "${priceAmount.roundToInt()} $currencyCode")
            }
            actualText.contains(TAG_INTRO_PRICE) -> {
                actualText.replace(
                    TAG_INTRO_PRICE,
                    "${introductoryPriceAmount.roundToInt()} $currencyCode"
                )
            }
            actualText.contains(TAG_TRIAL) -> {
                // A missing trial length becomes 0, which still selects a plural form from the
                // days resource.
                val daysCount = freeTrialPeriodDaysCount ?: 0
                actualText.replace(
                    TAG_TRIAL,
                    resourceWrapper.getQuantityString(R.plurals.plurals_days, daysCount, daysCount)
                )
            }
            // Example: priceAmount 1199.0 and monthsCount 12 give 99.92 per month, shown as "100 "
            // followed by the currency code; per week 1199/12/4 ≈ 24.98 → 25; per day 1199/12/31 ≈
            // 3.22 → 3.
            actualText.contains(TAG_PRICE_PER_MONTH) -> {
                actualText.replace(
                    TAG_PRICE_PER_MONTH,
                    "${(priceAmount / monthsCount).roundToInt()} $currencyCode"
                )
            }
            // With monthsCount 0, a positive price divides to infinity, which roundToInt clamps to
            // Int.MAX_VALUE, while a zero price gives NaN, for which roundToInt throws
            // IllegalArgumentException. The same holds for the other per-period branches.
            actualText.contains(TAG_PRICE_PER_WEEK) -> {
                actualText.replace(
                    TAG_PRICE_PER_WEEK,
                    "${(priceAmount / monthsCount / WEEK_IN_MONTH).roundToInt()} $currencyCode"
                )
            }
            actualText.contains(TAG_PRICE_PER_DAY) -> {
                actualText.replace(
                    TAG_PRICE_PER_DAY,
                    "${(priceAmount / monthsCount / DAY_IN_MONTH).roundToInt()} $currencyCode"
                )
            }
            else -> actualText
        }
    }

    // Own products are always priced in rubles.
    private fun updateText(
        actualText: String,
        priceAmount: Double,
        monthsCount: Int
    ): String {
        // Knows only the four price tags. INTRO_PRICE and TRIAL tags in own-product text are left
        // as they are.
        return when {
            actualText.contains(TAG_PRICE) -> {
                actualText.replace(TAG_PRICE, "${priceAmount.roundToInt()} ₽")
            }
            actualText.contains(TAG_PRICE_PER_MONTH) -> {
                actualText.replace(
                    TAG_PRICE_PER_MONTH,
                    "${(priceAmount / monthsCount).roundToInt()} ₽"
                )
            }
            actualText.contains(TAG_PRICE_PER_WEEK) -> {
                actualText.replace(
                    TAG_PRICE_PER_WEEK,
                    "${(priceAmount / monthsCount / WEEK_IN_MONTH).roundToInt()} ₽"
                )
            }
            actualText.contains(TAG_PRICE_PER_DAY) -> {
                actualText.replace(
                    TAG_PRICE_PER_DAY,
                    "${(priceAmount / monthsCount / DAY_IN_MONTH).roundToInt()} ₽"
                )
            }
            else -> actualText
        }
    }

    /**
     * Picks the product matching selectedProductId from the list chosen by isRuUser and falls back
     * to the first one. first() throws NoSuchElementException when that list is empty.
     */
    fun getContinueButtonText(
        details: PayWallModel,
        continueButton: ContinueButtonModel,
        onlyWithTrial: Boolean,
        selectedProductId: String
    ): String {
        return if (details.isRuUser) {
            getContinueButtonText(
                continueButton = continueButton,
                onlyWithTrial = onlyWithTrial,
                product = details.ownProducts.find { it.ownProductId == selectedProductId }
                    ?: details.ownProducts.first(),
            )
        } else {
            getContinueButtonText(
                continueButton = continueButton,
                onlyWithTrial = onlyWithTrial,
                product = details.products.find { it.productId == selectedProductId }
                    ?: details.products.first(),
            )
        }
    }

    companion object {

        /**
         * Months are treated as 31 days when converting to a per-day price.
         */
        private const val DAY_IN_MONTH = 31

        /**
         * Months are treated as 4 weeks when converting to a per-week price, so weekly prices come
         * out slightly higher than with a calendar average.
         */
        private const val WEEK_IN_MONTH = 4

        /**
         * The escaped dollar keeps the tag a literal string instead of a Kotlin string template;
         * each tag is wrapped in dollar signs on both sides.
         */
        private const val TAG_PRICE = "\$PRICE$"

        private const val TAG_PRICE_PER_MONTH = "\$PRICE_PER_MONTH$"

        private const val TAG_PRICE_PER_WEEK = "\$PRICE_PER_WEEK$"

        private const val TAG_PRICE_PER_DAY = "\$PRICE_PER_DAY$"

        /**
         * Filled with the subscription's introductory price in its currency.
         */
        private const val TAG_INTRO_PRICE = "\$INTRO_PRICE$"

        /**
         * Filled with a pluralized day count from the trial length.
         */
        private const val TAG_TRIAL = "\$TRIAL$"

    }

}
