/*
 * Adapts RevenueCat's callback API to RxJava. Each method wraps one SDK call in Single.create, so
 * nothing reaches the SDK until subscription, and each subscription makes its own call. The SDK
 * success callback becomes onSuccess, and a PurchasesError becomes an IllegalStateException
 * carrying only the SDK message. identifyUser and getUserId skip Rx and act on the shared instance
 * at once.
 */
package com.welvivex.subscription.bl

import android.app.Activity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.UpgradeInfo
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import com.welvivex.subscription.bl.model.PurchaseResult
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Each call reaches Purchases.sharedInstance when subscribed, so Purchases must be configured
 * first (the application does it at start).
 */
class RevenueCatRepositoryImpl @Inject constructor() : RevenueCatRepository {

    /**
     * Errors use tryOnError, so an error arriving after disposal is dropped rather than sent to
     * RxJava's global error handler.
     */
    override fun getPurchaseWithInfo(): Single<CustomerInfo> = Single.create { emitter ->
        Purchases.sharedInstance.getCustomerInfoWith({ emitter.tryOnError(it.toThrowable()) }, emitter::onSuccess)
    }

    override fun getOfferingWith(): Single<Offerings> = Single.create { emitter ->
        Purchases.sharedInstance.getOfferingsWith({ emitter.tryOnError(it.toThrowable()) }, emitter::onSuccess)
    }

    /**
     * The error callback's second argument, whether the user cancelled, is discarded, so a
     * cancellation reaches subscribers as an ordinary error.
     */
    override fun purchasePackageWith(activity: Activity, packageToPurchase: Package): Single<PurchaseResult> =
        Single.create { emitter ->
            Purchases.sharedInstance.purchasePackageWith(
                activity,
                packageToPurchase,
                { error, _ -> emitter.tryOnError(error.toThrowable()) },
                { transaction, info -> emitter.onSuccess(PurchaseResult(transaction, info)) }
            )
        }

    /**
     * Same mapping as the plain purchase, with upgradeInfo passed through to the SDK.
     */
    override fun purchasePackageWith(
        activity: Activity,
        packageToPurchase: Package,
        upgradeInfo: UpgradeInfo
    ): Single<PurchaseResult> = Single.create { emitter ->
        Purchases.sharedInstance.purchasePackageWith(
            activity,
            packageToPurchase,
            upgradeInfo,
            { error, _ -> emitter.tryOnError(error.toThrowable()) },
            { transaction, info -> emitter.onSuccess(PurchaseResult(transaction, info)) }
        )
    }

    override fun restorePurchaseWith(): Single<CustomerInfo> = Single.create { emitter ->
        Purchases.sharedInstance.restorePurchasesWith({ emitter.tryOnError(it.toThrowable()) }, emitter::onSuccess)
    }

    /**
     * logIn is called without callbacks, so its success or failure is not reported to anyone.
     */
    override fun identifyUser(userId: String) {
        Purchases.sharedInstance.logIn(userId)
    }

    /**
     * Read at call time, so the value changes once logIn has taken effect.
     */
    override fun getUserId(): String = Purchases.sharedInstance.appUserID

    /**
     * Only the message survives; the SDK error code is not kept.
     */
    private fun PurchasesError.toThrowable() = IllegalStateException("RevenueCat: $message")
}
