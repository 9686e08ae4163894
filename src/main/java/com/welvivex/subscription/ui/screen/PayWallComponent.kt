/*
 * Dagger component for the paywall screens, built from the core, paywall, analytics, session and
 * profile dependency singletons. The activity and both fragments inject from it. Callers reach
 * buildComponent through FeatureComponentCreator; the fragment takes it with get() and releases it
 * with featureFinished().
 */
package com.welvivex.subscription.ui.screen

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.session.api.SessionDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.subscription.ui.screen.active.ActiveSubscriptionFragment
import com.welvivex.subscription.ui.screen.paywall.PayWallFragment
import dagger.Component

/**
 * The paywall screens: one component while PayWallActivity lives, shared by its fragments.
 */
@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        PayWallDependencies::class,
        AnalyticsDependencies::class,
        SessionDependencies::class,
        ProfileDependencies::class,
    ]
)
interface PayWallComponent {

    fun inject(activity: PayWallActivity)
    fun inject(fragment: PayWallFragment)
    fun inject(fragment: ActiveSubscriptionFragment)

    companion object : FeatureComponentCreator<PayWallComponent> {
        // Reads each feature's dependency singleton when the component is built.
        override fun buildComponent(): PayWallComponent =
            DaggerPayWallComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .sessionDependencies(SessionDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .build()
    }
}
