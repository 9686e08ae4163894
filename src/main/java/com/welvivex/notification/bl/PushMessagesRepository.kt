/*
 * Push token and notification state operations that PushMessagesInteractor delegates its
 * registration, reset and state calls to.
 */
package com.welvivex.notification.bl

import io.reactivex.rxjava3.core.Completable

interface PushMessagesRepository {
    fun registerPushToken(token: String): Completable
    fun registerPushTokenIfNeed(): Completable
    fun changePushState(id: String, state: String): Completable
    fun resetPushToken()
}
