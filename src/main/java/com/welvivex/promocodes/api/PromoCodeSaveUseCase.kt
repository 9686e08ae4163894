package com.welvivex.promocodes.api

/**
 * Saves a promo code to the local store, either given directly or taken from a deeplink.
 */
interface PromoCodeSaveUseCase {
    fun saveFromDeeplink(deeplink: String)
    /**
     * A stored code stays stored until an activation request succeeds.
     */
    fun savePromoCode(promoCode: String)
}
