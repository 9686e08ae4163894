/*
 * Contract for reading and changing two boolean fasting preferences: push notifications and
 * home-screen display.
 */
package com.welvivex.fasting.bl

interface FastingSettingsRepository {
    fun changePushNotificationsState(): Boolean
    fun isPushNotificationsEnabled(): Boolean
    fun showHomeScreenFasting(show: Boolean)
    fun isHomeScreenFastingShown(): Boolean
}
