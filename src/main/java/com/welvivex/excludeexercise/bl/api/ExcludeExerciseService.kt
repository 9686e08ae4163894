/*
 * Retrofit interface for the exclusion endpoints. Each list has one path, read with GET and
 * written with POST, and every call is marked with the same ApiVersion.
 */
package com.welvivex.excludeexercise.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.excludeexercise.bl.model.ExcludeExerciseBody
import com.welvivex.excludeexercise.bl.model.ExcludeExerciseGroupResponse
import com.welvivex.excludeexercise.bl.model.ExcludeMedicalBody
import com.welvivex.excludeexercise.bl.model.ExcludeMedicalIndicationResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The user's excluded exercises and medical constraints. An update sends the entries to change,
 * each with its new is_active flag.
 */
interface ExcludeExerciseService {

    /**
     * Retrofit parses the body into the Single's list.
     */
    @ApiVersion(version = "v4.0")
    @GET("training/exclude/exercises/")
    fun getExcludeExercises(): Single<List<ExcludeExerciseGroupResponse>>

    /**
     * The Completable ignores the response body; it completes on a 2xx status and errors on any
     * other.
     */
    @ApiVersion(version = "v4.0")
    @POST("training/exclude/exercises/")
    fun updateExcludeExercises(@Body body: ExcludeExerciseBody): Completable

    @ApiVersion(version = "v4.0")
    @GET("training/exclude/medical/")
    fun getExcludeMedical(): Single<List<ExcludeMedicalIndicationResponse>>

    @ApiVersion(version = "v4.0")
    @POST("training/exclude/medical/")
    fun updateExcludeMedical(@Body body: ExcludeMedicalBody): Completable
}
