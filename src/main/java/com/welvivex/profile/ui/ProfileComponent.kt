/*
 * Dagger component for the profile screens, scoped per presentation, that builds its graph from
 * the core, analytics and profile dependency interfaces. It injects the profile, sizes and
 * progress fragments and the progress and sizes activities, and its companion is the creator those
 * screens use to obtain it.
 */
package com.welvivex.profile.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.profile.ui.screen.profile.ProfileFragment
import com.welvivex.profile.ui.screen.progress.ProgressActivity
import com.welvivex.profile.ui.screen.progress.ProgressFragment
import com.welvivex.profile.ui.screen.sizes.SizesActivity
import com.welvivex.profile.ui.screen.sizes.SizesFragment
import dagger.Component

@PerPresentation
@Component(dependencies = [CoreDependencies::class, AnalyticsDependencies::class, ProfileDependencies::class])
interface ProfileComponent {
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: SizesFragment)
    fun inject(fragment: ProgressFragment)
    fun inject(activity: ProgressActivity)
    fun inject(activity: SizesActivity)

    /**
     * Sets all three component dependencies from their get() accessors. Dagger's generated builder
     * throws at build() if any of them is left unset.
     */
    companion object : FeatureComponentCreator<ProfileComponent> {
        override fun buildComponent() =
            DaggerProfileComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
    }
}
