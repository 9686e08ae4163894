/*
 * Declares the PerPresentation-scoped Dagger component for the article screen. It takes its
 * bindings from four dependency interfaces and injects both the fragment and its host activity,
 * and its companion assembles it from each interface's get().
 */
package com.welvivex.article.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.subscription.api.PayWallDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        BlogDependencies::class,
        AnalyticsDependencies::class,
        PayWallDependencies::class],
)
interface ArticleComponent {

    fun inject(destination: ArticleFragment)
    fun inject(destination: ArticleActivityContainer)

    companion object : FeatureComponentCreator<ArticleComponent> {
        // Each call builds a new component, so every ArticleFragment onCreate gets its own graph.
        override fun buildComponent(): ArticleComponent {
            return DaggerArticleComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .blogDependencies(BlogDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .build()
        }
    }
}
