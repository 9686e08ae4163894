/*
 * Implements all four notification use cases by forwarding each call to one of two repositories:
 * token reads go to the cache repository, while registration, reset and state changes go to the
 * push messages repository. It adds no logic, caching or threading of its own, so any such
 * behavior comes from the repositories.
 */
package com.welvivex.notification.bl

import com.welvivex.notification.api.NotificationStateUseCase
import com.welvivex.notification.api.PushTokenGetUseCase
import com.welvivex.notification.api.RegisterPushTokenUseCase
import com.welvivex.notification.api.ResetPushTokenUseCase
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class PushMessagesInteractor @Inject constructor(
    private val pushMessagesRepository: PushMessagesRepository,
    private val pushTokenCacheRepository: PushTokenCacheRepository,
) : RegisterPushTokenUseCase, ResetPushTokenUseCase, PushTokenGetUseCase, NotificationStateUseCase {

    override fun isTokenRegistered(): Boolean {
        return pushTokenCacheRepository.isTokenRegistered()
    }

    override fun registerPushToken(token: String): Completable {
        return pushMessagesRepository.registerPushToken(token)
    }

    override fun registerPushTokenIfNeed(): Completable {
        return pushMessagesRepository.registerPushTokenIfNeed()
    }

    /**
     * Resets through the push messages repository, not through the cache repository directly.
     */
    override fun reset() {
        pushMessagesRepository.resetPushToken()
    }

    override fun getPushToken(): String {
        return pushTokenCacheRepository.getPushToken()
    }

    override fun changeState(id: String, state: String): Completable {
        return pushMessagesRepository.changePushState(id, state)
    }
}
