/*
 * Dagger component for the FAQ domain: it takes the network dependencies from their shared
 * provider, adds the service from FaqApiModule and the bindings from FaqBinder, and exposes the
 * FAQ use cases through FaqDependencies.
 */
package com.welvivex.faq.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.faq.api.FaqDependencies
import com.welvivex.faq.bl.api.FaqApiModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [CoreNetworkDependencies::class],
    modules = [FaqApiModule::class, FaqBinder::class]
)
interface FaqBlComponent : FaqDependencies {

    companion object {
        fun build(): FaqBlComponent =
            DaggerFaqBlComponent.builder()
                .coreNetworkDependencies(CoreNetworkDependencies.get())
                .build()
    }
}
