/*
 * Combines RevenueCat purchase data with the backend subscription service to report subscription
 * status, build paywall models, run purchases and restores, and send analytics. Most public
 * methods start from revenueCatRepository's customer info or offerings. They turn store products
 * into SubscriptionEntity lists through entityMapper and pass those to payWallMapper along with
 * the backend paywall response for a placement. getActiveEntitySubscription and
 * getAvailableEntitySubscriptions are the shared building blocks, and the first calls the second
 * whenever the customer has active subscriptions. Purchases and restores finish by resolving the
 * active entity again, so trackers receive the state after the transaction.
 */
package com.welvivex.subscription.bl

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams.ProrationMode
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.UpgradeInfo
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.analytics.common.api.PurchaseTrackerUseCase
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.subscription.api.SubscriptionsAccessUseCase
import com.welvivex.subscription.api.entity.ActiveSubscriptionEntity
import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.api.model.ActiveSubscriptionModel
import com.welvivex.subscription.api.model.PayWallModel
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.model.RestoringResultModel
import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.subscription.api.model.SubscriptionsCurrentModel
import com.welvivex.subscription.bl.api.SubscriptionsService
import com.welvivex.subscription.bl.mapper.EntityMapper
import com.welvivex.subscription.bl.mapper.PayWallMapper
import com.welvivex.subscription.bl.model.PayWallResponse
import com.welvivex.subscription.bl.model.PaywallPlacementRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Holds no mutable state of its own, so each call queries RevenueCat or the backend again rather
 * than reusing earlier results.
 */
