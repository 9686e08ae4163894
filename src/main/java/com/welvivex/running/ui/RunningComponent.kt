/*
 * Declares the Dagger component that injects the running screen, its finish screen and its history
 * screen, built from core, marathon and profile dependency providers. The companion implements
 * FeatureComponentCreator, so the component is created through its buildComponent method.
 */
package com.welvivex.running.ui

import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.running.ui.screen.RunningFragment
import com.welvivex.running.ui.screen.finish.RunningFinishFragment
import com.welvivex.running.ui.screen.history.RunningHistoryFragment
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        MarathonDependencies::class,
        ProfileDependencies::class,
    ]
)
interface RunningComponent {
    fun inject(destination: RunningFragment)

    fun inject(destination: RunningFinishFragment)

    fun inject(destination: RunningHistoryFragment)

    companion object : FeatureComponentCreator<RunningComponent> {
        // Each call builds a new component from the three providers' current get() results.
        override fun buildComponent(): RunningComponent =
            DaggerRunningComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .marathonDependencies(MarathonDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .build()
    }
}
