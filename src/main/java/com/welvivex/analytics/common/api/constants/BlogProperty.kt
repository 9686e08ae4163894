/*
 * Property keys for blog events, along with the tab values all, courses and articles.
 */
package com.welvivex.analytics.common.api.constants

object BlogProperty {
    const val TAB = "tab"
    const val ALL = "all"
    const val COURSES = "courses"
    const val ARTICLES = "articles"
    const val CATEGORY = "category"
    const val TITLE = "title"
    const val ID = "id"
    /**
     * IS_PAID and IS_COURSE carry flags, but the shown trackers take Map<String, String>, so their
     * values must be sent as strings.
     */
    const val IS_PAID = "is_paid"
    const val COURSE_ID = "course_id"
    const val COURSE_TITLE = "course_title"
    const val SHARING_SOURCE = "sharing_source"
    const val ARTICLE_ID = "article_id"
    const val STORY_ID = "story_id"
    const val NAME = "name"
    const val IS_COURSE = "is_course"
    const val RESULT_ID = "result_id"
    const val RESULT_NAME = "result_name"
    const val TEXT = "text"
    const val NEW_STATE = "new_state"
}
