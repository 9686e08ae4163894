/*
 * Dagger component that builds the toggle domain from core dependencies. As a ToggleDependencies,
 * it hands ToggleGetUseCase to other features.
 */
package com.welvivex.toggle.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.toggle.api.ToggleDependencies
import dagger.Component

/**
 * PerDomain scoped bindings live as long as this component.
 */
@PerDomain
@Component(
    dependencies = [CoreDependencies::class],
    modules = [ToggleDomainBinder::class]
)
interface ToggleBlComponent : ToggleDependencies {

    companion object {
        fun build(): ToggleBlComponent =
            DaggerToggleBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .build()
    }
}
