/*
 * Retrofit definition of the online endpoints, where every method is tagged with ApiVersion v2.0
 * and uses the wire-level SettingsType. The three POST calls send a request body and return
 * Completable, so no payload is read. collect is a GET that passes the type as a query parameter.
 */
package com.welvivex.online.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.online.bl.model.CollectResponse
import com.welvivex.online.bl.model.SetTrainingStateRequest
import com.welvivex.online.bl.model.SettingsType
import com.welvivex.online.bl.model.UpdateSettingsRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OnlineService {

    @ApiVersion("v2.0")
    @POST("online/settings/show/")
    fun updateSettings(@Body request: UpdateSettingsRequest): Completable

    /**
     * start and end post the same request shape and differ only in path.
     */
    @ApiVersion("v2.0")
    @POST("online/start/")
    fun start(@Body request: SetTrainingStateRequest): Completable

    @ApiVersion("v2.0")
    @POST("online/end/")
    fun end(@Body request: SetTrainingStateRequest): Completable

    @ApiVersion("v2.0")
    @GET("online/collect/")
    fun collect(@Query("type") settingsType: SettingsType): Single<CollectResponse>

}
