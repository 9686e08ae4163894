package com.welvivex.notification.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.notification.bl.api.PushMessagesService
import com.welvivex.notification.bl.model.NotificationStateRequest
import com.welvivex.notification.bl.model.PushTokenRequest
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class PushMessagesRepositoryImpl @Inject constructor(
    private val pushMessagesService: PushMessagesService,
    private val pushTokenCacheRepository: PushTokenCacheRepository,
) : PushMessagesRepository {

    /**
     * The token is cached only once the server has taken it.
     */
    override fun registerPushToken(token: String): Completable =
        pushMessagesService.registerPushToken(PushTokenRequest(token))
            .doOnComplete { pushTokenCacheRepository.savePushToken(token) }
            .subscribeOnIo()

    /**
     * Sends the cached token again, e.g. for a user who has just signed in; without one there is
     * nothing to send.
     */
    override fun registerPushTokenIfNeed(): Completable =
        if (pushTokenCacheRepository.isTokenRegistered()) {
            registerPushToken(pushTokenCacheRepository.getPushToken())
        } else {
            Completable.complete()
        }

    override fun changePushState(id: String, state: String): Completable =
        pushMessagesService.changePushState(id, NotificationStateRequest(state))
            .subscribeOnIo()

    override fun resetPushToken() {
        pushTokenCacheRepository.resetPushToken()
    }
}
