/*
 * Builds the Dagger graph for the training-result screen in the PerPresentation scope and injects
 * it into TrainingResultActivity. It has no modules of its own: every binding comes from five
 * feature dependency interfaces. The companion builds the component, pulling each interface's
 * current instance from its static get().
 */
package com.welvivex.trainingresult.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.gym.api.GymDependencies
import com.welvivex.settings.api.SettingsDependencies
import com.welvivex.training.api.TrainingDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        AnalyticsDependencies::class,
        TrainingDependencies::class,
        GymDependencies::class,
        SettingsDependencies::class
    ]
)
interface TrainingResultComponent {

    /**
     * The companion object is the creator itself, so callers build the component through the
     * interface name without a separate factory instance.
     */
    companion object : FeatureComponentCreator<TrainingResultComponent> {
        override fun buildComponent(): TrainingResultComponent {
            // Dagger's generated builder throws on build() if any declared component dependency
            // was not set, so all five setters must stay in step with the dependencies list above.
            return DaggerTrainingResultComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .trainingDependencies(TrainingDependencies.get())
                .gymDependencies(GymDependencies.get())
                .settingsDependencies(SettingsDependencies.get())
                .build()
        }
    }

    fun inject(destination: TrainingResultActivity)
}
