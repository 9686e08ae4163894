package com.welvivex.promocodes.api

import io.reactivex.rxjava3.core.Completable

/** Activates previously saved promo code */
interface PromoCodeActivateUseCase {
    /**
     * The returned Completable reports whether activating the saved code succeeded.
     */
    fun activate(): Completable
}
