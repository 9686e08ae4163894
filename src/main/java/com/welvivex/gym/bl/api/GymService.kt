/*
 * Retrofit interface for the gym training endpoints: one GET loads a training plan by id as a
 * Single, and four POST calls send a JSON-style request body and report only success or failure as
 * a Completable. Every call is marked with the same ApiVersion value.
 */
package com.welvivex.gym.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.gym.bl.model.FinishRequest
import com.welvivex.gym.bl.model.ResultRequest
import com.welvivex.gym.bl.model.StartRequest
import com.welvivex.gym.bl.model.StepDoneRequest
import com.welvivex.gym.bl.model.TrainingDetailsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GymService {

    /**
     * The trainingId argument is substituted into the {trainingId} path segment.
     */
    @GET("training/plan/gym/{trainingId}/")
    @ApiVersion("v4.0")
    fun getTrainingDetails(@Path("trainingId") trainingId: String):
        Single<TrainingDetailsResponse>

    @POST("training/start/")
    @ApiVersion("v4.0")
    fun startTraining(@Body start: StartRequest): Completable

    @POST("training/end/")
    @ApiVersion("v4.0")
    fun endTraining(@Body finish: FinishRequest): Completable

    /**
     * Reports that a step is complete, while the next call sends a filled weight result.
     */
    @POST("training/gym/result/complete/")
    @ApiVersion("v4.0")
    fun sendStepDone(@Body step: StepDoneRequest): Completable

    @POST("training/gym/result/weight/fill/")
    @ApiVersion("v4.0")
    fun sendStepResult(@Body result: ResultRequest): Completable

}
