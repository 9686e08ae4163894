/*
 * Builds the Dagger graph that injects the blog screens. Each external dependency set is fetched
 * from the get() accessor of its own module.
 */
package com.welvivex.blog.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.blog.api.BlogDependencies
import com.welvivex.blog.ui.screen.blog.BlogListFragment
import com.welvivex.blog.ui.screen.content.ContentActivity
import com.welvivex.blog.ui.screen.content.course.CourseFragment
import com.welvivex.blog.ui.screen.content.course.CourseSharingFragment
import com.welvivex.lang.api.LangDependencies
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import dagger.Component

/** The blog's screens: the blog tab, the content screen with its course and course sharing. */
@PerPresentation
@Component(
    dependencies = [
        CoreDependencies::class,
        BlogDependencies::class,
        PayWallDependencies::class,
        AnalyticsDependencies::class,
        StoriesDependencies::class,
        ToggleDependencies::class,
        LangDependencies::class,
    ],
)
interface BlogComponent {

    fun inject(fragment: BlogListFragment)
    fun inject(fragment: CourseFragment)
    fun inject(fragment: CourseSharingFragment)
    fun inject(activity: ContentActivity)

    companion object : FeatureComponentCreator<BlogComponent> {
        // Each call builds a new component. The fragments call this in onCreate, so every fragment
        // instance gets its own graph and therefore its own @PerPresentation objects.
        override fun buildComponent(): BlogComponent =
            DaggerBlogComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .blogDependencies(BlogDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .storiesDependencies(StoriesDependencies.get())
                .toggleDependencies(ToggleDependencies.get())
                .langDependencies(LangDependencies.get())
                .build()
    }
}
