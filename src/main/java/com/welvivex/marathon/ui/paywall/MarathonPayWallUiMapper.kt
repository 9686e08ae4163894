/*
 * mapItems returns the list items in a fixed order together with the header data. Clicks are not
 * handled here: each product, each promo and the restore row get closures that call the listeners
 * passed in, carrying the values each listener needs. The live text picks the start or the finish
 * date by comparing now with liveStartDate, and the same flag is returned as marathonInProgress.
 */
package com.welvivex.marathon.ui.paywall

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.utils.TextUtils
import com.welvivex.marathon.api.models.MarathonPayWallDetailsModel
import com.welvivex.marathon.api.models.PromoModel
import com.welvivex.marathon.ui.MarathonUiMapper
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.paywall.items.MarathonFeatureAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonFeedbackAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonFeedbackListAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonFullWidthPrizeAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonPrizeAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonPrizeListAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonRestorePurchaseAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonSpaceAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonTextAdapterItem
import com.welvivex.marathon.ui.paywall.items.MarathonTitleAdapterItem
import com.welvivex.marathon.ui.paywall.items.PromoAdapterModel
import com.welvivex.marathon.ui.paywall.items.TotalParticipantsAdapterModel
import com.welvivex.marathon.ui.paywall.models.MarathonsPaywallUiModel
import com.welvivex.marathon.ui.paywall.models.PromoUiModel
import com.welvivex.marathon.ui.paywall.models.TotalParticipantsUiModel
import com.welvivex.subscription.api.model.OwnProductModel
import com.welvivex.subscription.ui.mapper.PayWallUiMapper
import com.welvivex.subscription.ui.model.ProductType
import com.welvivex.subscription.ui.screen.paywall.ProductVerticalAdapterModel
import javax.inject.Inject

/**
 * Builds the marathon paywall: title, participants, features and description, the products to
 * buy (store subscriptions or the marathon's own card products, drawn as the app's paywall draws
 * them), promo buttons, prizes, feedback and the restore button; the partners and the live dates
 * go to the header.
 */
class MarathonPayWallUiMapper @Inject constructor(
    private val payWallUiMapper: PayWallUiMapper,
    private val marathonUiMapper: MarathonUiMapper,
    private val calendarUtils: CalendarUtils,
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val textUtils: TextUtils,
) {

    /**
     * The listeners are captured by the returned items, so they are called for as long as those
     * items are shown.
     */
    fun mapItems(
        details: MarathonPayWallDetailsModel,
        onPromoClickListener: (PromoModel) -> Unit,
        onSubscriptionClickListener: (id: String, marathonId: String, marathonTitle: String, productId: String) -> Unit,
        onCPProductClickListener: (OwnProductModel) -> Unit,
        restorePurchaseAction: () -> Unit,
    ): MarathonsPaywallUiModel {
        val items = mutableListOf<AdapterItemModel>()
        items += MarathonTitleAdapterItem(details.title)
        // The participant count is formatted into the string resource; for example, 1200 puts 1200
        // into that resource's text.
        items += TotalParticipantsAdapterModel(
            TotalParticipantsUiModel(resourceWrapper.getString(R.string.marathon_paywall_total_participants, details.totalUserCount))
        )
        items += details.features.map(::MarathonFeatureAdapterItem)
        items += MarathonTextAdapterItem(details.generalDescription)

        // Both kinds of product go through payWallUiMapper with the same fixed arguments, so they
        // look alike and differ only in what a click does.
        items += details.products.map { product ->
            val uiModel = payWallUiMapper.getProductUiModel(product, ProductType.MARATHON, false, "", false)
            ProductVerticalAdapterModel(uiModel).apply {
                // The store sells the product's subscription; the marathon backend is told the product.
                clickListener = {
                    onSubscriptionClickListener(product.subscription.productId, details.marathonId, details.title, product.productId)
                }
            }
        }
        // Own card products hand the whole model to onCPProductClickListener instead of ids.
        items += details.ownProducts.map { product ->
            val uiModel = payWallUiMapper.getProductUiModel(product, ProductType.MARATHON, false, "", false)
            ProductVerticalAdapterModel(uiModel).apply { clickListener = { onCPProductClickListener(product) } }
        }
        // Each promo gets its own closure, so a tap reports the promo its item was built from.
        items += details.promos.map { promo ->
            PromoAdapterModel(PromoUiModel(promo.text)).also { it.onPromoClickListener = { onPromoClickListener(promo) } }
        }

        // The prize section appears when either prize list has entries. Example: no full-width
        // prizes and two small ones give the prize title, then one list item holding both.
        if (details.fullWidthPrizes.isNotEmpty() || details.prizes.isNotEmpty()) {
            items += MarathonTitleAdapterItem(details.prizesTitle)
            items += details.fullWidthPrizes.map(::MarathonFullWidthPrizeAdapterItem)
            if (details.prizes.isNotEmpty()) {
                // The small prizes are wrapped in one list item rather than added one by one.
                items += MarathonPrizeListAdapterItem(details.prizes.map(::MarathonPrizeAdapterItem))
            }
            // A null or blank description adds nothing.
            details.prizesDescription?.takeIf { it.isNotBlank() }?.let { items += MarathonTextAdapterItem(it) }
        }
        // Feedback follows the same pattern as the prizes: a title and a single list item, skipped
        // when the list is empty.
        if (details.feedbackList.isNotEmpty()) {
            items += MarathonTitleAdapterItem(details.feedbacksTitle)
            items += MarathonFeedbackListAdapterItem(details.feedbackList.map(::MarathonFeedbackAdapterItem))
        }
        // The restore row and the spacer always end the list, whatever sections come before them.
        items += MarathonRestorePurchaseAdapterItem().apply { this.restorePurchaseAction = restorePurchaseAction }
        items += MarathonSpaceAdapterItem()

        // Live once the live period has started: the text then gives its end, else its start.
        val inProgress = calendarUtils.isAfterDate(details.liveStartDate.time)
        val liveText = if (inProgress) {
            resourceWrapper.getString(R.string.marathon_home_finish_text, dateFormatUtils.getMarathonHomeDate(details.liveFinishDate.time))
        } else {
            resourceWrapper.getString(R.string.marathon_home_start_text, dateFormatUtils.getMarathonHomeDate(details.liveStartDate.time))
        }
        // liveText is passed through textUtils.getTextFromHtml before it reaches the header.
        return MarathonsPaywallUiModel(
            items = items,
            partners = marathonUiMapper.getPartnerAdapterModels(details.partners),
            imageUrl = details.imageUrl,
            liveText = textUtils.getTextFromHtml(liveText),
            marathonInProgress = inProgress
        )
    }
}
