/*
 * Retrofit endpoints that send a push token or change one push's state. Both return a Completable,
 * so callers see only success or error.
 */
package com.welvivex.notification.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.notification.bl.model.NotificationStateRequest
import com.welvivex.notification.bl.model.PushTokenRequest
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface PushMessagesService {

    @POST("push/token/")
    fun registerPushToken(@Body request: PushTokenRequest): Completable

    /**
     * The id fills the {push_id} path segment, so the call goes to push/state/<id>/ with the state
     * request as its body.
     */
    @ApiVersion(version = "v2.0")
    @PATCH("push/state/{push_id}/")
    fun changePushState(@Path("push_id") id: String, @Body request: NotificationStateRequest): Completable

}
