/*
 * Part of the stand-in backend (see StubServer): stories. The stories and their slides come from
 * data/stories.json; a slide's product_id names a product of data/paywall.json, sent as the slide's
 * product. Each user's read stories are kept, and a story reads back with is_read. The pictures and
 * videos the stories name are served under story/media/ as one placeholder picture (data/media).
 */
package com.welvivex.stubserver

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object StoriesFeature : StubServer.Feature {

    /** The placeholder picture of the stand-in content. */
    val placeholder: ByteArray by lazy {
        StoriesFeature::class.java.getResourceAsStream("/data/media/story_placeholder.png")!!.use { it.readBytes() }
    }

    override fun register(server: StubServer) {
        server.route("GET", "story/stories") { call ->
            val read = read(call)
            Reply.json(mapOf("stories" to stories(server).map { answer(server, it, read) }))
        }
        server.route("GET", "story/stories/{slug}") { call ->
            Reply.json(answer(server, find(server, "slug", call.path.getValue("slug")), read(call)))
        }
        server.route("GET", "story/story-by-id/{story_id}") { call ->
            Reply.json(answer(server, find(server, "id", call.path.getValue("story_id")), read(call)))
        }
        server.route("POST", "story/stories/{storyId}/read") { call ->
            read(call) += find(server, "id", call.path.getValue("storyId"))["id"].asString
            Reply.ok()
        }
        server.route("GET", "story/media/{name}") { call ->
            val named = stories(server).any { story ->
                story["image"].asString == call.path["name"] || story["slides"].asJsonArray.any { slide ->
                    listOf("image", "video").any { key -> slide.asJsonObject[key]?.takeIf { !it.isJsonNull }?.asString == call.path["name"] }
                }
            }
            if (!named) throw HttpError(404)
            Reply.bytes(placeholder, "image/png")
        }
    }

    private fun stories(server: StubServer): List<JsonObject> = server.content.json("stories").asJsonArray.map { it.asJsonObject }

    private fun find(server: StubServer, key: String, value: String): JsonObject =
        stories(server).firstOrNull { it[key].asString == value } ?: throw HttpError(404)

    private fun read(call: Call): MutableSet<String> = call.user.part("stories") { ConcurrentHashMap.newKeySet<String>() }

    /** The story as the app reads it: media as server URLs, the user's read flag, products filled in. */
    private fun answer(server: StubServer, story: JsonObject, read: Set<String>): JsonObject {
        val media = server.baseUrl + "story/media/"
        val products = server.content.json("paywall").asJsonObject["products"].asJsonArray.map { it.asJsonObject }
        story.remove("slug")
        story.addProperty("image", media + story["image"].asString)
        story.addProperty("is_read", story["id"].asString in read)
        story["slides"].asJsonArray.forEach {
            val slide = it.asJsonObject
            slide.addProperty("image", media + slide["image"].asString)
            slide["video"]?.takeIf { video -> !video.isJsonNull }?.let { video -> slide.addProperty("video", media + video.asString) }
            slide.remove("product_id")?.let { id -> slide.add("product", products.first { product -> product["product_id"] == id }) }
        }
        return story
    }
}
