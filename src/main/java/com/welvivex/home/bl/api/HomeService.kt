package com.welvivex.home.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.home.bl.model.FreshChatRestoreIdRequest
import com.welvivex.home.bl.model.ProfileResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HomeService {

    @GET("profile/")
    @ApiVersion(version = "v2.0")
    fun getProfile(): Single<ProfileResponse>

    /**
     * Keeps the restore id Freshchat generated for the user, so the chat history comes back on
     * another device.
     */
    @POST("profile/freshchat/")
    @ApiVersion(version = "v2.0")
    fun sendRestoreIdAsync(@Body body: FreshChatRestoreIdRequest): Completable
}
