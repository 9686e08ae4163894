/*
 * Dagger component that assembles the language domain from the core and analytics dependencies
 * plus LangDomainBinder, and serves both language use cases through LangDependencies.
 */
package com.welvivex.lang.bl

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.lang.api.LangDependencies
import dagger.Component

@PerDomain
@Component(
    dependencies = [
        CoreDependencies::class,
        AnalyticsDependencies::class
    ],
    modules = [
        LangDomainBinder::class
    ]
)
interface LangBlComponent : LangDependencies {
    companion object {
        /**
         * Pulls each upstream dependency set from its companion get() and hands it to the
         * generated builder.
         */
        fun build(): LangBlComponent =
            DaggerLangBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
    }
}
