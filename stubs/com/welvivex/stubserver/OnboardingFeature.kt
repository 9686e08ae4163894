/*
 * Part of the stand-in backend (see StubServer): the onboarding carousel shown before sign-in
 * (stubs/data/onboarding.json), the one of a promo code for the codes that have their own, else
 * the usual one; its media paths are made absolute and served as placeholders under onboarding/.
 */
package com.welvivex.stubserver

import com.google.gson.JsonObject

object OnboardingFeature : StubServer.Feature {

    override fun register(server: StubServer) {
        server.route("GET", "onboarding") { call ->
            val content = server.content.json("onboarding").asJsonObject
            val promoCodes = content.getAsJsonObject("promo_codes")
            val code = call.query["promo_code"]?.let { requested -> promoCodes.keySet().firstOrNull { it.equals(requested, ignoreCase = true) } }
            val onboarding = code?.let { promoCodes.getAsJsonObject(it) } ?: content.getAsJsonObject("onboarding")
            onboarding.getAsJsonArray("carousel").map { it.asJsonObject }.forEach { item ->
                listOf("url", "preview").filter { item.has(it) }.forEach { key ->
                    item.addProperty(key, server.baseUrl + "onboarding/" + item.get(key).asString)
                }
            }
            Reply.json(onboarding)
        }

        server.route("GET", "onboarding/media/{path...}") { call ->
            val path = "media/" + call.path.getValue("path")
            if (path !in mediaPaths(server.content.json("onboarding").asJsonObject)) throw HttpError(404)
            if (path.endsWith(".jpg")) Reply.bytes(StoriesFeature.placeholder, "image/png")
            else Reply.bytes("WELVIVEX PLACEHOLDER $path\n".repeat(32).toByteArray(), "video/mp4")
        }
    }

    private fun mediaPaths(content: JsonObject): Set<String> =
        (listOf(content.getAsJsonObject("onboarding")) +
            content.getAsJsonObject("promo_codes").entrySet().map { it.value.asJsonObject })
            .flatMap { it.getAsJsonArray("carousel").map { item -> item.asJsonObject } }
            .flatMap { item -> listOf("url", "preview").filter { item.has(it) }.map { item.get(it).asString } }
            .toSet()
}
