package com.welvivex.subscription.bl

import android.app.Activity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.UpgradeInfo
import com.welvivex.subscription.bl.model.PurchaseResult
import io.reactivex.rxjava3.core.Single

/**
 * RevenueCat's callback calls as Rx types; an SDK error, a refused or a cancelled purchase arrives
 * as onError.
 */
interface RevenueCatRepository {
    fun getPurchaseWithInfo(): Single<CustomerInfo>

    fun getOfferingWith(): Single<Offerings>

    fun purchasePackageWith(activity: Activity, packageToPurchase: Package): Single<PurchaseResult>

    /**
     * Replaces the subscription named in upgradeInfo.
     */
    fun purchasePackageWith(
        activity: Activity,
        packageToPurchase: Package,
        upgradeInfo: UpgradeInfo
    ): Single<PurchaseResult>

    fun restorePurchaseWith(): Single<CustomerInfo>

    /**
     * Purchases made from now on belong to userId.
     */
    fun identifyUser(userId: String)

    /**
     * The RevenueCat user id: the identified user, or an anonymous id before that.
     */
    fun getUserId(): String
}
