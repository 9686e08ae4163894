/*
 * Sends analytics to Amplitude and Firebase, while revenue, identity and AppsFlyer calls each go
 * to a single SDK. Every public trackEvent overload turns its properties into a JSONObject. Each
 * then hands off to the private trackEvent, which logs the event to Amplitude. It also copies the
 * same properties, as strings, into a Bundle for Firebase.
 */
package com.welvivex.analytics.common.bl

import android.content.Context
import android.os.Bundle

import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Revenue
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.welvivex.base.api.PerDomain

import javax.inject.Inject

import org.json.JSONObject

@PerDomain
class AnalyticsRepositoryImpl @Inject constructor(
    private val amplitude: AmplitudeClient,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val gson: Gson,
    private val context: Context
) : AnalyticsRepository {

    override fun trackEvent(eventName: String) {
        // An empty map gives an empty JSONObject, so the event is still logged to both services,
        // with no properties.
        trackEvent(eventName, emptyMap<String, String>())
    }

    override fun <T> trackEvent(eventName: String, properties: T) {
        // Goes through Gson JSON first. A value that does not serialize to a JSON object, such as
        // a String or a list, makes the JSONObject constructor throw.
        trackEvent(eventName, JSONObject(gson.toJson(properties)))
    }

    override fun trackEvent(eventName: String, properties: Map<String, String>) {
        trackEvent(eventName, JSONObject(properties))
    }

    override fun trackRevenue(revenue: Revenue) {
        amplitude.logRevenueV2(revenue)
    }

    override fun identify(block: Identify.() -> Unit) {
        amplitude.identify(Identify().apply(block))
    }

    override fun trackAfEvent(eventName: String, afSubscription: Map<String, String>?) {
        // Uses the AppsFlyer singleton instead of an injected client. The map may be null.
        AppsFlyerLib.getInstance().logEvent(context, eventName, afSubscription)
    }

    private fun trackEvent(eventName: String, properties: JSONObject) {
        amplitude.logEvent(eventName, properties)
        firebaseAnalytics.logEvent(eventName, collectFirebaseEvents(properties))
    }

    private fun collectFirebaseEvents(properties: JSONObject): Bundle {
        val eventsBundle = Bundle()
        with(properties) {
            keys().forEach {
                // getString turns numbers and booleans into text, so Firebase receives every value
                // as a string.
                eventsBundle.putString(it, getString(it))
            }
        }
        return eventsBundle
    }
}
