/*
 * Values for marathon properties: place names, the opened or paywalled states, and male or female.
 */
package com.welvivex.analytics.common.api.constants

object MarathonPropertyValue {
    const val HOMESCREEN = "homescreen"
    const val MARATHON = "marathon"
    const val OPENED = "opened"
    const val PAYWALLED = "paywalled"
    const val MARATHON_TAB = "marathon_tab"
    const val PUSH = "push"
    const val MALE = "male"
    const val FEMALE = "female"
}
