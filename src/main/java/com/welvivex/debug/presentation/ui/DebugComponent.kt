/*
 * Dagger component for the debug screen, scoped per fragment, that takes its bindings from four
 * dependency interfaces and injects them into DebugFragment.
 */
package com.welvivex.debug.presentation.ui

import com.welvivex.base.api.PerFragment
import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.debug.presentation.api.DebugDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.subscription.api.PayWallDependencies
import dagger.Component

@PerFragment
@Component(
    dependencies = [
        SessionDependencies::class,
        EnvironmentDependencies::class,
        DebugDependencies::class,
        PayWallDependencies::class
    ]
)
interface DebugComponent {
    fun inject(debugFragment: DebugFragment)

    companion object {
        // Each dependency's get() supplies the provider instance. The generated builder's build()
        // fails if any declared dependency is not set, so a dependency added to the annotation
        // needs a setter call here too.
        fun build(): DebugComponent {
            return DaggerDebugComponent.builder()
                .sessionDependencies(SessionDependencies.get())
                .debugDependencies(DebugDependencies.get())
                .environmentDependencies(EnvironmentDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .build()
        }
    }
}
