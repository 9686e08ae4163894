/*
 * Immutable value holder for a marathon's paywall data: purchasable and owned products, prize
 * lists, feedback, rules and confidentiality texts, partners, promos, live start and finish dates,
 * and a user count.
 */
package com.welvivex.marathon.api.models

import com.welvivex.subscription.api.model.OwnProductModel
import com.welvivex.subscription.api.model.ProductModel
import java.util.Date

/**
 * Being a data class, equals, hashCode and copy() cover every constructor field, so two instances
 * with equal lists and dates compare equal.
 */
data class MarathonPayWallDetailsModel(
    val marathonId: String,
    val imageUrl: String?,
    val title: String,
    val features: List<String>,
    val offeringId: String?,
    val products: List<ProductModel>,
    val ownProducts: List<OwnProductModel>,
    val generalDescription: String,
    val fullWidthPrizes: List<MarathonPrizeModel>,
    val prizes: List<MarathonPrizeModel>,
    val prizesDescription: String?,
    val feedbackList: List<String>,
    val marathonRules: String,
    val marathonConfidential: String,
    val prizesTitle: String,
    val feedbacksTitle: String,
    val partners: List<PartnerModel>,
    val liveStartDate: Date,
    val liveFinishDate: Date,
    val promos: List<PromoModel>,
    val totalUserCount: Int
)
