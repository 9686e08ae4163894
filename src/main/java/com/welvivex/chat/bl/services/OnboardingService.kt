/*
 * Retrofit endpoints for profiling at API version v3.0. One posts an answer request and returns
 * the next step. The other posts a Health body to bootstrap and returns the opening chat response.
 * Both return Deferred, so callers must await them.
 */
package com.welvivex.chat.bl.services

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.chat.bl.models.onboarding.Health
import com.welvivex.profiling.bl.model.ChatResponse
import com.welvivex.profiling.bl.model.NextMessageRequest
import com.welvivex.profiling.bl.model.NextStepResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

interface OnboardingService {
    @ApiVersion("v3.0")
    @POST("profiling-3/nextstep/")
    fun sendAnswerAsync(@Body variant: NextMessageRequest): Deferred<NextStepResponse>

    @ApiVersion("v3.0")
    @POST("profiling-3/bootstrap/")
    fun sendHealthAsync(@Body health: Health): Deferred<ChatResponse>
}
