/*
 * Declares the two Mubert POST calls, both relative paths resolved against the base URL of the
 * "mubert" Retrofit, with request and reply bodies mapped to the model classes.
 */
package com.welvivex.mubert.bl.api

import com.welvivex.mubert.bl.model.MubertRegisterRequest
import com.welvivex.mubert.bl.model.MubertRegisterResponse
import com.welvivex.mubert.bl.model.MubertTrackRequest
import com.welvivex.mubert.bl.model.MubertTrackResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface MubertService {
    /**
     * The returned Single is cold: nothing is sent until it is subscribed, and a failed HTTP call
     * reaches the subscriber through onError.
     */
    @POST("GetServiceAccess")
    fun getMubertToken(@Body request: MubertRegisterRequest): Single<MubertRegisterResponse>

    @POST("RecordTrack")
    fun getMubertTrack(@Body request: MubertTrackRequest): Single<MubertTrackResponse>
}
