/*
 * Dagger graph for the feedback screen, built only from three dependency interfaces rather than
 * modules, with FeedbackDialog as its one injection target.
 */
package com.welvivex.feedback.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.feedback.api.FeedbackDependencies
import com.welvivex.feedback.ui.screen.feedback.FeedbackDialog
import dagger.Component

@PerPresentation
@Component(
    dependencies = [CoreDependencies::class, FeedbackDependencies::class, AnalyticsDependencies::class]
)
interface FeedbackComponent {

    fun inject(feedbackDialog: FeedbackDialog)

    companion object {
        // Each call creates a fresh graph, so PerPresentation-scoped bindings are not shared
        // between separate calls or between dialog instances.
        fun build(): FeedbackComponent {
            return DaggerFeedbackComponent
                .builder()
                .coreDependencies(CoreDependencies.get())
                .feedbackDependencies(FeedbackDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .build()
        }
    }

}
