/*
 * Declares a Dagger graph, scoped with PerPresentation, that can inject the container activity,
 * the main exclude-exercise fragment and both tab fragments. The companion builds the graph from
 * CoreDependencies.get() and ExcludeExerciseDependencies.get(), so both providers must be ready
 * before buildComponent runs. Every screen in this feature that has an inject method here draws
 * its dependencies from this one graph.
 */
package com.welvivex.excludeexercise.ui

import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.excludeexercise.api.ExcludeExerciseDependencies
import com.welvivex.excludeexercise.ui.container.ExcludeExerciseContainerActivity
import com.welvivex.excludeexercise.ui.screen.ExcludeExerciseFragment
import com.welvivex.excludeexercise.ui.screen.tab.exercise.ExcludeExerciseByExerciseFragment
import com.welvivex.excludeexercise.ui.screen.tab.medical.ExcludeExerciseByMedicalIndicationFragment
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        ExcludeExerciseDependencies::class
    ]
)
internal interface ExcludeExerciseComponent {

    fun inject(destination: ExcludeExerciseContainerActivity)

    fun inject(destination: ExcludeExerciseFragment)

    fun inject(destination: ExcludeExerciseByExerciseFragment)

    fun inject(destination: ExcludeExerciseByMedicalIndicationFragment)

    /**
     * This companion object is what ExcludeExerciseContainerActivity passes to BaseActivity as its
     * component creator.
     */
    companion object : FeatureComponentCreator<ExcludeExerciseComponent> {
        override fun buildComponent(): ExcludeExerciseComponent {
            return DaggerExcludeExerciseComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .excludeExerciseDependencies(ExcludeExerciseDependencies.get())
                .build()
        }
    }
}
