/*
 * Turns blog, course and search actions into analytics events. Each default method picks an event
 * name, converts its arguments to a map of strings and passes it to trackBlogEvent, which
 * implementers supply. Booleans are sent as "true" or "false". Nullable input is handled in two
 * ways: some methods omit the key, while others send the text "null".
 */
package com.welvivex.analytics.common.api

interface BlogEventsUseCase {

    fun trackArticleOpen(articleId: String, isPaid: Boolean) {
        trackBlogEvent(
            eventName = "blog_article_open",
            mapOf(
                "article_id" to articleId,
                "is_paid" to isPaid.toString()
            )
        )
    }

    /**
     * This overload is reached only when courseId is supplied, even as null. With null it
     * delegates to the two-argument version and emits blog_article_open. Otherwise it emits
     * blog_course_article_open with course_id added.
     */
    fun trackArticleOpen(
        courseId: String? = null,
        articleId: String,
        isPaid: Boolean
    ) {
        if (courseId == null) {
            trackArticleOpen(articleId, isPaid)
        } else {
            trackBlogEvent(
                eventName = "blog_course_article_open",
                mapOf(
                    "course_id" to courseId,
                    "article_id" to articleId,
                    "is_paid" to isPaid.toString()
                )
            )
        }
    }

    fun trackBlogArticleComplete(
        articleId: String,
        courseId: String?,
        courseTitle: String?
    ) {
        // Calling toString on a null String? yields the text "null", so both course keys are
        // always present. For example, courseId = null sends course_id = "null".
        trackBlogEvent(
            eventName = "blog_article_complete",
            mapOf(
                "article_id" to articleId,
                "course_id" to courseId.toString(),
                "course_title" to courseTitle.toString()
            )
        )
    }

    fun trackBlogArticleUncomplete(
        articleId: String,
        courseId: String?,
        courseTitle: String?
    ) {
        // Uses the same keys as blog_article_complete, so the two events line up key for key.
        trackBlogEvent(
            eventName = "blog_article_uncomplete",
            mapOf(
                "article_id" to articleId,
                "course_id" to courseId.toString(),
                "course_title" to courseTitle.toString()
            )
        )
    }

    fun trackBlogCourseFinished(id: String, title: String, isPaid: Boolean) {
        trackBlogEvent(
            eventName = "blog_course_finished",
            mapOf(
                "course_id" to id,
                "title" to title,
                "is_paid" to isPaid.toString()
            )
        )
    }

    fun trackBlogCourseFinishShared(id: String, title: String, isPaid: Boolean, source: String) {
        // Unlike the other course events, the course id goes under the key id, not course_id.
        trackBlogEvent(
            eventName = "blog_course_finish_shared",
            mapOf(
                "id" to id,
                "title" to title,
                "is_paid" to isPaid.toString(),
                "sharing_source" to source
            )
        )
    }

    fun trackCourseOpen(courseId: String, name: String, isPaid: Boolean) {
        trackBlogEvent(
            eventName = "blog_course_open",
            mapOf("course_id" to courseId, "name" to name, "is_paid" to isPaid.toString())
        )
    }

    fun trackBlogStoryOpen(courseId: String, name: String, isPaid: Boolean) {
        trackBlogEvent(
            eventName = "blog_story_open",
            mapOf("course_id" to courseId, "name" to name, "is_paid" to isPaid.toString())
        )
    }

    fun trackBlogTabSelected(tab: String) {
        trackBlogEvent(
            eventName = "blog_tab_selected",
            mapOf("tab" to tab)
        )
    }

    fun trackBlogSearch(text: String?) {
        trackBlogEvent(
            eventName = "blog_search",
            buildMap {
                // A null text is left out entirely, so trackBlogEvent gets an empty map, not null.
                text?.let { put("text", it) }
            }
        )
    }

    fun trackBlogSearchFinished(
        text: String?,
        resultTitle: String,
        resultId: String,
        isCourse: Boolean,
        isPaid: Boolean
    ) {
        trackBlogEvent(
            eventName = "blog_search_finished",
            buildMap {
                put("result_name", resultTitle)
                put("result_id", resultId)
                put("is_course", isCourse.toString())
                put("is_paid", isPaid.toString())
                // The search text is skipped when null. For example, text = null and isCourse =
                // true send only result_name, result_id, is_course = "true" and is_paid.
                text?.let { put("text", it) }
            }
        )
    }

    fun trackCoursePin(pin: Boolean, title: String) {
        // The boolean becomes a word: true sends "pinned" and false sends "unpinned".
        trackBlogEvent(
            eventName = "blog_course_pinned",
            mapOf("new_state" to if (pin) "pinned" else "unpinned", "title" to title)
        )
    }

    fun trackBlogOpen() {
        // No map is passed, so trackBlogEvent receives its default null.
        trackBlogEvent(eventName = "blog_open")

    }

    fun trackBlogEvent(
        eventName: String,
        properties: Map<String, String>? = null,
    )
}
