/*
 * FAQ event names for screen, question and category opens, search, and contact-us sending.
 */
package com.welvivex.analytics.common.api.constants

object Faq {
    const val FAQ_OPEN = "faq_open"
    const val FAQ_QUESTION_OPEN = "faq_question_open"
    const val FAQ_CATEGORY_OPEN = "faq_category_open"
    /**
     * Search and contact-us each have separate success and fail names, so the outcome is carried
     * in the event name rather than in a property.
     */
    const val FAQ_SEARCH = "faq_search"
    const val FAQ_SEARCH_SUCCESS = "faq_search_success"
    const val FAQ_SEARCH_FAIL = "faq_search_fail"
    const val FAQ_CONTACT_US_OPEN = "faq_contact_us_open"
    const val FAQ_CONTACT_US_SEND = "faq_contact_us_send"
    const val FAQ_CONTACT_US_SUCCESS = "faq_contact_us_success"
    const val FAQ_CONTACT_US_FAIL = "faq_contact_us_fail"
}
