/*
 * builds the session object graph as a Dagger component that implements SessionDependencies,
 * scoped PerDomain and fed by CoreDependencies; build() creates it, taking the core dependencies
 * from CoreDependencies.get().
 */
package com.welvivex.session.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.session.api.SessionDependencies
import dagger.Component

@PerDomain
@Component(
    dependencies = [ CoreDependencies::class ],
    modules = [ SessionDomainBinder::class ]
)
internal interface SessionBlComponent : SessionDependencies {

    companion object {

        fun build(): SessionBlComponent {
            return DaggerSessionBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .build()
        }
    }
}
