/*
 * Describes the fasting HTTP endpoints as a Retrofit interface returning RxJava Single or
 * Completable, so no request runs until a caller subscribes. Methods tagged v3.0 use fasting/
 * paths, and those tagged v2.0 use ration/ paths.
 */
package com.welvivex.fasting.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.fasting.bl.model.ActiveFastingResponse
import com.welvivex.fasting.bl.model.CreateFastingRequest
import com.welvivex.fasting.bl.model.CreateFastingResponse
import com.welvivex.fasting.bl.model.FastingEditRequest
import com.welvivex.fasting.bl.model.FastingFinishRequest
import com.welvivex.fasting.bl.model.FastingHistoryResponse
import com.welvivex.fasting.bl.model.FastingMessagesResponse
import com.welvivex.fasting.bl.model.FastingSchemeResponse
import com.welvivex.fasting.bl.model.FastingStartRequest
import com.welvivex.fasting.bl.model.UpdateFastingRequest

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface FastingService {

    @ApiVersion("v3.0")
    @POST("fasting/user-fasting/")
    fun addFasting(
            @Body body: CreateFastingRequest
    ): Single<CreateFastingResponse>

    /**
     * A Completable, because only success or failure is reported; the id is placed into the URL
     * path.
     */
    @ApiVersion("v3.0")
    @DELETE("fasting/user-fasting/{id}/")
    fun cancelFasting(
            @Path("id") id: String
    ): Completable

    /**
     * editTimeStart and finishFasting hit the same PUT endpoint, so only the request body tells
     * the two calls apart.
     */
    @ApiVersion("v2.0")
    @PUT("ration/user_fasting/{user_fasting_id}/")
    fun editTimeStart(
            @Path("user_fasting_id") userFastingId: String,
            @Body fastingEditRequest: FastingEditRequest
    ): Completable

    @ApiVersion("v2.0")
    @PUT("ration/user_fasting/{user_fasting_id}/")
    fun finishFasting(
            @Path("user_fasting_id") userFastingId: String,
            @Body fastingFinishRequest: FastingFinishRequest
    ): Completable

    @ApiVersion("v2.0")
    @GET("ration/fasting/")
    fun getFastingSchemes(): Single<List<FastingSchemeResponse>>

    @ApiVersion("v3.0")
    @GET("fasting/user-fasting/")
    fun getHistory(): Single<List<FastingHistoryResponse>>

    @ApiVersion("v3.0")
    @GET("fasting/messages/")
    fun getMessages(): Single<List<FastingMessagesResponse>>

    /**
     * Returns ActiveFastingResponse, unlike the v3.0 addFasting, which returns
     * CreateFastingResponse.
     */
    @ApiVersion("v2.0")
    @POST("ration/user_fasting/")
    fun startFasting(
            @Body fastingPlannedRequest: FastingStartRequest
    ): Single<ActiveFastingResponse>

    /**
     * This is a PATCH, so under HTTP rules the body may carry only the fields to change, unlike
     * the full-body PUT calls above.
     */
    @ApiVersion("v3.0")
    @PATCH("fasting/user-fasting/{id}/")
    fun updateFasting(
            @Path("id") id: String,
            @Body body: UpdateFastingRequest
    ): Completable
}
