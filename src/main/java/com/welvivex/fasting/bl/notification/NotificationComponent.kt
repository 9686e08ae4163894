/*
 * Dagger component in the @PerDomain scope that takes its bindings from FastingDependencies and
 * injects NotificationBroadCastReceiver. build() wires it to the instance returned by
 * FastingDependencies.get().
 */
package com.welvivex.fasting.bl.notification

import com.welvivex.base.api.PerDomain
import com.welvivex.fasting.api.FastingDependencies
import dagger.Component

@PerDomain
@Component(dependencies = [FastingDependencies::class])
interface NotificationComponent {

    companion object {
        fun build(): NotificationComponent =
                DaggerNotificationComponent.builder()
                        .fastingDependencies(FastingDependencies.get())
                        .build()
    }

    fun inject(receiver: NotificationBroadCastReceiver)

}
