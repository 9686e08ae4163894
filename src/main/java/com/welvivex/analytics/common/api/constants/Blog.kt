/*
 * Compile-time event-name constants for the blog, covering opening, tabs, courses, stories,
 * articles and search. Callers must send these exact strings, because they are the names analytics
 * receives.
 */
package com.welvivex.analytics.common.api.constants

object Blog {
    const val BLOG_OPEN = "blog_open"
    const val BLOG_TAB_SELECTED = "blog_tab_selected"
    const val BLOG_COURSE_OPEN = "blog_course_open"
    const val BLOG_COURSE_ARTICLE_OPEN = "blog_course_article_open"
    const val BLOG_COURSE_PINNED = "blog_course_pinned"
    const val BLOG_COURSE_FINISHED = "blog_course_finished"
    const val BLOG_COURSE_FINISH_SHARED = "blog_course_finish_shared"
    const val BLOG_STORY_OPEN = "blog_story_open"
    const val BLOG_ARTICLE_COMPLETE = "blog_article_complete"
    /**
     * This is paired with BLOG_ARTICLE_COMPLETE so that marking an article done can be undone.
     */
    const val BLOG_ARTICLE_UNCOMPLETE = "blog_article_uncomplete"
    const val BLOG_ARTICLE_OPEN = "blog_article_open"
    const val BLOG_SEARCH_FINISHED = "blog_search_finished"
    const val BLOG_SEARCH = "blog_search"
}
