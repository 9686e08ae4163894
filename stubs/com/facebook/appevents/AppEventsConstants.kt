/*
 * Stand-in for Facebook app events (a host analytics service): the parameter names the app uses.
 */
package com.facebook.appevents

object AppEventsConstants {
    const val EVENT_PARAM_ORDER_ID = "fb_order_id"
    const val EVENT_PARAM_CURRENCY = "fb_currency"
}
