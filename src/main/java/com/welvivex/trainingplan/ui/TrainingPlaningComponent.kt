/*
 * Dagger component, scoped per presentation, that injects the training-planning activity and
 * fragment using bindings from the core and history dependency interfaces. Its companion builds
 * the component, and both screens hand that companion to their base classes.
 */
package com.welvivex.trainingplan.ui

import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.history.api.HistoryDependencies
import dagger.Component

@PerPresentation
@Component(
        dependencies = [
            CoreDependencies::class,
            HistoryDependencies::class
        ]
)
interface TrainingPlaningComponent {

    fun inject(activity: TrainingPlaningActivity)

    fun inject(fragment: TrainingPlaningFragment)

    companion object : FeatureComponentCreator<TrainingPlaningComponent> {
        // Both dependency sets are fetched when the component is built, so they must be available
        // before then.
        override fun buildComponent(): TrainingPlaningComponent {
            return DaggerTrainingPlaningComponent.builder()
                    .coreDependencies(CoreDependencies.get())
                    .historyDependencies(HistoryDependencies.get())
                    .build()
        }
    }
}
