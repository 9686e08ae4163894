/*
 * Routes the app's analytics calls to Amplitude, Firebase Analytics, AppsFlyer and the Facebook
 * app events logger behind the AnalyticsUseCase interface. Most track*Event methods pass straight
 * into trackEvent, which sends one event name and its string properties to both Amplitude and
 * Firebase. User-profile methods build an Amplitude Identify and send it in one call. identifyUser
 * also copies the profile to Firebase user properties and to AppsFlyer through AFInitializer. The
 * class keeps no state of its own: user identity lives in the SDK clients, so events carry
 * whatever id identifyUser, identifyUserId or logout last left there.
 */
package com.welvivex.analytics.common.bl

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Revenue
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvivex.analytics.common.AFInitializer
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.analytics.common.api.model.AnalyticsChatModel
import com.welvivex.analytics.common.api.model.AnalyticsSubscriptionModel
import com.welvivex.analytics.common.api.model.AnalyticsUserModel
import com.welvivex.analytics.common.api.model.HistoryOpenEvent
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.DeviceUtils
import org.json.JSONObject
import java.util.Date
import javax.inject.Inject

/**
 * Injected SDK clients and helpers. context is used only as the first argument of AppsFlyer
 * logEvent calls, and dateFormatUtils only turns subscription expiry timestamps into text.
 */
