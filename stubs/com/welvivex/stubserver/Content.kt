/*
 * Part of the stand-in backend (see StubServer): the content it serves, read from the JSON files
 * under stubs/data (on the class path as /data/<name>.json).
 */
package com.welvivex.stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

class Content(private val gson: Gson) {

    private val files = ConcurrentHashMap<String, JsonElement>()

    fun json(name: String): JsonElement = files.getOrPut(name) {
        val stream = Content::class.java.getResourceAsStream("/data/$name.json")
            ?: error("no content file data/$name.json")
        stream.reader().use { JsonParser.parseReader(it) }
    }.deepCopy()

    fun <T> read(name: String, type: Class<T>): T = gson.fromJson(json(name), type)
}
