/*
 * Gathers device and app facts from Android system services and the default Locale. getDeviceInfo
 * builds a map keyed by X- header names: a timestamp formatted by DateFormatUtils, SDK level,
 * manufacturer and model, fixed app version and build strings, and the default locale's language,
 * country and time zone id. The map is rebuilt on each call, so its datetime reflects the moment
 * of the call.
 */
package com.welvivex.base.common

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class DeviceUtils @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val context: Context
) {

    /**
     * False when the ConnectivityManager is unavailable or there is no active network.
     */
    fun isConnectedToInternet(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }

    fun getDeviceInfo() = mapOf(
        DATE_TIME to dateFormatUtils.getFormattedDateForRestHeaders(System.currentTimeMillis()),
        OS to String.format(OS_VALUE, Build.VERSION.SDK_INT),
        PLATFORM to PLATFORM_VALUE,
        DEVICE to (Build.MANUFACTURER + " " + Build.MODEL),
        APP_VERSION to "6.5.0",
        APP_BUILD to "60005000",
        LOCALE to getLocale(),
        COUNTRY to Locale.getDefault().country,
        TIME_ZONE to getTimeZone()
    )

    /**
     * Id of the default zone, taken from a fresh Calendar instance.
     */
    private fun getTimeZone(): String = Calendar.getInstance().timeZone.id

    /**
     * Always a one-element list; it holds an empty string when no TelephonyManager is available.
     */
    fun getOperatorName(): List<CharSequence> {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return listOf(telephonyManager?.simOperatorName ?: "")
    }

    fun isNotificationEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun getLocale(): String {
        return Locale.getDefault().language
    }

    companion object {
        private const val DATE_TIME = "X-Datetime"
        private const val OS = "X-Os"
        private const val PLATFORM = "X-Platform"
        private const val DEVICE = "X-Device"
        private const val APP_VERSION = "X-App-Version"
        private const val APP_BUILD = "X-App-Build"
        private const val LOCALE = "X-Locale"
        private const val COUNTRY = "X-Country"
        private const val TIME_ZONE = "X-Timezone"
        private const val PLATFORM_VALUE = "Android"
        private const val OS_VALUE = "Android SDK version: %d"
    }
}
