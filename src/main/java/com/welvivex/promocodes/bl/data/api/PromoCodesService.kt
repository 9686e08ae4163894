/*
 * Declares the one HTTP call that submits a promo code and returns the server's offering as an Rx
 * Single.
 */
package com.welvivex.promocodes.bl.data.api

import com.welvivex.promocodes.bl.data.api.model.OfferingResponse
import com.welvivex.promocodes.bl.data.api.model.PromoCodeRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PromoCodesService {
    @POST("promo/offerings/")
    fun sendPromoCode(
        @Body body: PromoCodeRequest,
    ): Single<OfferingResponse>
}
