/*
 * Clears the current push token; it returns nothing and signals no completion.
 */
package com.welvivex.notification.api

interface ResetPushTokenUseCase {
    fun reset()
}
