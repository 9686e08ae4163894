/*
 * Stores one promo code and later sends it to the server to activate it.
 */
package com.welvivex.promocodes.bl.data

import io.reactivex.rxjava3.core.Completable

interface PromoCodesRepository {

    fun activatePromoCode(): Completable
    fun savePromoCode(promoCode: String)
}
