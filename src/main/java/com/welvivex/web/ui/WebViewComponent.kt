/*
 * Dagger component that injects WebViewFragment, taking its analytics bindings from an
 * AnalyticsComponent.
 */
package com.welvivex.web.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.bl.AnalyticsComponent
import com.welvivex.base.api.PerFragment
import dagger.Component

@PerFragment
@Component(dependencies = [AnalyticsDependencies::class])
interface WebViewComponent {

    fun inject(webViewFragment: WebViewFragment)

    companion object {

        // Each call builds a new component, with its own PerFragment scope, on top of whatever
        // AnalyticsComponent.build() returns.
        fun build(): WebViewComponent {
            return DaggerWebViewComponent.builder()
                .analyticsDependencies(AnalyticsComponent.build())
                .build()
        }
    }
}
