/*
 * Wires the program-generation screens into Dagger. The component draws its bindings from six
 * dependency interfaces of other features. It exposes injection for the summary and video
 * fragments. Its companion builds the component by fetching each dependency set through its get()
 * call and passing it to the Dagger builder. Every setter is called because Dagger's build()
 * requires every declared component dependency.
 */
package com.welvivex.programgeneration.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.home.api.HomeDependencies
import com.welvivex.programgeneration.api.ProgramGenerationDependencies
import com.welvivex.programgeneration.ui.summary.ProgramSummaryFragment
import com.welvivex.programgeneration.ui.video.ProgramGenerationFragment
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.welcome.api.WelcomeDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        AnalyticsDependencies::class,
        ProgramGenerationDependencies::class,
        WelcomeDependencies::class,
        PayWallDependencies::class,
        HomeDependencies::class
    ]
)
interface ProgramGenerationComponent {
    fun inject(fragment: ProgramSummaryFragment)
    fun inject(fragment: ProgramGenerationFragment)

    /**
     * Because the companion is a FeatureComponentCreator, fragments can pass the interface name
     * itself as their component source, as ProgramSummaryFragment does.
     */
    companion object : FeatureComponentCreator<ProgramGenerationComponent> {
        override fun buildComponent(): ProgramGenerationComponent =
            DaggerProgramGenerationComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .programGenerationDependencies(ProgramGenerationDependencies.get())
                .welcomeDependencies(WelcomeDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .homeDependencies(HomeDependencies.get())
                .build()
    }
}
