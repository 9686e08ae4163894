/*
 * Dagger component for the alternatives feature screens. It builds a per-presentation object graph
 * from five dependency interfaces owned by other modules and injects that graph into the feature's
 * activities and fragments. The companion object implements FeatureComponentCreator: it fetches
 * each dependency set through its own get() and hands all five to the generated builder. A screen
 * gets the component through that creator, then calls the inject overload for its own class.
 */
package com.welvivex.alternatives.ui

import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.alternatives.ui.screen.bag.BagFragment
import com.welvivex.alternatives.ui.screen.catalog.CatalogActivity
import com.welvivex.alternatives.ui.screen.catalog.CatalogFragment
import com.welvivex.alternatives.ui.screen.catalog.filter.FilterFragment
import com.welvivex.alternatives.ui.screen.dish.DishActivity
import com.welvivex.alternatives.ui.screen.dish.DishFragment
import com.welvivex.alternatives.ui.screen.mydish.MyDishFragment
import com.welvivex.alternatives.ui.screen.mydish.UserDishActivity
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditActivity
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditFragment
import com.welvivex.alternatives.ui.screen.options.OptionsFragment
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.fasting.api.FastingDependencies
import com.welvivex.subscription.api.PayWallDependencies

import dagger.Component

/**
 * Bindings scoped with PerPresentation are shared only within one component instance, and each
 * buildComponent call creates a new instance with its own scoped objects.
 */
@PerPresentation
@Component(
    dependencies = [
        AnalyticsDependencies::class,
        AlternativesDependencies::class,
        PayWallDependencies::class,
        CoreDependencies::class,
        FastingDependencies::class
    ]
)
interface AlternativesComponent {

    /**
     * Each overload names a concrete class because Dagger member injection follows the static
     * parameter type, so a subclass passed to a supertype overload would not get its own fields
     * injected.
     */
    fun inject(activity: UserDishEditActivity)

    fun inject(activity: UserDishActivity)

    fun inject(fragment: UserDishEditFragment)

    fun inject(fragment: DishFragment)

    fun inject(activity: DishActivity)

    fun inject(fragment: CatalogFragment)

    fun inject(fragment: MyDishFragment)

    fun inject(fragment: OptionsFragment)

    fun inject(activity: CatalogActivity)

    fun inject(fragment: RationFragment)

    fun inject(fragment: FilterFragment)

    fun inject(fragment: BagFragment)

    companion object : FeatureComponentCreator<AlternativesComponent> {
        override fun buildComponent(): AlternativesComponent {
            // Every class listed in the dependencies array must be passed to the generated builder
            // before build(), or build() throws IllegalStateException.
            return DaggerAlternativesComponent
                .builder()
                .alternativesDependencies(AlternativesDependencies.get())
                .coreDependencies(CoreDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .fastingDependencies(FastingDependencies.get())
                .build()
        }
    }
}
