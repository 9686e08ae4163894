/*
 * Reports whether a push token is registered and registers a given one, or one only if needed.
 */
package com.welvivex.notification.api

import io.reactivex.rxjava3.core.Completable

interface RegisterPushTokenUseCase {
    fun isTokenRegistered(): Boolean
    fun registerPushToken(token: String): Completable
    fun registerPushTokenIfNeed(): Completable
}
