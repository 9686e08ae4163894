/*
 * Dagger component for the FAQ screens: it draws on the core, FAQ, analytics, paywall and toggle
 * dependencies, each taken from its shared provider in build, and it injects FaqFragment and
 * FaqArticleActivity. It has no modules of its own, so everything it injects must come from those
 * dependencies or from @Inject constructors.
 */
package com.welvivex.faq.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.faq.api.FaqDependencies
import com.welvivex.faq.ui.screen.article.FaqArticleActivity
import com.welvivex.faq.ui.screen.faq.FaqFragment
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        FaqDependencies::class,
        AnalyticsDependencies::class,
        PayWallDependencies::class,
        ToggleDependencies::class
    ]
)
interface FaqComponent {

    fun inject(faqFragment: FaqFragment)

    /**
     * FaqArticleActivity builds the component and calls this in onCreate, before it uses its
     * presenter.
     */
    fun inject(faqArticleActivity: FaqArticleActivity)

    companion object {
        // Each call builds a new component, so every screen gets its own presenter.
        fun build(): FaqComponent =
            DaggerFaqComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .faqDependencies(FaqDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .toggleDependencies(ToggleDependencies.get())
                .build()
    }
}
