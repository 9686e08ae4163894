package com.welvivex.training.bl.api

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Downloads workout media from the absolute addresses the training content names.
 */
interface ContentService {

    /**
     * Streaming hands the body over unread, so large videos are written to disk chunk by chunk.
     */
    @Streaming
    @GET
    fun downloadContent(@Url remoteUrl: String): Single<ResponseBody>
}
