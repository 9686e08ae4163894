package com.welvivex.programgeneration.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.programgeneration.bl.model.ProgramGenerationSummaryResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface ProgramGenerationService {

    /**
     * The program made for the signed-in user from their profiling answers.
     */
    @ApiVersion("v3.0")
    @GET("program-generation/summary/")
    fun getProgramSummary(): Single<ProgramGenerationSummaryResponse>
}
