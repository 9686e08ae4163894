/*
 * Maps FAQ screen actions to named analytics events: opening the FAQ, a category or a question,
 * searching, and the contact-us flow. Each default method delegates to trackFaqEvent, the only
 * abstract member. The contact-us and search-outcome events send no properties, so only the event
 * name tells them apart.
 */
package com.welvivex.analytics.common.api

interface FaqEventsUseCase {
    fun trackOpenFaqEvent(screenSource: String) {
        trackFaqEvent(
            eventName = "faq_open",
            mapOf("screen_source" to screenSource)
        )
    }

    /**
     * This is one of four contact-us events (open, send, success, fail), and none of them carries
     * properties.
     */
    fun trackFaqContactUsSendEvent() {
        trackFaqEvent(
            eventName = "faq_contact_us_send",
        )
    }

    fun trackFaqContactUsSuccessEvent() {
        trackFaqEvent(
            eventName = "faq_contact_us_success",
        )
    }

    fun trackOpenFaqCategoryEvent(categoryName: String) {
        trackFaqEvent(
            eventName = "faq_category_open",
            mapOf("category_name" to categoryName)
        )
    }

    fun trackOpenFaqQuestionEvent(
        questionId: String,
        questionName: String,
        categoryName: String
    ) {
        trackFaqEvent(
            eventName = "faq_question_open",
            mapOf(
                "question_id" to questionId,
                "question_name" to questionName,
                "category_name" to categoryName
            )
        )
    }

    /**
     * Records only the screen where the search started. Whether it found anything is reported
     * separately by faq_search_success or faq_search_fail.
     */
    fun trackFaqSearch(screenSource: String) {
        trackFaqEvent(
            eventName = "faq_search",
            mapOf("screen_source" to screenSource)
        )
    }

    fun trackFaqSearchSuccess() {
        trackFaqEvent(
            eventName = "faq_search_success",
        )
    }

    fun trackFaqContactUsOpenEvent() {
        trackFaqEvent(
            eventName = "faq_contact_us_open",
        )
    }

    fun trackFaqContactUsFailEvent() {
        trackFaqEvent(
            eventName = "faq_contact_us_fail",
        )
    }

    fun trackFaqSearchFail() {
        trackFaqEvent(
            eventName = "faq_search_fail",
        )
    }

    fun trackFaqEvent(
        eventName: String,
        properties: Map<String, String>? = null,
    )
}
