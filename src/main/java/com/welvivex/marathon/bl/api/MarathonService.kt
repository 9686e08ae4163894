/*
 * Retrofit interface for the marathon endpoints. They cover listings and categories, details and
 * paywall, purchase and restore, program and notification settings, content state and running
 * history. Reads return a Single of a response model, while writes return a Completable that only
 * signals success or failure. Every call is tagged through ApiVersion. The paywall call alone uses
 * v5.0 and all others use v4.0, so a version change must be made on each annotation separately.
 */
package com.welvivex.marathon.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.marathon.bl.model.MarathonArticleResponse
import com.welvivex.marathon.bl.model.MarathonCategoryResponse
import com.welvivex.marathon.bl.model.MarathonDetailsResponse
import com.welvivex.marathon.bl.model.MarathonMakePurchaseBody
import com.welvivex.marathon.bl.model.MarathonPayWallDetailsResponse
import com.welvivex.marathon.bl.model.MarathonRunningHistoryRequest
import com.welvivex.marathon.bl.model.MarathonRunningHistoryResponse
import com.welvivex.marathon.bl.model.MarathonsResponse
import com.welvivex.marathon.bl.model.UpdateNotificationRequest
import com.welvivex.marathon.bl.model.UpdateProgramRequest

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MarathonService {

    @GET("marathon/marathons/")
    @ApiVersion(version = "v4.0")
    fun getMarathons(): Single<MarathonsResponse>

    @GET("marathon/category/{categoryId}/")
    @ApiVersion(version = "v4.0")
    fun getMarathonCategory(@Path("categoryId") categoryId: String): Single<MarathonCategoryResponse>

    @GET("marathon/{marathonId}/marathon/")
    @ApiVersion(version = "v4.0")
    fun getMarathonDetails(@Path("marathonId") marathonId: String): Single<MarathonDetailsResponse>

    /**
     * This is the only endpoint here on v5.0, so its response model is read under a different
     * version than its neighbours.
     */
    @GET("marathon/{marathonId}/paywall/")
    @ApiVersion(version = "v5.0")
    fun getMarathonPayWallDetails(@Path("marathonId") marathonId: String): Single<MarathonPayWallDetailsResponse>

    /**
     * The purchase details go in the body, while the marathon is chosen by the path.
     */
    @POST("marathon/{marathonId}/subscription/")
    @ApiVersion(version = "v4.0")
    fun makePurchase(
        @Path("marathonId") marathonId: String,
        @Body body: MarathonMakePurchaseBody
    ): Completable

    /**
     * Sends no body, so the marathon id in the path is all the server receives to check the
     * purchase.
     */
    @POST("marathon/{marathonId}/check-purchase/")
    @ApiVersion(version = "v4.0")
    fun restorePurchase(@Path("marathonId") marathonId: String): Completable

    /**
     * This call and updateNotification post to sibling settings paths, each with its own request
     * model.
     */
    @POST("marathon/{marathonId}/settings/program/")
    @ApiVersion(version = "v4.0")
    fun updateProgram(
        @Path("marathonId") marathonId: String,
        @Body updateProgramRequest: UpdateProgramRequest
    ): Completable

    @POST("marathon/{marathonId}/settings/notification/")
    @ApiVersion(version = "v4.0")
    fun updateNotification(
        @Path("marathonId") marathonId: String,
        @Body updateNotificationRequest: UpdateNotificationRequest
    ): Completable

    @GET("marathon/content/{articleId}/")
    @ApiVersion(version = "v4.0")
    fun getArticle(@Path("articleId") articleId: String): Single<MarathonArticleResponse>

    /**
     * Shares its path with undoneContent below: POST sets the done mark and DELETE clears it.
     */
    @POST("marathon/content/{contentId}/done/")
    @ApiVersion(version = "v4.0")
    fun doneContent(@Path("contentId") contentId: String): Completable

    @DELETE("marathon/content/{contentId}/done/")
    @ApiVersion(version = "v4.0")
    fun undoneContent(@Path("contentId") contentId: String): Completable

    @POST("marathon/content/{contentId}/read/")
    @ApiVersion(version = "v4.0")
    fun readContent(@Path("contentId") contentId: String): Completable

    /**
     * Shares its path with getRunningHistory, and the two are told apart only by POST versus GET.
     */
    @POST("marathon/{marathonId}/run/")
    @ApiVersion(version = "v4.0")
    fun saveRunningHistory(
        @Path("marathonId") marathonId: String,
        @Body body: MarathonRunningHistoryRequest
    ): Completable

    /**
     * Returns the history as a bare list of entries rather than a wrapping response object.
     */
    @GET("marathon/{marathonId}/run/")
    @ApiVersion(version = "v4.0")
    fun getRunningHistory(@Path("marathonId") marathonId: String): Single<List<MarathonRunningHistoryResponse>>
}
