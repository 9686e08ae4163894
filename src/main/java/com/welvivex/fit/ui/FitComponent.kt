/*
 * Sets up dependency injection for the fit screens with a per-presentation Dagger component that
 * draws its bindings from the analytics, core and fit dependency interfaces. FitActivity and
 * GoalFragment pass its companion to their base classes as the creator, and each then calls its
 * matching inject method.
 */
package com.welvivex.fit.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.fit.api.FitDependencies
import com.welvivex.fit.ui.screen.FitActivity
import com.welvivex.fit.ui.screen.goal.GoalFragment

import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        AnalyticsDependencies::class,
        CoreDependencies::class,
        FitDependencies::class
    ]
)
interface FitComponent {
    companion object : FeatureComponentCreator<FitComponent> {

        /**
         * Each dependency interface is fetched through its own get() call at the moment the
         * component is built.
         */
        override fun buildComponent(): FitComponent {
            return DaggerFitComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .fitDependencies(FitDependencies.get())
                .build()
        }
    }

    fun inject(activity: FitActivity)

    fun inject(fragment: GoalFragment)
}
