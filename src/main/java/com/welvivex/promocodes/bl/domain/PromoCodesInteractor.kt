/*
 * Saves promo codes and starts their activation, delegating both to PromoCodesRepository. A code
 * arrives either directly or inside a deeplink URL, where it is taken from the code query
 * parameter. Both paths end in the same repository save, while activation is a separate
 * Completable supplied by the repository.
 */
package com.welvivex.promocodes.bl.domain

import android.net.Uri
import com.welvivex.promocodes.api.PromoCodeActivateUseCase
import com.welvivex.promocodes.api.PromoCodeSaveUseCase
import com.welvivex.promocodes.bl.data.PromoCodesRepository
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

class PromoCodesInteractor @Inject constructor(
    private val promoCodesRepository: PromoCodesRepository
) : PromoCodeSaveUseCase, PromoCodeActivateUseCase {

    companion object {
        private const val QUERY_PARAM_CODE = "code"
    }

    override fun savePromoCode(promoCode: String) {
        promoCodesRepository.savePromoCode(promoCode)
    }

    override fun saveFromDeeplink(deeplink: String) {
        Timber.i("Save from deeplink: $deeplink")
        Uri.parse(deeplink).getQueryParameter(QUERY_PARAM_CODE)?.let { code ->
            savePromoCode(code)
        }
    }

    override fun activate(): Completable = promoCodesRepository.activatePromoCode()
}
