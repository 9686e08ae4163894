/*
 * Part of the stand-in backend (see StubServer): the FAQ. Its categories, articles and their
 * answers come from data/faq.json; each article's answer is served as a small web page, and
 * whether an article helped is kept per user and sent back with the articles.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

object FaqFeature : StubServer.Feature {

    private class Faq(val categories: List<Category>)

    private class Category(val id: String, val name: String, val image: String, val articles: List<Article>)

    private class Article(val id: String, val title: String, val answer: String)

    private class AnswerBody(val useful: Boolean?)

    private class ArticleReply(
        val id: String,
        val title: String,
        @SerializedName("target_url") val targetUrl: String,
        @SerializedName("category_name") val categoryName: String,
        val useful: Boolean?
    )

    /** The user's answers: article id to whether it helped. */
    fun answers(user: UserState): MutableMap<String, Boolean> = user.part("faq") { ConcurrentHashMap<String, Boolean>() }

    override fun register(server: StubServer) {
        fun faq() = server.content.read("faq", Faq::class.java)

        fun reply(call: Call, category: Category, article: Article) = ArticleReply(
            article.id, article.title, server.baseUrl + "faq/articles/${article.id}/", category.name,
            answers(call.user)[article.id]
        )

        server.route("GET", "faq/categories") { _ ->
            Reply.json(faq().categories.map { mapOf("id" to it.id, "name" to it.name, "image" to server.baseUrl + "media/" + it.image) })
        }
        server.route("GET", "faq/categories/{id}/articles") { call ->
            val category = faq().categories.firstOrNull { it.id == call.path["id"] } ?: throw HttpError(404)
            Reply.json(category.articles.map { reply(call, category, it) })
        }
        // Articles whose title or answer holds the query, in any case.
        server.route("GET", "faq/search") { call ->
            val query = call.query["query"]?.trim().orEmpty()
            if (query.isEmpty()) throw HttpError(400)
            Reply.json(faq().categories.flatMap { category ->
                category.articles
                    .filter { it.title.contains(query, ignoreCase = true) || it.answer.contains(query, ignoreCase = true) }
                    .map { reply(call, category, it) }
            })
        }
        server.route("POST", "faq/articles/{id}/answer") { call ->
            val id = call.path.getValue("id")
            if (faq().categories.none { category -> category.articles.any { it.id == id } }) throw HttpError(404)
            answers(call.user)[id] = call.body(AnswerBody::class.java).useful ?: throw HttpError(400)
            Reply.ok()
        }
        // The page the app's web view shows: no sign-in, as a browser loads it.
        server.route("GET", "faq/articles/{id}") { call ->
            val article = faq().categories.flatMap { it.articles }.firstOrNull { it.id == call.path["id"] } ?: throw HttpError(404)
            val page = "<html><body><h1>${article.title}</h1><p>${article.answer}</p></body></html>"
            Reply.bytes(page.toByteArray(), "text/html; charset=utf-8")
        }
    }
}
