/*
 * Returns the current push token synchronously as a plain String.
 */
package com.welvivex.notification.api

interface PushTokenGetUseCase {
    fun getPushToken(): String
}
