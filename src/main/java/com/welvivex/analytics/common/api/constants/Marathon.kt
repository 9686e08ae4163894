/*
 * Event names for the marathon feature. They cover the screen, its trainings, articles and
 * sections, payment, the chat and measurements links, and settings changes.
 */
package com.welvivex.analytics.common.api.constants

object Marathon {
    const val MARATHON_SCREEN_OPEN = "marathon_screen_open"
    const val MARATHON_TRAINING_OPEN = "marathon_training_open"
    const val MARATHON_TRAINING_COMPLETED = "marathon_training_completed"
    /**
     * Training downloads have separate start and finish names.
     */
    const val MARATHON_TRAINING_DOWNLOAD_START = "marathon_training_download_start"
    const val MARATHON_TRAINING_DOWNLOAD_FINISH = "marathon_training_download_finish"
    const val MARATHON_ARTICLE_OPEN = "marathon_article_open"
    const val MARATHON_ARTICLE_COMPLETE = "marathon_article_complete"
    const val MARATHON_ARTICLE_UNCOMPLETE = "marathon_article_uncomplete"
    const val MARATHON_SECTION_OPEN = "marathon_section_open"
    const val MARATHON_PAYMENT_SUCCESS = "marathon_payment_success"
    const val MARATHON_CHAT_LINK = "marathon_chat_link"
    const val MARATHON_MEASUREMENTS_LINK = "marathon_measurements_link"
    /**
     * The push and sex setting changes are two distinct event names, not one event with a setting
     * property.
     */
    const val MARATHON_SETTING_PUSH_CHANGE = "marathon_setting_push_change"
    const val MARATHON_SETTING_SEX_CHANGE = "marathon_setting_sex_change"
}
