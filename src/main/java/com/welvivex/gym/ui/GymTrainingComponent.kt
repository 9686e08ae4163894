/*
 * Sets up dependency injection for the gym training screens: a Dagger component scoped with
 * PerPresentation that draws on eight feature dependency interfaces and injects the training
 * activity, the program and exercise fragments and the cancel dialog. The companion object builds
 * the component by fetching each dependency through its get() and handing it to the
 * Dagger-generated builder, so any code that needs injection goes through buildComponent first.
 */
package com.welvivex.gym.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.gym.api.GymDependencies
import com.welvivex.gym.ui.screen.GymTrainingActivity
import com.welvivex.gym.ui.screen.cancel.CancelDialog
import com.welvivex.gym.ui.screen.exercise.TrainingExerciseFragment
import com.welvivex.gym.ui.screen.program.TrainingProgramFragment
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.online.api.OnlineDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.subscription.api.PayWallDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        GymDependencies::class,
        AnalyticsDependencies::class,
        SettingsDependencies::class,
        OnlineDependencies::class,
        HistoryDependencies::class,
        PayWallDependencies::class,
        StoriesDependencies::class
    ]
)
internal interface GymTrainingComponent {

    fun inject(screen: GymTrainingActivity)
    fun inject(fragment: TrainingProgramFragment)
    fun inject(dialog: CancelDialog)
    fun inject(fragment: TrainingExerciseFragment)

    companion object : FeatureComponentCreator<GymTrainingComponent> {
        override fun buildComponent(): GymTrainingComponent {
            // Each of the eight declared dependencies has to be passed here, because a generated
            // Dagger builder throws at build() when a component dependency was not set.
            return DaggerGymTrainingComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .gymDependencies(GymDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .settingsDependencies(SettingsDependencies.get())
                .onlineDependencies(OnlineDependencies.get())
                .historyDependencies(HistoryDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .storiesDependencies(StoriesDependencies.get())
                .build()
        }
    }
}
