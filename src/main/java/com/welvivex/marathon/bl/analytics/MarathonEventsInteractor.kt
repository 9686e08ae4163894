/*
 * Maps each marathon screen, payment, link, article, section, setting and training action to a
 * fixed event name, then forwards the caller's event object to trackEvent inherited from
 * BaseAnalyticsInteractor. Each override is a single pass-through call, except payment success,
 * which also sends a second event through trackAfEvent carrying only the product id. The
 * interactor holds no state of its own, so calls need no order. Callers build the event objects,
 * and this class only chooses the name under which each is sent.
 */
package com.welvivex.marathon.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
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
import javax.inject.Inject

class MarathonEventsInteractor @Inject constructor(
    analyticsRepository: AnalyticsRepository
) : BaseAnalyticsInteractor(analyticsRepository), MarathonEventsUseCase {

    override fun trackMarathonPaywallScreenOpen(event: PaywallOpenEvent) {
        trackEvent(MARATHON_SCREEN_OPEN, event)
    }

    override fun trackMarathonScreenOpen(event: MarathonOpenEvent) {
        trackEvent(MARATHON_SCREEN_OPEN, event)
    }

    override fun trackMarathonPaymentSuccess(event: PaymentSuccessEvent) {
        // One purchase sends two events: the full PaymentSuccessEvent under
        // marathon_payment_success, then a separate af_purchase event through trackAfEvent whose
        // only property is product_id, taken from event.productId.
        trackEvent(MARATHON_PAYMENT_SUCCESS, event)
        trackAfEvent("af_purchase", mapOf(PRODUCT_ID to event.productId))
    }

    override fun trackMarathonChatLink(event: ChatEvent) {
        trackEvent(MARATHON_CHAT_LINK, event)
    }

    override fun trackMarathonMeasurementsLink(event: MeasurementEvent) {
        trackEvent(MARATHON_MEASUREMENTS_LINK, event)
    }

    override fun trackMarathonArticleOpen(event: ArticleOpenEvent) {
        trackEvent(MARATHON_ARTICLE_OPEN, event)
    }

    /**
     * Completing and uncompleting an article take the same ArticleEvent type, so only the event
     * name tells the two actions apart.
     */
    override fun trackMarathonArticleComplete(event: ArticleEvent) {
        trackEvent(MARATHON_ARTICLE_COMPLETE, event)
    }

    override fun trackMarathonArticleUncomplete(event: ArticleEvent) {
        trackEvent(MARATHON_ARTICLE_UNCOMPLETE, event)
    }

    override fun trackMarathonSectionOpen(event: SectionEvent) {
        trackEvent(MARATHON_SECTION_OPEN, event)
    }

    /**
     * Changes to the sex and push settings are reported under separate event names, each with its
     * own event type.
     */
    override fun trackMarathonSettingSexChange(event: SexEvent) {
        trackEvent(MARATHON_SETTING_SEX_CHANGE, event)
    }

    override fun trackMarathonSettingPushChange(event: PushEvent) {
        trackEvent(MARATHON_SETTING_PUSH_CHANGE, event)
    }

    /**
     * The four training methods all take TrainingEvent and differ only in the name sent, covering
     * open, download start, download finish and completion.
     */
    override fun trackMarathonTrainingOpen(event: TrainingEvent) {
        trackEvent(MARATHON_TRAINING_OPEN, event)
    }

    override fun trackMarathonTrainingDownloadStart(event: TrainingEvent) {
        trackEvent(MARATHON_TRAINING_DOWNLOAD_START, event)
    }

    override fun trackMarathonTrainingDownloadFinish(event: TrainingEvent) {
        trackEvent(MARATHON_TRAINING_DOWNLOAD_FINISH, event)
    }

    override fun trackMarathonTrainingCompleted(event: TrainingEvent) {
        trackEvent(MARATHON_TRAINING_COMPLETED, event)
    }

    companion object {
        /**
         * Property key used only in the af_purchase map built in trackMarathonPaymentSuccess.
         */
        private const val PRODUCT_ID = "product_id"

        /**
         * Each track method above passes one of these names to trackEvent, so renaming a constant
         * changes the name reported for that action.
         */
        private const val MARATHON_SCREEN_OPEN = "marathon_screen_open"
        private const val MARATHON_PAYMENT_SUCCESS = "marathon_payment_success"
        private const val MARATHON_CHAT_LINK = "marathon_chat_link"
        private const val MARATHON_MEASUREMENTS_LINK = "marathon_measurements_link"
        private const val MARATHON_ARTICLE_OPEN = "marathon_article_open"
        private const val MARATHON_ARTICLE_COMPLETE = "marathon_article_complete"
        private const val MARATHON_ARTICLE_UNCOMPLETE = "marathon_article_uncomplete"

        private const val MARATHON_SECTION_OPEN = "marathon_section_open"
        private const val MARATHON_SETTING_SEX_CHANGE = "marathon_setting_sex_change"
        private const val MARATHON_SETTING_PUSH_CHANGE = "marathon_setting_push_change"

        private const val MARATHON_TRAINING_OPEN = "marathon_training_open"
        private const val MARATHON_TRAINING_DOWNLOAD_START = "marathon_training_download_start"
        private const val MARATHON_TRAINING_DOWNLOAD_FINISH = "marathon_training_download_finish"
        private const val MARATHON_TRAINING_COMPLETED = "marathon_training_completed"
    }
}
