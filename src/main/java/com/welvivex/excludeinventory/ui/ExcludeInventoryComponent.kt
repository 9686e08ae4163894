/*
 * Dagger component for the equipment-exclusion screens, built from the core and feature dependency
 * interfaces and injecting the container activity and its fragment. Its companion acts as the
 * FeatureComponentCreator, which is how the activity receives it.
 */
package com.welvivex.excludeinventory.ui

import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.excludeinventory.ui.container.ExcludeInventoryContainerActivity
import com.welvivex.excludeinventory.ui.screen.ExcludeInventoryFragment
import dagger.Component

/**
 * Bindings marked PerPresentation are shared within one component instance, not across builds.
 */
@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        ExcludeInventoryDependencies::class
    ]
)
interface ExcludeInventoryComponent {

    fun inject(destination: ExcludeInventoryContainerActivity)

    fun inject(destination: ExcludeInventoryFragment)

    companion object: FeatureComponentCreator<ExcludeInventoryComponent> {
        // Each call reads both providers through their get() and builds a fresh component.
        override fun buildComponent(): ExcludeInventoryComponent =
            DaggerExcludeInventoryComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .excludeInventoryDependencies(ExcludeInventoryDependencies.get())
                .build()
    }
}
