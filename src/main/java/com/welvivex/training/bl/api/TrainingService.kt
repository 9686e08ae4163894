package com.welvivex.training.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.training.bl.model.Music
import com.welvivex.training.bl.model.TrainingContent
import com.welvivex.training.bl.model.TrainingDetailsResponse
import com.welvivex.training.bl.model.TrainingResultRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Home trainings: the program, the content to play and the finished training's results.
 */
interface TrainingService {

    @GET("training/plan/home/{workOutDayId}/")
    @ApiVersion("v4.0")
    fun getTrainingDetails(@Path("workOutDayId") workOutDayId: String): Single<TrainingDetailsResponse>

    /**
     * isExtra is true for a training opened with an extra, such as a marathon training.
     */
    @GET("training/plan/home/{workOutDayId}/content/")
    @ApiVersion("v4.0")
    fun getTrainingContent(
        @Path("workOutDayId") workOutDayId: String,
        @Query("is_extra") isExtra: Boolean
    ): Single<TrainingContent>

    /**
     * Records the training as done.
     */
    @POST("training/home/finish/")
    @ApiVersion("v4.0")
    fun finishTraining(@Body result: TrainingResultRequest): Completable

    /**
     * Replaces the scores of a recorded training with the ones the user confirmed.
     */
    @POST("training/home/result/")
    @ApiVersion("v4.0")
    fun sendResults(@Body result: TrainingResultRequest): Completable

    /**
     * The app's own music played during trainings.
     */
    @GET("training/music/")
    @ApiVersion("v4.0")
    fun getMusic(): Single<List<Music>>
}
