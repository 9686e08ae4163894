/*
 * Retrofit interface for the v3.0 fasting programs list; each subscription to the Single makes one
 * GET and emits the whole list.
 */
package com.welvivex.fasting.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.fasting.bl.model.SchemeResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET

interface SchemeService {

    @ApiVersion(version = "v3.0")
    @GET("fasting/programs/")
    fun loadSchemes(): Single<List<SchemeResponse>>
}
