/*
 * Stand-in for RevenueCat (a billing service, not served in a fitting version): the lambda forms of
 * the SDK calls. They answer at once from the stand-in: an empty customer, the catalogue's offerings,
 * and every purchase refused with a store error.
 */
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreTransaction

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(customerInfo())

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    onSuccess(offerings())

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(customerInfo())

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction, customerInfo: CustomerInfo) -> Unit
) = onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No store: ${packageToPurchase.product.sku} can't be bought"), false)

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    upgradeInfo: UpgradeInfo,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit
) = onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No store: ${packageToPurchase.product.sku} can't be bought"), false)
