/*
 * Dagger component that wires EnvironmentDomainBinder to the core dependencies and exposes them as
 * EnvironmentDependencies; @PerDomain repositories live once per component, and each build() call
 * creates a new component with its own instances.
 */
package com.welvivex.base.common.network.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.network.api.EnvironmentDependencies
import dagger.Component

@PerDomain
@Component(
    modules = [EnvironmentDomainBinder::class],
    dependencies = [CoreDependencies::class]
)
interface EnvironmentBlComponent : EnvironmentDependencies {

    companion object {
        fun build(): EnvironmentBlComponent {
            return DaggerEnvironmentBlComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .build()
        }
    }
}
