/*
 * Reads and changes the home-screen fasting and push notification settings synchronously.
 */
package com.welvivex.fasting.api

interface FastingSettingsUseCase {

    fun isHomeScreenFastingShown(): Boolean

    fun showHomeScreenFasting(show: Boolean)

    fun isPushNotificationsEnabled(): Boolean

    fun switchPushNotifications(): Boolean
}
