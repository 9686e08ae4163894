/*
 * Dagger component for the fasting screens, scoped with PerPresentation. It takes seven dependency
 * interfaces as providers instead of modules. Its companion acts as the factory: buildComponent
 * fetches each dependency through its static get() and hands them all to the generated builder.
 */
package com.welvivex.fasting.ui

import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.fasting.ui.screen.details.SchemeCustomDetailsFragment
import com.welvivex.fasting.ui.screen.details.SchemeDetailsFragment
import com.welvivex.fasting.ui.screen.fasting.FastingFragment
import com.welvivex.fasting.ui.screen.fasting.result.FastingResultFragment
import com.welvivex.fasting.ui.screen.history.HistoryActivity
import com.welvivex.fasting.ui.screen.history.HistoryFragment
import com.welvivex.fasting.ui.screen.history.HistoryResultFragment
import com.welvivex.fasting.ui.screen.progress.FastingProgressFragment
import com.welvivex.fasting.ui.screen.schemes.RhythmActivity
import com.welvivex.fasting.ui.screen.schemes.SchemeFragment
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.subscription.api.PayWallDependencies

import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        FastingDependencies::class,
        PayWallDependencies::class,
        AnalyticsDependencies::class,
        AlternativesDependencies::class,
        ProfileDependencies::class,
        StoriesDependencies::class
    ]
)
interface FastingComponent {
    fun inject(fragment: FastingFragment)
    fun inject(fragment: FastingResultFragment)
    fun inject(fragment: HistoryFragment)
    fun inject(fragment: HistoryResultFragment)
    fun inject(fragment: FastingProgressFragment)
    fun inject(fragment: SchemeFragment)
    fun inject(fragment: SchemeDetailsFragment)
    fun inject(fragment: SchemeCustomDetailsFragment)
    fun inject(activity: FastingActivity)
    fun inject(activity: RhythmActivity)
    fun inject(activity: HistoryActivity)

    /**
     * Implementing FeatureComponentCreator on the companion lets callers use FastingComponent
     * itself as the creator.
     */
    companion object : FeatureComponentCreator<FastingComponent> {
        override fun buildComponent(): FastingComponent {
            val coreDeps = CoreDependencies.get()
            val fastingDeps = FastingDependencies.get()
            val paywallDeps = PayWallDependencies.get()
            val analyticsDeps = AnalyticsDependencies.get()
            val alternativeDeps = AlternativesDependencies.get()
            val storiesDeps = StoriesDependencies.get()
            val profileDeps = ProfileDependencies.get()
            // The generated build() throws IllegalStateException if any of the seven dependencies
            // was not set, so a new entry in the dependencies list needs a matching setter call
            // here.
            return DaggerFastingComponent.builder()
                .coreDependencies(coreDeps)
                .fastingDependencies(fastingDeps)
                .payWallDependencies(paywallDeps)
                .analyticsDependencies(analyticsDeps)
                .alternativesDependencies(alternativeDeps)
                .storiesDependencies(storiesDeps)
                .profileDependencies(profileDeps)
                .build()
        }
    }
}
