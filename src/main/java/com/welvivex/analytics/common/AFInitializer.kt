/*
 * Sets up the AppsFlyer SDK for the application and passes user identifiers to it. init registers
 * a listener that only logs attribution and conversion results to Timber, configures the shared
 * AppsFlyerLib instance, then starts tracking. setUserId and setUserEmail fetch that same
 * singleton through getInstance, so they act on the instance init configured.
 */
package com.welvivex.analytics.common

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import timber.log.Timber

/**
 * Инициализация AppsFlyer SDK
 */
class AFInitializer(private val application: Application) {
    /**
     * Callbacks only log: each attribute of a result is written as its own debug line, and
     * failures are logged as errors with the SDK's message.
     */
    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
            Timber.d("App open attribution with attributes")
            conversionData.forEach { entry ->
                val attr = entry.key
                val value = entry.value
                Timber.d("attribute: $attr = $value")
            }
        }

        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
            Timber.d("Conversion data success with attributes")
            conversionData.forEach { entry ->
                val attr = entry.key
                val value = entry.value
                Timber.d("attribute: $attr = $value")
            }
        }

        override fun onConversionDataFail(errorMessage: String) {
            Timber.e("error getting conversion data: $errorMessage")
        }

        override fun onAttributionFailure(errorMessage: String) {
            Timber.e("error onAttributionFailure: $errorMessage")
        }
    }

    fun init() {
        val afKey = "YOUR_APPSFLYER_DEV_KEY"
        val appsFlyerLib = AppsFlyerLib.getInstance()
        // init must run before start, and the listener passed here is the one that receives the
        // conversion and attribution callbacks.
        appsFlyerLib.init(afKey, conversionListener, application)

        appsFlyerLib.setAppId("YOUR_APPSFLYER_APP_ID")
        appsFlyerLib.setCollectAndroidID(true)
        appsFlyerLib.setDebugLog(false)
        appsFlyerLib.start(application)
    }

    fun setUserId(id: String) {
        val appsFlyerLib = AppsFlyerLib.getInstance()
        appsFlyerLib.setCustomerUserId(id)
    }

    fun setUserEmail(email: String) {
        val appsFlyerLib = AppsFlyerLib.getInstance()
        appsFlyerLib.setUserEmails(email)
    }
}
