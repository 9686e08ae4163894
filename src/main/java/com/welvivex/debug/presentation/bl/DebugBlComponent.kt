/*
 * Dagger component, scoped PerDomain, that builds the debug business layer from
 * EnvironmentDependencies and the DebugDomainBinder bindings.
 */
package com.welvivex.debug.presentation.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.debug.presentation.api.DebugDependencies
import dagger.Component

@PerDomain
@Component(
        dependencies = [EnvironmentDependencies::class],
        modules = [DebugDomainBinder::class]
)
interface DebugBlComponent : DebugDependencies {

    companion object {
        /**
         * Each call creates a new component, so PerDomain objects such as the repository are
         * shared only within one built instance.
         */
        fun build(): DebugBlComponent {
            return DaggerDebugBlComponent.builder()
                    .environmentDependencies(EnvironmentDependencies.get())
                    .build()
        }
    }
}
