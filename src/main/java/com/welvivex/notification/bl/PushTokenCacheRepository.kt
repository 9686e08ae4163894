/*
 * Stores and reads the locally cached push token.
 */
package com.welvivex.notification.bl

interface PushTokenCacheRepository {
    fun isTokenRegistered(): Boolean
    fun getPushToken(): String
    fun savePushToken(token: String)
    fun resetPushToken()
}
