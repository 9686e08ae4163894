/*
 * Stand-in for the myTracker analytics SDK (not served here): the attribution it reports.
 */
package com.my.tracker

class MyTrackerAttribution(val deeplink: String)
