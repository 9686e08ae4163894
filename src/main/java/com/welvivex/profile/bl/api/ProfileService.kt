/*
 * Declares Retrofit endpoints for the community, the profile, logout, the avatar and a
 * photo-progress upload. Only getCommunity and getProfile carry ApiVersion v2.0; the others have
 * no version annotation. The reads return Singles, and the writes return Completables.
 */
package com.welvivex.profile.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.profile.bl.model.CommunityResponse
import com.welvivex.profile.bl.model.LogoutRequest
import com.welvivex.profile.bl.model.ProfileResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ProfileService {

    @GET("community/")
    @ApiVersion(version = "v2.0")
    fun getCommunity(): Single<CommunityResponse>

    @GET("profile/")
    @ApiVersion(version = "v2.0")
    fun getProfile(): Single<ProfileResponse>

    @POST("logout/")
    fun logout(@Body body: LogoutRequest): Completable

    @Multipart
    @POST("settings/photo/")
    fun uploadProfilePhotoAsync(@Part data: MultipartBody.Part): Completable

    @DELETE("settings/photo/")
    fun removeAvatar(): Completable

    @Multipart
    @POST("photo-progress/")
    fun uploadPhotoProgressAsync(@Part data: MultipartBody.Part, @Part("value") mass: RequestBody): Completable
}
