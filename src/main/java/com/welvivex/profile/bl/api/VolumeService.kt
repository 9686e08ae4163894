/*
 * Declares Retrofit endpoints for body-volume measurements, all tagged with ApiVersion v2.0. The
 * history and the current value come back as Singles. Delete and save return Completables.
 */
package com.welvivex.profile.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.profile.bl.model.HistoryVolumeResponse
import com.welvivex.profile.bl.model.VolumeRequest
import com.welvivex.profile.bl.model.VolumeResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VolumeService {

    @GET("measurements/body/")
    @ApiVersion(version = "v2.0")
    fun getHistoryVolumes(): Single<HistoryVolumeResponse>

    @DELETE("measurements/body/{id}/")
    @ApiVersion(version = "v2.0")
    fun deleteVolumeHistory(@Path("id") id: String): Completable

    @POST("measurements/body/")
    @ApiVersion(version = "v2.0")
    fun saveVolumes(@Body volume: VolumeRequest): Completable

    /**
     * The path is measurement/, singular, which differs from the measurements/body/ paths above.
     */
    @GET("measurement/")
    @ApiVersion(version = "v2.0")
    fun getCurrentVolume(): Single<VolumeResponse>
}
