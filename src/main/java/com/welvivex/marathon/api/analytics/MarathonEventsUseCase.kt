/*
 * Analytics contract for marathon screens, each method taking a dedicated event object from the
 * event subpackage; calls fall into screen openings, user actions such as payment, links and
 * setting changes, and training and article progress.
 */
package com.welvivex.marathon.api.analytics

import com.welvivex.marathon.api.analytics.event.ArticleEvent
import com.welvivex.marathon.api.analytics.event.ArticleOpenEvent
import com.welvivex.marathon.api.analytics.event.ChatEvent
import com.welvivex.marathon.api.analytics.event.MarathonOpenEvent
import com.welvivex.marathon.api.analytics.event.MeasurementEvent
import com.welvivex.marathon.api.analytics.event.PaymentSuccessEvent
import com.welvivex.marathon.api.analytics.event.PaywallOpenEvent
import com.welvivex.marathon.api.analytics.event.PushEvent
import com.welvivex.marathon.api.analytics.event.SectionEvent
import com.welvivex.marathon.api.analytics.event.SexEvent
import com.welvivex.marathon.api.analytics.event.TrainingEvent

interface MarathonEventsUseCase {
    fun trackMarathonScreenOpen(event: MarathonOpenEvent)
    fun trackMarathonPaywallScreenOpen(event: PaywallOpenEvent)
    fun trackMarathonTrainingOpen(event: TrainingEvent)
    fun trackMarathonArticleOpen(event: ArticleOpenEvent)
    fun trackMarathonSectionOpen(event: SectionEvent)

    /**
     * Action events: a completed payment, chat and measurement link events, and changes to the sex
     * and push settings.
     */
    fun trackMarathonPaymentSuccess(event: PaymentSuccessEvent)
    fun trackMarathonChatLink(event: ChatEvent)
    fun trackMarathonMeasurementsLink(event: MeasurementEvent)
    fun trackMarathonSettingSexChange(event: SexEvent)
    fun trackMarathonSettingPushChange(event: PushEvent)

    /**
     * Progress events; TrainingEvent is shared by training open, download start, download finish
     * and completion, and ArticleEvent by complete and uncomplete.
     */
    fun trackMarathonTrainingDownloadStart(event: TrainingEvent)
    fun trackMarathonTrainingDownloadFinish(event: TrainingEvent)
    fun trackMarathonTrainingCompleted(event: TrainingEvent)
    fun trackMarathonArticleComplete(event: ArticleEvent)
    fun trackMarathonArticleUncomplete(event: ArticleEvent)
}
