/*
 * Part of the stand-in backend (see StubServer): the blog. Topics, stories, courses and articles
 * are content (data/blog.json); each user's done articles, pinned courses and last searches are
 * kept per user and reflected in the answers.
 */
package com.welvivex.stubserver

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.util.Collections

object BlogFeature : StubServer.Feature {

    private const val MAX_LAST_SEARCHED = 5

    override fun register(server: StubServer) {
        fun blog() = server.content.read("blog", Blog::class.java)

        // Topics in feed order; a pinned course comes first in its topic
        server.route("GET", "content/blog") { call ->
            val blog = blog()
            val state = state(call)
            Reply.json(blog.sections.map { section ->
                val items = section.items.map { blog.item(it) }.sortedByDescending { it.id in state.pinned }
                mapOf("title" to section.title, "content_list" to items.map { content(it, state) })
            })
        }
        server.route("GET", "content/article/{articleId}") { call ->
            Reply.json(article(blog().article(call.path.getValue("articleId")), state(call)))
        }
        server.route("GET", "content/course/{courseId}") { call ->
            val blog = blog()
            val course = blog.item(call.path.getValue("courseId")).takeIf { it.type == "course" } ?: throw HttpError(404)
            val state = state(call)
            Reply.json(mapOf(
                "id" to course.id,
                "image_url" to course.image,
                "course_finished_video_url" to course.courseFinishedVideoUrl,
                "title" to course.title,
                "description" to course.description,
                "articles" to course.articles.orEmpty().map { article(blog.article(it), state) },
                "is_paid" to course.isPaid,
                "is_pinned" to (course.id in state.pinned)
            ))
        }
        server.route("POST", "content/done/{contentId}") { call -> done(call, blog(), true) }
        server.route("DELETE", "content/done/{contentId}") { call -> done(call, blog(), false) }

        // Stories and courses whose title, description or articles' titles hold the query
        server.route("GET", "content/search") { call ->
            val query = call.query["query"].orEmpty().trim()
            val state = state(call)
            if (query.isEmpty()) return@route Reply.json(emptyList<Any>())
            synchronized(state.lastSearched) {
                state.lastSearched.remove(query)
                state.lastSearched.add(0, query)
                while (state.lastSearched.size > MAX_LAST_SEARCHED) state.lastSearched.removeAt(state.lastSearched.size - 1)
            }
            val blog = blog()
            val found = blog.items.filter { item ->
                (listOf(item.title, item.description.orEmpty()) + item.articles.orEmpty().map { blog.article(it).title })
                    .any { it.contains(query, ignoreCase = true) }
            }
            Reply.json(found.map { content(it, state) })
        }
        server.route("GET", "content/search/top") { call ->
            val state = state(call)
            Reply.json(mapOf(
                "last_searched" to synchronized(state.lastSearched) { state.lastSearched.toList() },
                "popular_requests" to blog().popularRequests
            ))
        }
        server.route("GET", "content/blog-item-by-slug/{slug}") { call ->
            val item = blog().items.firstOrNull { it.slug == call.path["slug"] } ?: throw HttpError(404)
            Reply.json(mapOf(
                "id" to item.id,
                "type" to item.type,
                "analytics_name" to item.analyticsName,
                "image" to item.image,
                "is_paid" to item.isPaid
            ))
        }
        server.route("POST", "content/course/{id}/pin") { call -> pin(call, blog(), true) }
        server.route("DELETE", "content/course/{id}/pin") { call -> pin(call, blog(), false) }
    }

    private fun state(call: Call): BlogState = call.user.part("blog") { BlogState() }

    private fun done(call: Call, blog: Blog, done: Boolean): Reply {
        val id = call.path.getValue("contentId")
        if (blog.articles.none { it.id == id } && blog.items.none { it.id == id }) throw HttpError(404)
        state(call).done.apply { if (done) add(id) else remove(id) }
        return Reply.ok()
    }

    private fun pin(call: Call, blog: Blog, pinned: Boolean): Reply {
        val course = blog.item(call.path.getValue("id")).takeIf { it.type == "course" } ?: throw HttpError(404)
        state(call).pinned.apply { if (pinned) add(course.id) else remove(course.id) }
        return Reply.ok()
    }

    private fun content(item: Item, state: BlogState) = mapOf(
        "id" to item.id,
        "type" to item.type,
        "analytics_name" to item.analyticsName,
        "image" to item.image,
        "is_paid" to item.isPaid,
        "is_pinned" to (item.id in state.pinned)
    )

    private fun article(article: Article, state: BlogState) = mapOf(
        "id" to article.id,
        "title" to article.title,
        "description" to article.description,
        "image_url" to article.imageUrl,
        "video_url" to article.videoUrl,
        "target_url" to article.targetUrl,
        "is_article" to article.isArticle,
        "is_paid" to article.isPaid,
        "tags" to article.tags,
        "weight" to article.weight,
        "is_done" to (article.id in state.done),
        "can_be_done" to article.canBeDone
    )

    /** What the blog keeps for one user. */
    private class BlogState {
        val done: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
        val pinned: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
        val lastSearched = mutableListOf<String>()
    }

    /** data/blog.json */
    private class Blog(
        val sections: List<Section>,
        val items: List<Item>,
        val articles: List<Article>,
        @SerializedName("popular_requests") val popularRequests: List<String>
    ) {
        fun item(id: String) = items.firstOrNull { it.id == id } ?: throw HttpError(404)
        fun article(id: String) = articles.firstOrNull { it.id == id } ?: throw HttpError(404)
    }

    private class Section(val title: String, val items: List<String>)

    /** A story or a course; a course lists its article ids. */
    private class Item(
        val id: String,
        val type: String,
        val slug: String,
        val title: String,
        val description: String?,
        @SerializedName("analytics_name") val analyticsName: String,
        val image: String,
        @SerializedName("course_finished_video_url") val courseFinishedVideoUrl: String?,
        @SerializedName("is_paid") val isPaid: Boolean,
        val articles: List<String>?
    )

    private class Article(
        val id: String,
        val title: String,
        val description: String?,
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("video_url") val videoUrl: String?,
        @SerializedName("target_url") val targetUrl: String,
        @SerializedName("is_article") val isArticle: Boolean,
        @SerializedName("is_paid") val isPaid: Boolean,
        val tags: List<JsonElement>,
        val weight: Float,
        @SerializedName("can_be_done") val canBeDone: Boolean
    )
}