class AnalyticsInteractor @Inject constructor(
    private val amplitude: AmplitudeClient,
    private val deviceUtils: DeviceUtils,
    private val context: Context,
    private val afInitializer: AFInitializer,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookLogger: AppEventsLogger,
    private val dateFormatUtils: DateFormatUtils
) : AnalyticsUseCase {

    override fun identifyUser(user: AnalyticsUserModel) {
        // The id is set before identify so that the profile properties below are recorded for this
        // user.
        amplitude.setUserId(user.id)

        // The label lets this@userSetup name the Identify. Each set returns the same Identify, so
        // the chain builds one operation that goes out in a single identify call.
        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .set("userId", user.id)
                    .set("name", user.name)
                    .set("pushEnabled", deviceUtils.isNotificationEnabled().toString())
                    .set("Email", user.email)
                    .set("Phone", user.phone)
                    .set("offering", user.offering)
                    .set("locale", deviceUtils.getLocale())
            )
        }

        // Firebase receives the same keys and values as Amplitude. email is nullable, and a null
        // value passed to setUserProperty clears that Firebase property instead of storing text.
        firebaseAnalytics.apply {
            setUserProperty("userId", user.id)
            setUserProperty("name", user.name)
            // isNotificationEnabled is read again here rather than reused, and is stored as the
            // text "true" or "false".
            setUserProperty("pushEnabled", deviceUtils.isNotificationEnabled().toString())
            setUserProperty("Email", user.email)
            setUserProperty("Phone", user.phone)
            setUserProperty("offering", user.offering)
            setUserProperty("locale", deviceUtils.getLocale())
        }
        afInitializer.apply {
            setUserId(user.id)
            // AppsFlyer gets an email only when one exists; a null email leaves any earlier
            // AppsFlyer email as it was.
            user.email?.let { setUserEmail(it) }
        }
    }

    /**
     * Lighter form of identifyUser: it sets only the id in all three SDKs and leaves name, email
     * and the other properties untouched.
     */
    override fun identifyUserId(id: String) {
        amplitude.setUserId(id)

        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .set("userId", id)
            )
        }

        firebaseAnalytics.apply {
            setUserProperty("userId", id)
        }
        afInitializer.apply {
            setUserId(id)
        }
    }

    override fun trackEvent(eventName: String, properties: Map<String, String>?) {

        // A null map sends the bare event. Otherwise the map becomes a JSONObject, so {"screen" to
        // "home"} arrives as {"screen":"home"}.
        properties?.let {
            amplitude.logEvent(eventName, JSONObject(properties))
        } ?: amplitude.logEvent(eventName)

        // Firebase gets a null Bundle when properties is null; otherwise each entry is copied with
        // putString, so every value stays a string.
        firebaseAnalytics.logEvent(
            eventName, properties?.let {
                Bundle().apply {
                    properties.forEach { keyValue ->
                        putString(
                            keyValue.key, keyValue.value
                        )
                    }
                }
            }
        )
    }

    /**
     * properties is JSON text, and JSONObject parses it here, so malformed text throws
     * JSONException. This overload reaches Amplitude only, unlike the Map overload below, which
     * also reaches Firebase.
     */
    override fun trackTrainingEvent(eventName: String, properties: String) {
        amplitude.logEvent(eventName, JSONObject(properties))
    }

    /**
     * The campaign source is stored as an Amplitude user property rather than logged as an event,
     * so it stays attached to the user for later events.
     */
    override fun trackCampaign(source: String) {
        with(Identify()) campaignSetup@{
            amplitude.identify(
                this@campaignSetup.set("source", source)
            )
        }
    }

    /**
     * Sets one Amplitude user property and nothing else. trackProfileUserProperty and
     * trackWelvivexChatUserProperty share it.
     */
    private fun setupUser(propertyName: String, propertyValue: String) {
        with(Identify()) {
            amplitude.identify(this.set(propertyName, propertyValue))
        }
    }

    /**
     * This and the other Map-based track*Event methods are identical pass-throughs to trackEvent;
     * only the caller-facing name differs.
     */
    override fun trackProfilingEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackPayWallEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    /**
     * Uses the same "userPlan" key as identifyUserSubscription and clearSubscription, so whichever
     * of these runs last decides the stored plan.
     */
    override fun identifyUserPromoSubscription() {
        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .set("userPlan", "PROMO")
            )
        }
    }

    override fun identifyUserActivatePromo(promoCode: String) {
        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .set("active_promo", promoCode)
            )
        }
    }

    /**
     * Firebase only, with no parameters; Amplitude never sees notification events.
     */
    override fun trackNotificationEvent(eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }

    override fun identifyUserTrainingPlan(currentProgram: String, currentProgramGender: String) {
        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .set("current_program", currentProgram)
                    .set("current_program_gender", currentProgramGender)
            )
        }
    }

    /**
     * Store-purchase version: it writes the full set of subscription properties and marks the type
     * as "store".
     */
    override fun identifyUserSubscription(
        analyticsId: String?,
        productId: String?,
        monthsCount: Int,
        subscribed: Boolean,
        usedTrial: Boolean,
        freePromotion: Boolean,
        crossPlatform: Boolean,
        expirationDate: Date?,
        name: String
    ) {
        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .set("userPlan", analyticsId ?: getSubscriptionUserPlan(monthsCount))
                    .set("subscribed", subscribed)
                    .set("used_trial", usedTrial)
                    .set("product_id", productId.toString())
                    .set("free_promotion", freePromotion)
                    .set("crossplatform", crossPlatform)
                    .set(
                        "subscription_expiration_date",
                        expirationDate?.let { dateFormatUtils.getFormattedAnalyticDate(it.time) }
                            ?: ""
                    )
                    .set("subscription_name", name)
                    .set("subscription_type", "store")
                    .set("has_active_subscription", true)
            )
        }
    }

    /**
     * Backend version: it writes only the expiry, the name, type "backend" and the active flag.
     * userPlan, product_id and the other store keys keep their earlier values.
     */
    override fun identifyUserSubscription(expirationDate: Date?, name: String) {
        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .set(
                        "subscription_expiration_date",
                        expirationDate?.let { dateFormatUtils.getFormattedAnalyticDate(it.time) }
                            ?: ""
                    )
                    .set("subscription_name", name)
                    .set("subscription_type", "backend")
                    .set("has_active_subscription", true)
            )
        }
    }

    /**
     * Removes the store-specific keys written by identifyUserSubscription and sets the three
     * status keys to explicit "none"/false values rather than unsetting them. Paywall and promo
     * keys are left in place.
     */
    override fun clearSubscription() {
        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .unset("used_trial")
                    .unset("product_id")
                    .unset("free_promotion")
                    .unset("crossplatform")
                    .unset("subscription_expiration_date")
                    .unset("subscription_name")
                    .unset("subscription_type")
                    .set("userPlan", "none")
                    .set("subscribed", false)
                    .set("has_active_subscription", false)
            )
        }
    }

    /**
     * toString stores the text "null" when the test or variant id is absent.
     */
    override fun identifyUserPayWall(testId: String?, variantId: String?) {
        with(Identify()) userSetup@{
            amplitude.identify(
                this@userSetup
                    .set("paywall_test", testId.toString())
                    .set("paywall_variant", variantId.toString())
            )
        }
    }

    override fun trackSubscriptionEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    /**
     * Revenue goes to Amplitude only, through its Revenue API rather than as a plain event.
     */
    override fun trackRevenue(revenue: Revenue) {
        amplitude.logRevenueV2(revenue)
    }

    override fun trackHomeEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackWelvivexChatEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackFaqEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackTrainingEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackProfileUserProperty(propertyName: String, propertyValue: String) {
        setupUser(propertyName, propertyValue)
    }

    override fun trackProfileEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackSupportChatEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackWelvivexChatUserProperty(propertyName: String, propertyValue: String) {
        setupUser(propertyName, propertyValue)
    }

    /**
     * Reaches AppsFlyer only, through its singleton; the map is passed through as given, and may
     * be null.
     */
    override fun trackAFSubscriptionEvent(eventType: String, afSubscription: Map<String, String>?) {
        AppsFlyerLib.getInstance()
            .logEvent(context, eventType, afSubscription)
    }

    override fun trackReviewEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackBlogEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackTrainingSettingsEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    /**
     * Reports a trial start to two SDKs. AppsFlyer gets af_start_trial with the product id, and
     * Facebook gets StartTrial with info.price as its value.
     */
    override fun trackSubscriptionTrialPeriod(info: AnalyticsSubscriptionModel, orderId: String?) {
        AppsFlyerLib.getInstance().logEvent(
            context,
            "af_start_trial",
            mapOf(
                "productId" to info.productId,
            )
        )

        // A null orderId is still put into the bundle under the order id key.
        facebookLogger.logEvent(
            "StartTrial",
            info.price,
            bundleOf(
                AppEventsConstants.EVENT_PARAM_ORDER_ID to orderId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to info.currencyCode
            )
        )
    }

    override fun trackOnlineEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackSpecialEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackHistoryEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    override fun trackProfileCommunityEvent(eventName: String, properties: Map<String, String>?) {
        trackEvent(eventName, properties)
    }

    /**
     * Clears the Amplitude user id and issues a new device id, so later Amplitude events are not
     * linked to the previous user. Firebase and AppsFlyer ids are not reset here.
     */
    override fun logout() {
        amplitude.apply {
            setUserId(null)
            regenerateDeviceId()
        }

    }
}
