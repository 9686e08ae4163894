/*
 * Declares Retrofit endpoints for progress photos, all tagged with ApiVersion v2.0. Two GET calls
 * return the current entry and the full list as Singles. Delete, save and set-before return
 * Completables with no body. Saving sends a multipart request made from the given parts plus a
 * date part.
 */
package com.welvivex.profile.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.profile.bl.model.PhotoProgressCurrentResponse
import com.welvivex.profile.bl.model.PhotoProgressResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface PhotoProgressService {

    @GET("photo-progress/current/")
    @ApiVersion(version = "v2.0")
    fun getPhotoProgressCurrent(): Single<PhotoProgressCurrentResponse>

    @GET("photo-progress/")
    @ApiVersion(version = "v2.0")
    fun getPhotoProgress(): Single<PhotoProgressResponse>

    @DELETE("photo-progress/{id}/")
    @ApiVersion(version = "v2.0")
    fun deletePhotoProgress(@Path("id") id: String): Completable

    @Multipart
    @POST("photo-progress/")
    @ApiVersion(version = "v2.0")
    fun savePhotoProgress(@Part data: List<MultipartBody.Part>, @Part("date") date: RequestBody): Completable

    @PATCH("photo-progress/{id}/set-before/")
    @ApiVersion(version = "v2.0")
    fun setPhotoProgressBefore(@Path("id") id: String): Completable
}
