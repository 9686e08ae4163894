package com.welvivex.trainingprogress.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.trainingprogress.bl.model.TrainingProgressResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The training programs with the user's progress in each.
 */
interface TrainingProgressService {

    @GET("training/programs/")
    @ApiVersion("v4.0")
    fun getTrainingProgress(): Single<TrainingProgressResponse>

    /**
     * Makes the program the user's current one of its kind, home or gym.
     */
    @POST("training/programs/{id}/current/")
    @ApiVersion("v4.0")
    fun setTrainingProgress(@Path("id") id: String): Completable
}
