/*
 * Dagger component that injects FCMService, taking its bindings only from the FCM and analytics
 * dependency interfaces.
 */
package com.welvivex.app.push.notifications

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerFragment
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.notification.api.FCMDependencies

import dagger.Component

@PerFragment
@Component(
    dependencies = [
        FCMDependencies::class,
        AnalyticsDependencies::class,
    ]
)
interface FCMSComponent {
    fun inject(fCMService: FCMService)

    companion object : FeatureComponentCreator<FCMSComponent> {
        // Each call builds a new component, and both dependencies must be set or the generated
        // build() throws.
        override fun buildComponent(): FCMSComponent {
            return DaggerFCMSComponent.builder()
                .fCMDependencies(FCMDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
        }
    }
}
