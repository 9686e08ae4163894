/*
 * Retrofit interface for one marathon form. Both calls share the same form path and API version:
 * one fetches the form, the other posts its answers.
 */
package com.welvivex.marathon.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.marathon.bl.model.FormAnswerRequest
import com.welvivex.marathon.bl.model.FormResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FormService {

    /**
     * The answers travel in the request body, and the Completable only reports success or failure.
     */
    @POST("marathon/form/{formMarathonId}/")
    @ApiVersion(version = "v4.0")
    fun sendFormResults(
        @Path("formMarathonId") formMarathonId: String,
        @Body answerRequest: FormAnswerRequest
    ): Completable

    @GET("marathon/form/{formMarathonId}/")
    @ApiVersion(version = "v4.0")
    fun getForm(
        @Path("formMarathonId") formMarathonId: String
    ): Single<FormResponse>
}
