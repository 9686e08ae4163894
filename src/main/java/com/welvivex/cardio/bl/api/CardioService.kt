/*
 * Declares the Retrofit endpoints for cardio. A GET on training/cardio/me/ returns a Single of
 * CardioResponseModel, and a POST sends a finish request as the body and completes without a
 * result. Both carry the custom ApiVersion v4.0 annotation.
 */
package com.welvivex.cardio.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.cardio.bl.model.CardioFinishRequest
import com.welvivex.cardio.bl.model.CardioResponseModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CardioService {

    @ApiVersion(version = "v4.0")
    @GET("training/cardio/me/")
    fun getCardio(): Single<CardioResponseModel>

    @ApiVersion(version = "v4.0")
    @POST("training/cardio/finish/")
    fun finishCardio(@Body cardioFinishRequest: CardioFinishRequest): Completable
}
