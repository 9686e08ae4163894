/*
 * Declares the Dagger component, scoped to PerPresentation, that injects both history fragments
 * and the hosting activity. Its companion is the FeatureComponentCreator passed to those screens'
 * base classes. It builds the component from four dependency interfaces, each fetched through its
 * own get call.
 */
package com.welvivex.history.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.history.ui.screen.completed.CompletedFragment
import com.welvivex.history.ui.screen.history.HistoryFragment
import com.welvivex.settings.api.SettingsDependencies

import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        HistoryDependencies::class,
        AnalyticsDependencies::class,
        SettingsDependencies::class
    ]
)
interface HistoryComponent {

    fun inject(fragment: HistoryFragment)
    fun inject(fragment: CompletedFragment)
    fun inject(activity: HistoryActivity)

    companion object : FeatureComponentCreator<HistoryComponent> {
        // All four dependencies must be set before build, because Dagger's generated builder
        // rejects a missing component dependency.
        override fun buildComponent(): HistoryComponent = DaggerHistoryComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .historyDependencies(HistoryDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .settingsDependencies(SettingsDependencies.get())
            .build()
    }

}
