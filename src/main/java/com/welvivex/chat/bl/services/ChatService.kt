/*
 * Retrofit endpoints for the home-screen chat at API version v3.0: nextstep posts an answer
 * request and returns the next step, and bootstrap starts the dialog without a request body.
 */
package com.welvivex.chat.bl.services

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.profiling.bl.model.ChatResponse
import com.welvivex.profiling.bl.model.NextMessageRequest
import com.welvivex.profiling.bl.model.NextStepResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ChatService {

    @ApiVersion("v3.0")
    @POST("homescreen/nextstep/")
    fun getNextMessage(@Body variant: NextMessageRequest): Deferred<NextStepResponse>

    @ApiVersion("v3.0")
    @POST("homescreen/bootstrap/")
    fun startChat(): Deferred<ChatResponse>
}
