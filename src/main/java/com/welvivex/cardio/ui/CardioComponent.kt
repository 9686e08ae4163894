/*
 * Dagger component for the cardio screens; it takes bindings from four dependency interfaces and
 * fills the @Inject fields of the list fragment, the finish activity and the training fragment.
 */
package com.welvivex.cardio.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.cardio.api.CardioDependencies
import com.welvivex.cardio.ui.finish.CardioFinishActivity
import com.welvivex.cardio.ui.training.CardioFragment
import com.welvivex.profile.api.ProfileDependencies
import dagger.Component

@Component(
    dependencies = [
        CoreDependencies::class,
        AnalyticsDependencies::class,
        CardioDependencies::class,
        ProfileDependencies::class
    ],
)
@PerPresentation
interface CardioComponent {

    fun inject(destination: CardioListFragment)
    fun inject(destination: CardioFinishActivity)
    fun inject(destination: CardioFragment)

    companion object : FeatureComponentCreator<CardioComponent> {

        // Each dependency comes from its static get() at build time, so those providers must
        // already be set up before a cardio screen asks for this component.
        override fun buildComponent(): CardioComponent =
            DaggerCardioComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .cardioDependencies(CardioDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .build()
    }
}