@PerDomain
internal class SubscriptionsRepositoryImpl @Inject constructor(
    private val payWallMapper: PayWallMapper,
    private val entityMapper: EntityMapper,
    private val subscriptionsService: SubscriptionsService,
    private val revenueCatRepository: RevenueCatRepository,
    private val analyticsUseCase: AnalyticsUseCase,
    private val purchaseTrackerUseCase: PurchaseTrackerUseCase,
    private val subscriptionsAccessUseCase: SubscriptionsAccessUseCase
) : SubscriptionsRepository {

    override fun hasActiveSubscription(): Single<SubscriptionModel> {
        if (!subscriptionsAccessUseCase.isFreeAccess()) {
            return Single.just(SubscriptionModel.freeAccess())
        } else {
            // RevenueCat is asked first, and a positive answer short-circuits, so the backend is
            // called only when the store reports no subscription.
            return revenueCatRepository.getPurchaseWithInfo()
                .subscribeOnIo()
                .map(payWallMapper::getHasActiveSubscriptionModel)
                .flatMap {
                    if (it.hasSubscription) {
                        Single.just(SubscriptionModel(it.hasSubscription))
                    } else {
                        // Covers subscriptions the store does not report: the backend's
                        // hasActiveSubscription flag becomes the result.
                        subscriptionsService.hasCurrentSubscriptions()
                            .subscribeOnIo()
                            .map { subscriptions ->
                                SubscriptionModel(subscriptions.hasActiveSubscription)
                            }
                    }
                }
        }
    }

    override fun getActiveSubscription(placement: PaywallPlacementModel): Single<List<ActiveSubscriptionModel>> {
        // The paywall request starts only after the active list (zero or one entity) resolves, and
        // an error from either call fails the whole Single.
        return getActiveEntitySubscription()
            .flatMap { activeSubscription ->
                getPayWall(placement)
                    .map { it.products }
                    .map { products ->
                        payWallMapper.getActiveSubscriptionModel(
                            activeSubscription,
                            products
                        )
                    }
                    .subscribeOn(Schedulers.io())
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getAlternativeActiveSubscription(): Single<SubscriptionsCurrentModel> {
        // Uses the backend only and copies its response field by field, with no RevenueCat lookup.
        return subscriptionsService.hasCurrentSubscriptions()
            .subscribeOnIo()
            .map {
                SubscriptionsCurrentModel(
                    it.hasActiveSubscription,
                    it.subscriptionName,
                    it.description,
                    it.expirationDate,
                    it.manageUrl
                )
            }
    }

    override fun getPayWallDetails(placement: PaywallPlacementModel): Single<PayWallModel> {
        return getPayWall(placement)
            .flatMap { paywallResponse ->
                if (paywallResponse.isRuUser) {
                    // Users flagged isRuUser get an empty entity list, so RevenueCat offerings are
                    // never fetched for them.
                    Single.fromCallable {
                        payWallMapper.getPayWallModel(
                            paywallResponse,
                            emptyList()
                        )
                    }.subscribeOn(Schedulers.io())
                } else {
                    // Other users get the products of every package in every offering, because the
                    // default empty neededOfferings is used.
                    getAvailableEntitySubscriptions()
                        .map { entitySubscriptions ->
                            payWallMapper.getPayWallModel(
                                paywallResponse,
                                entitySubscriptions
                            )
                        }
                        .subscribeOn(Schedulers.io())
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getSubscriptions(): Single<List<SubscriptionEntity>> {
        // Errors are logged through Timber and still delivered to the subscriber.
        return getAvailableEntitySubscriptions()
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
    }

    /**
     * Buys the package with skuId from the offering offeringId and completes when the chain
     * finishes; ignoreElement discards the purchase result.
     */
    override fun makePurchase(
        activity: Activity,
        skuId: String,
        needTrackEvents: Boolean,
        offeringId: String
    ): Completable {
        // Offerings and customer info are both loaded before buying, because the package lookup
        // needs the first and the upgrade decision needs the second.
        return revenueCatRepository.getOfferingWith()
            .flatMap { offerings ->
                revenueCatRepository.getPurchaseWithInfo()
                    .flatMap { info ->
                        val oldSub = info.allExpirationDatesByProduct.entries
                            .find { it.value == info.latestExpirationDate }?.key
                            .takeIf {
                                // The product whose expiration equals latestExpirationDate counts
                                // as the current plan only if it is still in activeSubscriptions.
                                // For example, an expired product holding the latest date yields
                                // null, so no upgrade is attempted.
                                it != null && info.activeSubscriptions.contains(it)
                            }
                        // With a current plan the purchase becomes an upgrade using DEFERRED
                        // proration, which in Play Billing applies the new plan at the old plan's
                        // next renewal.
                        val upgradeInfo = oldSub?.let {
                            UpgradeInfo(
                                oldSub,
                                ProrationMode.DEFERRED
                            )
                        }
                        // requireNotNull throws for an unknown offeringId, and first throws
                        // NoSuchElementException when no package matches skuId. Both are thrown
                        // inside flatMap, so RxJava turns them into onError.
                        val packageToPurchase =
                            requireNotNull(offerings.all[offeringId]).availablePackages.first { pack ->
                                pack.product.sku == skuId
                            }
                        // Only subscription products take the upgrade path and event tracking.
                        if (packageToPurchase.product.type == ProductType.SUBS) {
                            val purchase = upgradeInfo?.let {
                                revenueCatRepository.purchasePackageWith(
                                    activity,
                                    packageToPurchase,
                                    it
                                )
                            } ?: revenueCatRepository.purchasePackageWith(
                                activity,
                                packageToPurchase
                            )

                            // After the store purchase, the active entity is rebuilt from fresh
                            // customer info. Tracking is skipped when no entity is active or the
                            // result has no storeTransaction, but the purchase still completes.
                            purchase.flatMap { purchaseResult ->
                                getActiveEntitySubscription()
                                    .doOnSuccess { entities ->
                                        entities.firstOrNull()?.let { entity ->
                                            purchaseResult.storeTransaction?.let { transaction ->
                                                trackEvents(
                                                    transaction,
                                                    packageToPurchase.product,
                                                    entity,
                                                    needTrackEvents
                                                )
                                            }
                                        }
                                    }
                            }
                        } else {
                            // Non-subscription products are bought without upgrade info and
                            // trigger no tracker calls.
                            revenueCatRepository.purchasePackageWith(activity, packageToPurchase)
                        }
                    }
            }
            .subscribeOn(Schedulers.io())
            .ignoreElement()
    }

    override fun restorePurchase(): Single<RestoringResultModel> {
        // The state is EMPTY when restore leaves no active subscriptions and RESTORED otherwise.
        // The active entity is then read again only to send analytics.
        return revenueCatRepository.restorePurchaseWith()
            .map { purchaseInfo ->
                if (purchaseInfo.activeSubscriptions.isEmpty()) {
                    RestoringResultModel(RestoringResultModel.State.EMPTY)
                } else {
                    RestoringResultModel(RestoringResultModel.State.RESTORED)
                }
            }
            .flatMap { restoringResult ->
                getActiveEntitySubscription()
                    .doOnSuccess { activeSubscription ->
                        if (activeSubscription.isNotEmpty()) {
                            // Only the first active entity is reported, and nothing is tracked
                            // when the list is empty.
                            val subscription =
                                payWallMapper.getAnalyticsSubscriptionModel(activeSubscription.first())
                            purchaseTrackerUseCase.track(subscription)
                            analyticsUseCase.trackSubscriptionRestoreEvent(subscription)
                        }
                    }
                    .flatMap {
                        // Passes the earlier restore state through unchanged, although a failure
                        // in the second lookup still fails the whole Single.
                        Single.just(restoringResult)
                    }
            }
    }

    private fun getPayWall(placement: PaywallPlacementModel): Single<PayWallResponse> {
        // This when expression covers each PaywallPlacementModel value without an else, so a new
        // placement value needs a matching request value here before the code compiles.
        val paywallPlacement = when (placement) {
            PaywallPlacementModel.TRAINING -> PaywallPlacementRequest.TRAINING
            PaywallPlacementModel.DIET -> PaywallPlacementRequest.DIET
            PaywallPlacementModel.PROFILE -> PaywallPlacementRequest.PROFILE
            PaywallPlacementModel.BLOG -> PaywallPlacementRequest.BLOG
            PaywallPlacementModel.ONBOARDING -> PaywallPlacementRequest.ONBOARDING
        }
        return subscriptionsService.getPayWallDetails(paywallPlacement)
    }

    // Получение активных покупок
    private fun getActiveEntitySubscription(): Single<List<ActiveSubscriptionEntity>> {
        // Offerings are fetched only when the customer has at least one active subscription.
        // listOfNotNull turns a null mapper result into an empty list, so the result holds zero or
        // one entity.
        return revenueCatRepository.getPurchaseWithInfo()
            .flatMap { purchaseInfo ->
                if (purchaseInfo.activeSubscriptions.isNotEmpty()) {
                    getAvailableEntitySubscriptions()
                        .map { entitySubscriptions ->
                            listOfNotNull(
                                entityMapper.getActiveSubscriptionEntity(
                                    purchaseInfo,
                                    entitySubscriptions
                                )
                            )
                        }
                } else {
                    Single.just(emptyList())
                }
            }
    }

    // Получение оферингов
    private fun getAvailableEntitySubscriptions(neededOfferings: List<String> = emptyList()): Single<List<SubscriptionEntity>> {
        return revenueCatRepository.getOfferingWith()
            .map { offerings ->
                // offering -> package -> product
                val list = if (neededOfferings.isEmpty()) {
                    // An empty neededOfferings means every package of every offering is flattened
                    // into one product list.
                    offerings.all.values.map { value ->
                        value.availablePackages
                    }.flatten()
                } else {
                    // Each named offering must exist. Otherwise requireNotNull throws inside map
                    // and the Single fails instead of skipping that name.
                    neededOfferings.map { offeringIdentifier ->
                        requireNotNull(offerings.getOffering(offeringIdentifier))
                    }.map { offering ->
                        offering.availablePackages
                    }.flatten()
                }.map { packageItem ->
                    packageItem.product
                }
                entityMapper.getSubscriptionEntities(list)
            }
    }

    /**
     * Sends purchase analytics for one completed store transaction, using the active entity mapped
     * to an analytics model.
     */
    private fun trackEvents(
        storeTransaction: StoreTransaction,
        storeProduct: StoreProduct,
        activeSubscription: ActiveSubscriptionEntity,
        needTrackEvents: Boolean
    ) {
        // Sandbox purchases produce no analytics or tracker calls at all.
        if (activeSubscription.isSandbox) return
        val subscription = payWallMapper.getAnalyticsSubscriptionModel(activeSubscription)
        // needTrackEvents gates only the trial and success events, and only the trial event also
        // receives the store orderId.
        if (needTrackEvents) {
            if (subscription.isTrialActive) {
                analyticsUseCase.trackSubscriptionTrialPeriod(subscription, storeTransaction.orderId)
                purchaseTrackerUseCase.trackPurchaseIsTrial()
            } else {
                analyticsUseCase.trackSubscriptionSuccessEvent(subscription)
                purchaseTrackerUseCase.trackPurchaseSuccessEvent()
            }
        }
        // These two tracker calls run for every non-sandbox purchase, whatever the value of
        // needTrackEvents.
        purchaseTrackerUseCase.trackPurchase(storeProduct, storeTransaction)
        purchaseTrackerUseCase.track(subscription)
    }
}
