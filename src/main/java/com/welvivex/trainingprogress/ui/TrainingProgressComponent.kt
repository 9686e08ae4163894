/*
 * Dagger component for the training progress screens, built from core and feature dependencies and
 * used to inject the container activity and its fragments.
 */
package com.welvivex.trainingprogress.ui

import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.trainingprogress.api.TrainingProgressDependencies
import com.welvivex.trainingprogress.ui.changing.TrainingProgressChangingFragment
import dagger.Component

@PerPresentation
@Component(dependencies = [CoreDependencies::class, TrainingProgressDependencies::class])
interface TrainingProgressComponent {

    companion object : FeatureComponentCreator<TrainingProgressComponent> {
        /**
         * Each call builds a fresh component from the two dependency objects returned by their
         * get() functions.
         */
        override fun buildComponent(): TrainingProgressComponent {
            return DaggerTrainingProgressComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .trainingProgressDependencies(TrainingProgressDependencies.get())
                .build()
        }
    }

    /**
     * Injection targets: any new screen in this feature that needs injection needs its own inject
     * overload here.
     */
    fun inject(target: TrainingProgressContainerActivity)
    fun inject(fragment: TrainingProgressFragment)
    fun inject(fragment: TrainingProgressChangingFragment)
}
