/*
 * Assembles the alternatives business layer as a PerDomain Dagger component, built on the core,
 * network and analytics dependencies. The binder modules listed supply its implementations, and
 * AlternativesApiModule supplies the services. Through AlternativesDependencies it hands those use
 * cases to other modules.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.alternatives.bl.api.AlternativesApiModule
import com.welvivex.alternatives.bl.catalog.CatalogDomainBinder
import com.welvivex.alternatives.bl.dish.DishDomainBinder
import com.welvivex.alternatives.bl.userdish.UserDishDomainBinder
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        CoreNetworkDependencies::class,
        AnalyticsDependencies::class
    ],
    modules = [
        AlternativesApiModule::class,
        AlternativesBlBinder::class,
        CatalogDomainBinder::class,
        DishDomainBinder::class,
        UserDishDomainBinder::class
    ]
)
/**
 * Extending AlternativesDependencies makes Dagger generate a provider for each use case that
 * interface declares.
 */
internal interface AlternativesBlComponent : AlternativesDependencies {

    /**
     * Each call builds a new component, and with it new repositories holding no loaded bag,
     * options or catalog.
     */
    companion object {
        /**
         * All three declared dependencies must be supplied here. If one is missing, the generated
         * builder's build() throws.
         */
        fun build(): AlternativesBlComponent = DaggerAlternativesBlComponent.builder()
            .coreDependencies(CoreDependencies.get())
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .analyticsDependencies(AnalyticsDependencies.get())
            .build()
    }
}
