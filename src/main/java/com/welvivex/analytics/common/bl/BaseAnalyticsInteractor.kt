/*
 * Gives analytics interactor subclasses protected shortcuts. Each one passes its call unchanged to
 * the injected repository, which stays private to this class.
 */
package com.welvivex.analytics.common.bl

import com.amplitude.api.Identify
import com.amplitude.api.Revenue

abstract class BaseAnalyticsInteractor(
    private val analyticsRepository: AnalyticsRepository
) {

    protected fun trackEvent(eventName: String) = analyticsRepository.trackEvent(eventName)

    protected fun trackEvent(eventName: String, properties: Map<String, String>) =
        analyticsRepository.trackEvent(eventName, properties)

    /**
     * Kotlin chooses the Map overload over this generic one when the argument's static type is
     * Map<String, String>, so such maps skip the Gson step.
     */
    protected fun <T> trackEvent(eventName: String, properties: T) =
        analyticsRepository.trackEvent(eventName, properties)

    protected fun trackRevenue(revenue: Revenue) = analyticsRepository.trackRevenue(revenue)

    protected fun trackAfEvent(eventName: String, afSubscription: Map<String, String>?) =
        analyticsRepository.trackAfEvent(eventName, afSubscription)

    protected fun identify(block: Identify.() -> Unit) = analyticsRepository.identify(block)

}
