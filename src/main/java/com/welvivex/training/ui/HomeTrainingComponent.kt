/*
 * Declares the presentation-scoped Dagger graph for the home training screens. Dagger fills their
 * injected fields from the bindings that the listed dependency interfaces expose. A screen asks
 * the companion for a component and then calls the inject overload for its own class. Objects
 * scoped with PerPresentation are shared only within one built component.
 */
package com.welvivex.training.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies
import com.welvivex.marathon.api.MarathonDependencies
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.ui.screen.exercise.ExerciseActivity
import com.welvivex.training.ui.screen.pause.PauseActivity
import com.welvivex.training.ui.screen.pause.PauseFragment
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity
import com.welvivex.training.ui.screen.program.TrainingProgramFragment
import com.welvivex.training.ui.screen.settings.TrainingSettingsFragment
import dagger.Component

/**
 * The home training screens: the program, the workout player, the pause and the in-workout
 * settings. Each dependency listed here is given to the builder in buildComponent.
 */
@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        TrainingDependencies::class,
        PayWallDependencies::class,
        ToggleDependencies::class,
        AnalyticsDependencies::class,
        OnlineDependencies::class,
        MarathonDependencies::class,
        ExcludeInventoryDependencies::class,
        SettingsDependencies::class
    ]
)
interface HomeTrainingComponent {

    /**
     * Dagger generates one members injector per overload. A screen class that is not listed here
     * cannot be injected by this graph, even if it is a subclass of a listed one.
     */
    fun inject(activity: HomeTrainingTrainingProgramActivity)
    fun inject(fragment: TrainingProgramFragment)
    fun inject(activity: PauseActivity)
    fun inject(activity: ExerciseActivity)
    fun inject(fragment: PauseFragment)
    fun inject(fragment: TrainingSettingsFragment)

    /**
     * The companion is the FeatureComponentCreator, so callers can pass HomeTrainingComponent
     * itself wherever a creator is expected.
     */
    companion object : FeatureComponentCreator<HomeTrainingComponent> {
        // Each call returns a new component, so nothing scoped is shared between two calls. Every
        // get must already return an instance, because the generated builder's build throws when a
        // required dependency was never set.
        override fun buildComponent(): HomeTrainingComponent = DaggerHomeTrainingComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .trainingDependencies(TrainingDependencies.get())
            .payWallDependencies(PayWallDependencies.get())
            .toggleDependencies(ToggleDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .onlineDependencies(OnlineDependencies.get())
            .marathonDependencies(MarathonDependencies.get())
            .excludeInventoryDependencies(ExcludeInventoryDependencies.get())
            .settingsDependencies(SettingsDependencies.get())
            .build()
    }
}
