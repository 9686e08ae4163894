/*
 * Keeps a single promo code in a preferences file and activates it against the server.
 * savePromoCode writes the code synchronously and replaces any earlier one. activatePromoCode
 * reads the code when it is called and sends it. On a successful reply it starts a subscription
 * restore for promotional offers, clears the stored code and reports the offering name to
 * analytics.
 */
package com.welvivex.promocodes.bl.data

import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.network.exception.EmptyDataException
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.promocodes.bl.data.api.PromoCodesService
import com.welvivex.promocodes.bl.data.api.model.OfferingResponse
import com.welvivex.promocodes.bl.data.api.model.PromoCodeRequest
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

internal class PromoCodesRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager,
    private val promoCodesService: PromoCodesService,
    private val subscriptionsRestoringUseCase: SubscriptionsRestoringUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : PromoCodesRepository {

    override fun savePromoCode(promoCode: String) {
        cacheManager.writeToPreferenceSync(SP_FILE_NAME, KEY_PROMO_CODE, promoCode)
        Timber.i("Promo code saved: $promoCode")
    }

    override fun activatePromoCode(): Completable {
        val promoCode = getPromoCode()
        // A missing key reads as the empty default, so having no code or a blank one both give a
        // Completable that fails with EmptyDataException once subscribed. The code is read at call
        // time, not at subscription.
        return if (promoCode.isNotBlank()) {
            val promoCodeRequest = PromoCodeRequest(promoCode = promoCode)

            promoCodesService.sendPromoCode(promoCodeRequest)
                .doOnSuccess { restoreSubscriptionIfNeeded(it) }
                .map { it.offeringName }
                .doOnSuccess { analyticsUseCase.identifyUserActivatePromo(it) }
                .ignoreElement()
                .subscribeOnIo()
        } else {
            Completable.fromCallable { throw EmptyDataException("You have no saved promo code") }
        }
    }

    /**
     * A null isPromotional counts as false. The restore is subscribed on its own and not chained,
     * so activation completes without waiting for it, and its errors are only logged. Any
     * successful reply clears the code, while a failed request leaves it stored for a later
     * attempt.
     */
    private fun restoreSubscriptionIfNeeded(offeringResponse: OfferingResponse) {
        if (offeringResponse.isPromotional == true) {
            subscriptionsRestoringUseCase.restore()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Timber.e(it) })
        }

        clearPromoCode()
    }

    private fun getPromoCode(): String {
        return cacheManager.readFromPreference(SP_FILE_NAME, KEY_PROMO_CODE, "")
    }

    private fun clearPromoCode() {
        cacheManager.removeFromPreference(SP_FILE_NAME, KEY_PROMO_CODE)
    }

    companion object {
        private const val SP_FILE_NAME = "com.welvivex.promocodes"
        private const val KEY_PROMO_CODE = "promo_code"
    }
}
