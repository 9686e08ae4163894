/*
 * Builds the Dagger graph that injects RateAppDialog, feeding it the rate-app and analytics
 * dependency providers fetched through their static get() calls.
 */
package com.welvivex.rateapp.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.rateapp.api.RateAppDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        RateAppDependencies::class,
        AnalyticsDependencies::class,
    ]
)
internal interface RateAppComponent {
    fun inject(dialog: RateAppDialog)

    companion object {
        // Each call makes a new component; the dialog calls it in onCreate before touching its
        // presenter.
        fun build(): RateAppComponent =
            DaggerRateAppComponent
                .builder()
                .rateAppDependencies(RateAppDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
    }
}
