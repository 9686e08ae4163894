/*
 * Builds the blog domain's dependency graph from the API module and the binder, takes core and
 * core-network dependencies from outside, and exposes the result as BlogDependencies.
 */
package com.welvivex.blog.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.blog.bl.api.BlogApiModule

import dagger.Component

@PerDomain
@Component(
    dependencies = [CoreDependencies::class, CoreNetworkDependencies::class],
    modules = [BlogApiModule::class, BlogBinder::class]
)
interface BlogBlComponent : BlogDependencies {


    companion object {
        /**
         * Each call returns a new component with its own PerDomain-scoped instances, so callers
         * who want one shared graph must keep the result.
         */
        fun build(): BlogBlComponent = DaggerBlogBlComponent
            .builder()
            .coreNetworkDependencies(CoreNetworkDependencies.get())
            .coreDependencies(CoreDependencies.get())
            .build()
    }

}
